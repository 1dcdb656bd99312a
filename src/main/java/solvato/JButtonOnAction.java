/*
 * Clicks browser button J only while it is not selected, so repeated triggers leave it on; the
 * controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class JButtonOnAction extends SimpleAction
{
	private ActionRegistry controller;

	JButtonOnAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue)
	{
		if (!BrowserPanel.getInstance().getButtonJ().isSelected())
			BrowserPanel.getInstance().getButtonJ().doClick();
	}
}
