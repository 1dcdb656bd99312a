/*
 * Clicks browser button G only while it is not selected, so repeated triggers leave it on; the
 * controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class GButtonOnAction extends SimpleAction
{
	private ActionRegistry controller;

	GButtonOnAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue)
	{
		if (!BrowserPanel.getInstance().getButtonG().isSelected())
			BrowserPanel.getInstance().getButtonG().doClick();
	}
}
