/*
 * The press handler that DialKnob installs on itself. Each left press adds 18 degrees and one
 * value step, up to 360; any other button takes them away, down to 0.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class DialParentMouseListener extends MouseAdapter {

	private DialPanel parent;
	private DialKnob dial;

	DialParentMouseListener(final DialKnob dial, final DialPanel parent) {
		super();
		this.dial = dial;
	}

	@Override
	public final void mousePressed(final MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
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
		// Angle and value are written directly here, bypassing setAngle, so this repaint is what
		// shows the turned dial.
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
