/*
 * Lets the right mouse button hold the crossfade-left button. A right press sets ignoreEvents and
 * selects it, a right release keeps ignoreEvents and deselects it, and a left release clears
 * ignoreEvents.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse listener that lets the right mouse button hold the crossfade-left button selected.
 */
final class RightButtonHoldListener extends MouseAdapter {
	private CrossfadeLeftButton button;
	
	RightButtonHoldListener(CrossfadeLeftButton button) {
		this.button = button;
	}
	
	@Override
	public final void mousePressed(final MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			// The flag is set before setSelected, so it is in place when the selection changes.
			button.ignoreEvents = true;
			button.setSelected(true);
		}
	}

	@Override
	public final void mouseReleased(final MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			button.ignoreEvents = false;
		} else if (SwingUtilities.isRightMouseButton(e)) {
			button.ignoreEvents = true;
			button.setSelected(false);
		}
	}
}
