/*
 * A mouse listener that makes a right-button release click the given skinned button, so its action
 * listeners run just as they would for a left click.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class RightClickListener extends MouseAdapter {
    private SkinnedButton2 button;
    
    RightClickListener(SkinnedButton2 button) {
        this.button = button;
    }
    
    @Override
	public final void mouseReleased(final MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            this.button.doClick();
        }
    }
}
