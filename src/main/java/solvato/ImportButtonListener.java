/*
 * Routes an import button click to approveAndClose, which fires the approval property and then
 * disposes the chooser frame.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImportButtonListener implements ActionListener {

    private ITunesPlaylistChooserDialog dialog;

    ImportButtonListener(ITunesPlaylistChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.approveAndClose();
    }
}
