/*
 * Turns left-button drags into knob values. The pointer's offset from the knob centre gives an
 * angle via atan2, scaled by maxValue over the sweep: straight above gives maxValue/2, and
 * straight right adds 90/270 of the range.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

final class RotaryDragHandler extends MouseMotionAdapter
{
	private RotaryKnob knob;
	
	RotaryDragHandler(RotaryKnob knob) {
		this.knob = knob;
	}

	@Override
	public final void mouseDragged(MouseEvent mouseevent)
	{
		if (SwingUtilities.isLeftMouseButton(mouseevent))
		{
			int i = knob.center-mouseevent.getX();
			int j = knob.center-mouseevent.getY();
			double d = -1.0 * Math.toDegrees(Math.atan2(i, j)) * knob.maxValue / knob.sweepDeg + knob.maxValue / 2;
			knob.setValue(d);
		}
	}
}
