package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {

    /**The dialog window.*/
    private ImportMusicDialog dialog;

    /**
     * Constructor.
     * @param dialog The dialog window.
     */
    CloseDialogListener(final ImportMusicDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Handle the action event.
     * @param event The event object.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {

        // Disposes the dialog and releases its native window resources; other listeners only hide
        // it for reuse.
        dialog.dispose();
    }
}
