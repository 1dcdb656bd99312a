/*
 * Clicks browser button E only while it is selected, so repeated messages leave it off instead of
 * toggling it; the value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class EButtonOffAction extends SimpleAction
{
	private ActionRegistry controller;

	EButtonOffAction(ActionRegistry controller, String id) {
		super(id);
	}

	public void actionPerformed(int controllerValue) {
		if (BrowserPanel.getInstance().getButtonE().isSelected())
			BrowserPanel.getInstance().getButtonE().doClick();
	}
}
