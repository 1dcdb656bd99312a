package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action for deleting cue point 4 of a deck.
 */
final class DeleteCuepoint4Action extends SimpleAction {
	private ActionRegistry owner;

	DeleteCuepoint4Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	/**
	 * Clears cue point 4 of the track on the player's deck.
	 */
	@Override
	public final void actionPerformed(int playerId) {
		owner.resetCuePoint(playerId, 3);
	}
}
