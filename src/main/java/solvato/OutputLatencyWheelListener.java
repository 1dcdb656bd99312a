/*
 * Moves the output latency slider one step per wheel event: positive rotation (towards the user)
 * steps down, and any other value, including zero, steps up.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class OutputLatencyWheelListener implements MouseWheelListener
{
	private AudioSettingsPanel panel;

	OutputLatencyWheelListener(AudioSettingsPanel panel1)
	{
		panel = panel1;
	}

	@Override
	public final void mouseWheelMoved(MouseWheelEvent e)
	{
		if (e.getWheelRotation() > 0)
		{
			panel.outputLatencySlider.stepDown();
		}
		else
		{
			panel.outputLatencySlider.stepUp();
		}
	}
}
