/*
 * Marks the settings panel modified whenever the ASIO device combo it is registered on gets a new
 * selection, so apply() then calls the dialog's applySettings().
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SoundSystemItemListener implements ItemListener
{
	private AudioSettingsPanel panel;

	SoundSystemItemListener(AudioSettingsPanel panel1)
	{
		panel = panel1;
	}

	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			panel.modified = true;
		}
	}
}
