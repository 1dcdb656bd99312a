/*
 * Routes a click on the dialog's cancel button to closeDialog, which disposes the frame without
 * firing the approval property.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener {

    private ITunesPlaylistChooserDialog dialog;

    CancelButtonListener(ITunesPlaylistChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.dialog.closeDialog();
    }
}
