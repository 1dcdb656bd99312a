/*
 * Copies the common output combo's selected index into both players' main and monitor combos and
 * into the sampler combo, so one choice routes them all.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PlayerSoundcardSyncListener implements ItemListener
{
	private AudioSettingsPanel panel;

	PlayerSoundcardSyncListener(AudioSettingsPanel panel1)
	{
		panel = panel1;
	}

	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		// Acts only on SELECTED events, ignoring the DESELECTED event for the previous item, so
		// the copy happens once per change.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			panel.player1MainCombo.setSelectedIndex(panel.outputSoundcardCombo.getSelectedIndex());
			panel.player2MainCombo.setSelectedIndex(panel.outputSoundcardCombo.getSelectedIndex());
			panel.player1MonitorCombo.setSelectedIndex(panel.outputSoundcardCombo.getSelectedIndex());
			panel.player2MonitorCombo.setSelectedIndex(panel.outputSoundcardCombo.getSelectedIndex());
			panel.samplerCombo.setSelectedIndex(panel.outputSoundcardCombo.getSelectedIndex());
		}
	}
}
