/*
 * Puts the shared crossfader fully to the right whenever the action fires.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action that moves the crossfader all the way to the right deck.
 */
final class MoveCrossfaderToRightAction extends SimpleAction {
	private ActionRegistry owner;

	MoveCrossfaderToRightAction(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	@Override
	public final void actionPerformed(int playerId) {
		// The crossfader is one for both decks; the player is not read. DeckFaderAction2 takes
		// the position on a scale of 0 (left) to 100000 (right).
		DeckFaderAction2.setFader(100000);
	}
}
