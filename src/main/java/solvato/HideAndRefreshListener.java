package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideAndRefreshListener implements ActionListener {

    /**The referenced dialog.*/
    private ImportMusicDialog dialog;

    /**
     * Constructor.
     * @param dialog The referenced dialog.
     */
    HideAndRefreshListener(
            final ImportMusicDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Handle the action event.
     * @param event The event object.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {

        // The dialog is only hidden, not disposed, and this happens before the file archive is
        // opened.
        dialog.setVisible(false);
        FileArchivePanel.getInstance();
        FileArchivePanel.openBpmStudio();

    }
}
