/*
 * Clicks browser button E only while it is not selected, so repeated triggers leave it on; the
 * value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class EButtonOnAction extends SimpleAction
{
	private ActionRegistry controller;

	EButtonOnAction(ActionRegistry controller, String id) {
		super(id);
	}

	public void actionPerformed(int controllerValue) {
		if (!BrowserPanel.getInstance().getButtonE().isSelected())
			BrowserPanel.getInstance().getButtonE().doClick();
	}
}
