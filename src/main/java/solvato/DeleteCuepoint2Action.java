package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action for deleting cue point 2 of a deck.
 */
final class DeleteCuepoint2Action extends SimpleAction {
	private ActionRegistry owner;

	DeleteCuepoint2Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	/**
	 * Clears cue point 2 of the track on the player's deck.
	 */
	@Override
	public final void actionPerformed(int playerId) {
		owner.resetCuePoint(playerId, 1);
	}
}
