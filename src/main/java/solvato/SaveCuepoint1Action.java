package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action for saving cue point 1 of a deck.
 */
final class SaveCuepoint1Action extends SimpleAction {
	private ActionRegistry owner;

	SaveCuepoint1Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	/**
	 * Stores the current cue position of the player's deck as cue point 1.
	 */
	@Override
	public final void actionPerformed(int playerId) {
		Deck deck = DualSoundPlayer.getInstance().getPlayer(playerId);
		if (deck != null && deck.getTrack() != null) {
			deck.saveCuePoint(0);
		}
	}
}
