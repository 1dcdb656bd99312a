/*
 * Forwards mouse clicks on the activation dialog to its handleLeftClick method.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Called when user clicks on dialog.
 */
final class LeftClickListener extends MouseAdapter {

    private ActivationDialog owner;

    LeftClickListener(ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // Right and middle clicks are filtered out, so only primary-button clicks reach the
        // dialog.
        if (SwingUtilities.isLeftMouseButton(e)) {
            owner.handleLeftClick();
        }
    }
}
