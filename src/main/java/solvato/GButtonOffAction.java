/*
 * Clicks browser button G only while it is selected, so repeated messages leave it off instead of
 * toggling it; the value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class GButtonOffAction extends SimpleAction
{
	private ActionRegistry controller;

	GButtonOffAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue)
	{
		if (BrowserPanel.getInstance().getButtonG().isSelected())
			BrowserPanel.getInstance().getButtonG().doClick();
	}
}
