/*
 * Drives the toggle switch's look. Every press shows the pressed image and counts left presses,
 * and the release decides whether the switch stays down.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class SwitchMouseHandler extends MouseAdapter
{
	private ToggleSwitch switchButton;
	
	SwitchMouseHandler(ToggleSwitch cs) {
		switchButton = cs;
	}

	@Override
	public final void mouseReleased(MouseEvent e)
	{
		if (SwingUtilities.isLeftMouseButton(e))
		{
			// Each press sets state 0, so the first left click leaves the switch pressed with a
			// count of 1. The second left click returns it to released and clears the count, and a
			// release of any other button releases it at once.
			if (switchButton.state == 0 && switchButton.clickCount >= 2)
			{
				switchButton.state = 1;
				switchButton.clickCount = 0;
				ToggleSwitch.resetState();

			} else if (switchButton.state == 1) {

				switchButton.state = 0;

				ToggleSwitch.resetState();

			}
		} else {
			switchButton.state = 1;
			switchButton.clickCount = 0;
			ToggleSwitch.resetState();
		}
		switchButton.repaint();
	}

	@Override
	public final void mousePressed( MouseEvent e ) {
		switchButton.state = 0;
		if (SwingUtilities.isLeftMouseButton(e))
		{
			switchButton.clickCount++;
		}

		if (switchButton.clickCount <= 1) {
			ToggleSwitch.resetState();

			switchButton.repaint();
		}
	}
}
