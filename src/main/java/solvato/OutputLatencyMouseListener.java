/*
 * On a right click, resets the output latency slider to the stored default; if the value changes,
 * the slider's change listener then refreshes its title.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class OutputLatencyMouseListener extends MouseAdapter
{
	private AudioSettingsPanel panel;

	OutputLatencyMouseListener(AudioSettingsPanel panel1)
	{
		panel = panel1;
	}

	@Override
	public final void mouseClicked(MouseEvent e)
	{
		if (SwingUtilities.isRightMouseButton(e))
		{
			panel.outputLatencySlider.setValue(panel.preferences.audio_getLatencyDefault());
		}
	}


}
