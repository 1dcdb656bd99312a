/*
 * Clicks browser button J only while it is selected, so repeated messages leave it off instead of
 * toggling it; the value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class JButtonOffAction extends SimpleAction
{
	private ActionRegistry controller;

	JButtonOffAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue)
	{
		if (BrowserPanel.getInstance().getButtonJ().isSelected())
			BrowserPanel.getInstance().getButtonJ().doClick();
	}
}
