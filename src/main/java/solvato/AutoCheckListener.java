/*
 * Each change of the auto check box stores its new state in the preferences as the talk-over auto
 * mode, then switches the owning panel to it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AutoCheckListener implements ItemListener
{
	private TalkOverSettingsPanel owner;

	AutoCheckListener(TalkOverSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void itemStateChanged(ItemEvent arg0)
	{
		owner.preferences.setTOVAutoMode(owner.autoCheckBox.isSelected());
		owner.setAutoMode(owner.autoCheckBox.isSelected());
	}
}
