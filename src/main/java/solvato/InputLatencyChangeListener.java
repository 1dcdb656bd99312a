/*
 * Refreshes the input latency border title whenever the input slider's value changes, including
 * after wheel steps and right-click resets.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class InputLatencyChangeListener implements ChangeListener
{
	private AudioSettingsPanel panel;

	InputLatencyChangeListener(AudioSettingsPanel panel1)
	{
		panel = panel1;
	}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		panel.updateInputLatencyLabel();
	}

}
