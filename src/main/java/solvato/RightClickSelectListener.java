/*
 * Makes an on/off toggle momentary under the right mouse button: selected while the button is held
 * and deselected on release; other buttons are ignored here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class RightClickSelectListener extends MouseAdapter {
	private EqualizerOnOffButton toggle;
	

	RightClickSelectListener(EqualizerOnOffButton toggle) { 
		this.toggle = toggle;
	}

	public final void mouseReleased(MouseEvent me) {
		if (SwingUtilities.isRightMouseButton(me)) {
			toggle.setSelected(false);
		}
	}

	public final void mousePressed(MouseEvent me) {
		if (SwingUtilities.isRightMouseButton(me)) {
			toggle.setSelected(true);
		}
	}
}
