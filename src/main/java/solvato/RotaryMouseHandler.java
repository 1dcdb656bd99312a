/*
 * Mouse feedback for the rotary knob. Releasing the right button recentres it and marks it
 * hovered. Entering or leaving without the left button held switches the hover face and repaints,
 * so a drag that leaves the knob keeps its look.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class RotaryMouseHandler extends MouseAdapter
{
	private RotaryKnob knob;
	
	RotaryMouseHandler(RotaryKnob knob) {
		this.knob = knob;
	}

	@Override
	public final void mouseReleased(MouseEvent mouseevent)
	{
		if (SwingUtilities.isRightMouseButton(mouseevent))
		{
			knob.resetToMiddle();
			knob.hovered = true;
		}
	}

	@Override
	public final void mouseEntered(MouseEvent mouseevent)
	{
		if(!SwingUtilities.isLeftMouseButton(mouseevent))
		{
			knob.hovered = true;
			knob.repaint();
		}
	}

	@Override
	public final void mouseExited(MouseEvent mouseevent)
	{
		if(!SwingUtilities.isLeftMouseButton(mouseevent))
		{
			knob.hovered = false;
			knob.repaint();
		}
	}
}
