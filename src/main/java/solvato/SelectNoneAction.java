/*
 * Action behind the select none link; each click clears every check flag through
 * deselectAllPlaylists and repaints the list.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectNoneAction extends AbstractAction {

    private ITunesPlaylistChooserDialog dialog;

    SelectNoneAction(ITunesPlaylistChooserDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.deselectAllPlaylists();
    }
}
