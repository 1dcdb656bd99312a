/*
 * Clicks browser button D only while it is not selected, so repeated triggers leave it on; the
 * value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DButtonOnAction extends SimpleAction
{
	private ActionRegistry controller;

	DButtonOnAction(ActionRegistry controller, String id) {
		super(id);
	}

	public void actionPerformed(int controllerValue) {
		if (!BrowserPanel.getInstance().getButtonD().isSelected())
			BrowserPanel.getInstance().getButtonD().doClick();
	}
}
