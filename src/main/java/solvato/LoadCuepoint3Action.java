package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action for loading cue point 3 of a deck.
 */
final class LoadCuepoint3Action extends SimpleAction {
	private ActionRegistry owner;

	LoadCuepoint3Action(ActionRegistry registry, String name) {
		super(name);
		owner = registry;
	}

	/**
	 * Jumps the player's deck to its stored cue point 3; nothing happens when the cue point is
	 * not set or no track is loaded.
	 */
	@Override
	public final void actionPerformed(int playerId) {
		Deck deck = DualSoundPlayer.getInstance().getPlayer(playerId);
		if (deck != null && deck.getTrack() != null) {
			deck.jumpToSavedCue(2);
		}
	}
}
