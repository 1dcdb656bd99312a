/*
 * Routes a dismiss click to the activation dialog's cancel method, so dismissing behaves like the
 * other cancel paths.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the activation dialog.
 */
final class DismissActionListener implements ActionListener {

    private ActivationDialog owner;

    DismissActionListener(ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.cancel();
    }
}
