/*
 * Clicks browser button D only while it is selected, so repeated messages leave it off instead of
 * toggling it; the controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DButtonOffAction extends SimpleAction
{
	private ActionRegistry controller;

	DButtonOffAction(ActionRegistry controller, String id)
	{
		super(id);
	}

	public void actionPerformed(int controllerValue) 
	{
		if (BrowserPanel.getInstance().getButtonD().isSelected())
			BrowserPanel.getInstance().getButtonD().doClick();
	}
}
