package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hides the dialog when an action is performed.
 */
final class HideActionListener implements ActionListener {

    private VideoMixDialog dialog;

    /**
     * Create the event listener.
     * @param dialog the dialog.
     */
    HideActionListener(final VideoMixDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Hide the dialog.
     * @param event the event.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        // Only hides the dialog without disposing it, so it can be shown again with its state
        // intact.
        this.dialog.setVisible(false);
    }
}
