/*
 * Action behind the select all link; each click checks every playlist through selectAllPlaylists,
 * which repaints the list.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SelectAllAction extends AbstractAction {

    private ITunesPlaylistChooserDialog dialog;

    SelectAllAction(ITunesPlaylistChooserDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.selectAllPlaylists();
    }
}
