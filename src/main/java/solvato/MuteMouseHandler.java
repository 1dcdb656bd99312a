/*
 * Makes the right mouse button a momentary mute: pressing it selects the mute button and releasing
 * it deselects it. Other buttons are left to the button's own handling.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class MuteMouseHandler extends MouseAdapter {
	private MuteButton2 button;
	
	MuteMouseHandler(MuteButton2 button) {
		this.button = button;
	}

	@Override
	public final void mouseReleased(MouseEvent mouseevent)
	{
		if (SwingUtilities.isRightMouseButton(mouseevent))
			button.setSelected(false);
	}

	@Override
	public final void mousePressed(MouseEvent mouseevent)
	{
		if (SwingUtilities.isRightMouseButton(mouseevent))
			button.setSelected(true);
	}
}
