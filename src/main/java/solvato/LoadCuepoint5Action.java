package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action for loading cue point 5 of a deck.
 */
final class LoadCuepoint5Action extends SimpleAction {
	private ActionRegistry owner;

	LoadCuepoint5Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	/**
	 * Jumps the player's deck to its stored cue point 5; nothing happens when the cue point is
	 * not set or no track is loaded.
	 */
	@Override
	public final void actionPerformed(int playerId) {
		Deck deck = DualSoundPlayer.getInstance().getPlayer(playerId);
		if (deck != null && deck.getTrack() != null) {
			deck.jumpToSavedCue(4);
		}
	}
}
