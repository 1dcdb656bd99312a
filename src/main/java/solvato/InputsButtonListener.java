package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * On click, shows the inputs card (the input panels built in buildRootPanel), as the microphone
 * button shows layoutPanel.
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
		owner.setContentPanel(owner.rootPanel);
	}
}
