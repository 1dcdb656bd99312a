package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener {

    /**The referenced dialog.*/
    private ImportMusicDialog dialog;

    /**
     * Constructor.
     * @param dialog The referenced dialog.
     */
    DialogCloseListener(final ImportMusicDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Handle the action event.
     * @param event The event object.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        // Hides the dialog instead of disposing it, so the same dialog can be shown again, then
        // creates a FilearchiveImporterPanel with a null argument.
        dialog.setVisible(false);
        new FilearchiveImporterPanel(null);
    }
}
