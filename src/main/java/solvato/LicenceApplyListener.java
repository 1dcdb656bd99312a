/*
 * Wires the licence apply button to the activation dialog by invoking its isShowBackground method
 * on each click; the returned value is not used.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Called when user clicks on apply button.
 */
final class LicenceApplyListener implements ActionListener {

    private ActivationDialog owner;

    LicenceApplyListener(ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.isShowBackground();
    }
}
