/*
 * Routes each jog-wheel stroke to one mixer call, chosen by the shared static jogState, the vinyl
 * preference and the deck's play state.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Vinyl aware handler
 */
final class VinylAwareStrokeHandler extends MidiStrokeAction {

	/**
	 * associated Hercules mixer
	 */
	private HerculesDeckController mixer;

	/**
	 * create a new handler
	 * @param mixer the associated mixer
	 */
	VinylAwareStrokeHandler(HerculesDeckController mixer) {
		this.mixer = mixer;
	}

	/**
	 * Handles a jog wheel stroke depending on the current jog state:
	 * 0 searches or nudges, 1 pitch-bends, 2 scratches.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckId) {

		// Decoded once up front so that every branch passes the same value.
		final int value = mixer.decodeRelativeValue(stroke);

		// When reverse jog is on, the deck id is replaced by -1 and that replacement is used by
		// all later calls.
		if (mixer.reverseJog) {
			mixer.needsRefresh = false;
			deckId = -1;
		}


		if (HerculesDeckController.jogState == 0) {
			final SoundPlayerPanel playerPanel = mixer.getDeck(deckId);
			PlayButton playButton = null;

			if (playerPanel != null) playButton = playerPanel.getPlayButton();

			if (SystemPreferences.getInstance().isVinylMode()) {
				if (AbstractDeckController.isTimersSuspended()) {
					// While timers are suspended, a held cue, a missing button, or play state 0 or
					// 2 sends the stroke to onJogWheel; any other state seeks.
					if ((mixer.cueHeld.get(deckId)) ||
							(playButton == null) || (playButton.getState() == 2 || playButton.getState() == 0)) {
						mixer.onJogWheel(deckId, value);
					} else {
						mixer.seekDeck(deckId, value);
					}
				} else {
					mixer.onJogWheel(deckId, value);
				}
			} else {
				if (playerPanel == null || (playerPanel.isActive() && !playerPanel.getPlayer().isStopped())) {
					mixer.seekDeck(deckId, value);
				} else {
					mixer.nudgeDeck(deckId, value);
				}
			}

		} else if (HerculesDeckController.jogState == 1) {
			// Timers run only during the pitch bend and are suspended again afterwards, whatever
			// state they were in before.
			AbstractDeckController.setTimersSuspended(false);
			mixer.pitchBendDeck(deckId, value);
			AbstractDeckController.setTimersSuspended(true);
		} else if (HerculesDeckController.jogState == 2) {
			AbstractDeckController.setTimersSuspended(false);
			mixer.scratchDeck(deckId, value);
			AbstractDeckController.setTimersSuspended(true);
		}
		// Records the state that was just handled, including states other than 0, 1 and 2, which
		// make no call at all.
		mixer.lastJogState = HerculesDeckController.jogState;
	}
}
