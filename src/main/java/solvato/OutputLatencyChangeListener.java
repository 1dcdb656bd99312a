/*
 * Refreshes the output latency border title whenever the output slider's value changes, including
 * after wheel steps and right-click resets.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class OutputLatencyChangeListener implements ChangeListener
{
	private AudioSettingsPanel panel;

	OutputLatencyChangeListener(AudioSettingsPanel panel1)
	{
		panel = panel1;
	}

	@Override
	public final void stateChanged(ChangeEvent e)
	{
		panel.updateOutputLatencyLabel();
	}

}
