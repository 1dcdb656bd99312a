/*
 * Handles the activation dialog's window-close event. Once activation has succeeded, closing asks
 * the main window to confirm quitting; otherwise the dialog is cancelled.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Called when dialog is closing.
 */
final class DialogClosingListener extends WindowAdapter {

    private ActivationDialog owner;

    DialogClosingListener(ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        if (owner.activated) {
            MainWindow2.getInstance().confirmQuit(true);
        } else {
            owner.cancel();
        }

    }
}
