/*
 * On a right click, resets the input latency slider to the stored input latency default; the
 * settings panel registers it on the input slider.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class OutputLatencyResetListener extends MouseAdapter
{
	private AudioSettingsPanel panel;

	OutputLatencyResetListener(AudioSettingsPanel panel1)
	{
		panel = panel1;
	}

	@Override
	public final void mouseClicked(MouseEvent e)
	{
		if (SwingUtilities.isRightMouseButton(e))
		{
			panel.inputLatencySlider.setValue(panel.preferences.audio_getInputLatencyDefault());
		}
	}


}
