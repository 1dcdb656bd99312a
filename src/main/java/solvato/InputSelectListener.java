/*
 * Records a new device choice for one input: its position goes into the shared static selections
 * map under this input's index, and is then applied to the owning panel.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class InputSelectListener implements ItemListener
{
	private int index;
	private DeviceComboBox combo;
	private TalkOverSettingsPanel owner;

	InputSelectListener(TalkOverSettingsPanel owner,
			int index, DeviceComboBox combo)
	{
		this.owner = owner;
		this.index = index;
		this.combo = combo;
	}

	@Override
	public final void itemStateChanged(ItemEvent e)
	{
		// The DESELECTED event a combo box fires for the old item is ignored.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			TalkOverSettingsPanel.selections.put(index, combo
					.getSelectedIndex());

			TalkOverSettingsPanel.applySelection(owner, index, combo
					.getSelectedIndex());
		}
	}
}
