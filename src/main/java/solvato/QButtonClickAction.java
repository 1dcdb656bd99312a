/*
 * Clicks the preview player's previous button on every trigger; the controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class QButtonClickAction extends SimpleAction
{
	private ActionRegistry controller;

	QButtonClickAction(ActionRegistry controller, String id) {
		super(id);
	}

	public void actionPerformed(int controllerValue) {
		PreviewPlayer.getInstance().getPrevButton().doClick();
	}
}
