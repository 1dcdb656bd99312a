/*
 * Steps a DialKnob by 18 degrees on each press. The left button turns it up and any other button
 * turns it down; it stops at 360 and at 0. Drags and releases go to MouseAdapter's empty defaults.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class DialMouseListener extends MouseAdapter {

	private DialKnob dial;

	DialMouseListener(final DialKnob dial) {
		super();
		this.dial = dial;
	}

	@Override
	public final void mousePressed(final MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			// Starting from 0, twenty left presses reach 360, after which further left presses
			// change nothing.
			if (dial.angle != 360) {
				dial.angle += 18;
				dial.value++;
			}
		} else {
			if (dial.angle != 0) {
				dial.angle -= 18;
				dial.value--;
			}
		}
		// Repaint is needed because the fields are changed directly, not through setAngle.
		dial.repaint();
	}

	@Override
	public final void mouseDragged(final MouseEvent e) {
		super.mouseDragged(e);
	}

	@Override
	public final void mouseReleased(final MouseEvent e) {
		super.mouseReleased(e);
	}
}
