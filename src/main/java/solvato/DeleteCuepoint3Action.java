package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action for deleting cue point 3 of a deck.
 */
final class DeleteCuepoint3Action extends SimpleAction {
	private ActionRegistry owner;

	DeleteCuepoint3Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	/**
	 * Clears cue point 3 of the track on the player's deck.
	 */
	@Override
	public final void actionPerformed(int playerId) {
		owner.resetCuePoint(playerId, 2);
	}
}
