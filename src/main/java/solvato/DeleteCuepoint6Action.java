package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action for deleting cue point 6 of a deck.
 */
final class DeleteCuepoint6Action extends SimpleAction {
	private ActionRegistry owner;

	DeleteCuepoint6Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	/**
	 * Clears cue point 6 of the track on the player's deck.
	 */
	@Override
	public final void actionPerformed(int playerId) {
		owner.resetCuePoint(playerId, 5);
	}
}
