/*
 * Makes the right mouse button a hold on the reset button. A press sets holdActive and selects, a
 * release keeps holdActive and deselects, and a left release clears holdActive.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class CrossfaderResetMouseListener extends MouseAdapter {
	private CrossfaderResetButton button;
	
	CrossfaderResetMouseListener(CrossfaderResetButton button) {
		this.button = button;
	}

	@Override
	public final void mousePressed(final MouseEvent e) {

		if (SwingUtilities.isRightMouseButton(e)) {
			// holdActive is set before setSelected, so the item event it raises takes the hold
			// path and centers the crossfader.
			button.holdActive  = true;
			button.setSelected(true);
		}
	}

	@Override
	public final void mouseReleased(final MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			button.holdActive  = false;
		} else if (SwingUtilities.isRightMouseButton(e)) {
			button.holdActive  = true;
			button.setSelected(false);
		}
	}
}
