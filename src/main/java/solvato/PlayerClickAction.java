/*
 * Whenever it fires, it simulates a click on the browser panel's load button; the player id passed
 * in is not read.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class PlayerClickAction extends SimpleAction {
	private ActionRegistry owner;

	PlayerClickAction(ActionRegistry registry, String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(int playerId) {
		BrowserPanel.getInstance().getLoadButton().doClick();		
	}
}
