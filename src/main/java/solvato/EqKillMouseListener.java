/*
 * Makes an EQ kill button momentary with the right mouse button: a press selects it and a release
 * deselects it, so the band is killed only while held.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class EqKillMouseListener extends MouseAdapter {
	private EqKillButton button;
	
	EqKillMouseListener(EqKillButton button) {
		this.button = button;
	}

    @Override
    public final void mouseReleased(final MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
			button.setSelected(false);
		}
    }

    @Override
    public final void mousePressed(final MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
			button.setSelected(true);
		}
    }

}
