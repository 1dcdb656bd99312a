/*
 * Routes a reset button click to the activation dialog's reset method, so the dialog itself
 * decides what is cleared.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Called when user clicks on reset button.
 */
final class ResetActionListener3 implements ActionListener {

    private ActivationDialog owner;

    ResetActionListener3(ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.reset();
    }
}
