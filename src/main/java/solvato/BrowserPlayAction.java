/*
 * Whenever it fires, it simulates a click on the browser panel's open button; the player id passed
 * in is not read.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class BrowserPlayAction extends SimpleAction {
	private ActionRegistry owner;

	BrowserPlayAction(ActionRegistry registry, String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int playerId) {
		BrowserPanel.getInstance().getOpenButton().doClick();
	}
}
