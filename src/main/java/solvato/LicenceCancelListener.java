/*
 * Disposes the activation dialog directly on a cancel click, closing its window without going
 * through the dialog's cancel method.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Called when user clicks on cancel button.
 */
final class LicenceCancelListener implements ActionListener {

    private ActivationDialog owner;

    LicenceCancelListener(ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.dispose();
    }
}
