/*
 * Clicks browser button G on every trigger, so each message toggles it; the controller value is
 * ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class GButtonClickAction extends SimpleAction
{
	private ActionRegistry controller;

	GButtonClickAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue)
	{
		BrowserPanel.getInstance().getButtonG().doClick();
	}
}
