package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action for deleting cue point 1 of a deck.
 */
final class DeleteCuepoint1Action extends SimpleAction {
	private ActionRegistry owner;

	DeleteCuepoint1Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	/**
	 * Clears cue point 1 of the track on the player's deck.
	 */
	@Override
	public final void actionPerformed(int playerId) {
		owner.resetCuePoint(playerId, 0);
	}
}
