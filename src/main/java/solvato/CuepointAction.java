package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Registry action that loads or saves one cue point slot of the player's deck; nothing happens
 * when no track is loaded.
 */
abstract class CuepointAction extends SimpleAction {

	private final int slot;
	private final boolean save;

	/**
	 * @param slot the cue point slot, 0 for cue point 1
	 * @param save true: store the current cue position in the slot; false: jump to the stored cue
	 *            point (nothing happens when it is not set)
	 */
	CuepointAction(String name, int slot, boolean save) {
		super(name);
		this.slot = slot;
		this.save = save;
	}

	@Override
	public final void actionPerformed(int playerId) {
		Deck deck = DualSoundPlayer.getInstance().getPlayer(playerId);
		if (deck != null && deck.getTrack() != null) {
			if (save) {
				deck.saveCuePoint(slot);
			} else {
				deck.jumpToSavedCue(slot);
			}
		}
	}
}
