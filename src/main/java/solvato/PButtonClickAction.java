/*
 * Clicks the preview player's next button on every trigger; the controller value is ignored.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class PButtonClickAction extends SimpleAction
{
	private ActionRegistry controller;

	PButtonClickAction(ActionRegistry controller, String id) {
		super(id);
	}

	public void actionPerformed(int controllerValue) {
		PreviewPlayer.getInstance().getNextButton().doClick();
	}
}
