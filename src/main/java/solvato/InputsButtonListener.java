package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On click, reapplies the panel's current inputs through its applyInputs method.
 */
final class InputsButtonListener implements ActionListener
{
	private TalkOverSettingsPanel owner;

	InputsButtonListener(TalkOverSettingsPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.applyInputs(owner.inputs);
	}
}
