/*
 * Treats the purchase close button as a cancellation by calling the activation dialog's cancel
 * method.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Called when user clicks on close button.
 */
final class PurchaseCloseListener implements ActionListener {

    private ActivationDialog owner;

    PurchaseCloseListener(ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.cancel();
    }
}
