/*
 * Records a new microphone choice under the fixed key 4 in the shared selections map, then applies
 * it to the owning panel, as the per-input listeners do with their own index.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MicrophoneSelectListener implements ItemListener
{
	private DeviceComboBox combo;
	private TalkOverSettingsPanel owner;

	MicrophoneSelectListener(TalkOverSettingsPanel owner, DeviceComboBox combo)
	{
		this.owner = owner;
		this.combo = combo;
	}

	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		// The DESELECTED event for the old item is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			TalkOverSettingsPanel.selections.put(4, combo
					.getSelectedIndex());
			TalkOverSettingsPanel.applySelection(owner, 4, combo
					.getSelectedIndex());
		}
	}
}
