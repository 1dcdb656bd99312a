package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Midi receiver which handles the jogwheel.
 */
final class JogwheelHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	JogwheelHandler(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Handles the jogwheel of the specified deck depending on the current mode.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		int data2 = stroke.getData2();
		int translatedData2;
		// Example with center 63 and ledMaxValue 127: data2 65 gives 63 - 63 = 0, data2 127 gives
		// 62, and data2 1 gives 64. The two halves swap.
		if (data2 > controller.midiCenterValue) {
			translatedData2 = controller.midiCenterValue
					- (controller.ledMaxValue - data2 + 1);
		} else
			translatedData2 = data2 + controller.midiCenterValue;

		// The stroke is rewritten in place, so updateJogDirection and the perform calls below see
		// the translated value.
		stroke.setMidiValues(
				stroke.getShortMessage().getChannel(),
				stroke.getShortMessage().getCommand(),
				stroke.getData1(), translatedData2);
		controller.updateJogDirection(stroke.getData2());

		// Mode 0 chooses jog or cue; modes 1 and 2 have their own routines. Any other mode
		// performs nothing but still updates lastJogState.
		if (controller.midiMode == 0) {
			SoundPlayerPanel currentDeck = controller.getDeck(deckNum);
			PlayButton playButton = null;
			if (currentDeck != null) {
				playButton = currentDeck.getPitchButton();
			}
			if (SystemPreferences.getInstance().isVinylMode()) {
				if (AbstractDeckController.isTimersSuspended()) {
					// deckFlags must hold a Boolean for deckNum. A missing play button, or play
					// button state 0 or 2, skips the cue path.
					if (!((Boolean) controller.deckFlags.get(deckNum))
							.booleanValue()
							&& (playButton != null)
							&& (playButton.getState() != 2)
							&& (playButton.getState() != 0)) {
						controller.performCue(deckNum, stroke);
					} else
						controller.performOnDeck(stroke, deckNum);
				} else
					controller.performOnDeck(stroke, deckNum);
			} else {
				// Outside vinyl mode, a deck that is inactive, stopped, or flagged while timers
				// are suspended is jogged. A null deck goes to cue.
				if ((currentDeck != null)
						&& ((!currentDeck.isActive())
								|| (currentDeck.getPlayer().isStopped()) || ((AbstractDeckController
								.isTimersSuspended()) && ((Boolean) controller.deckFlags
								.get(deckNum)).booleanValue()))) {
					controller.performJog(deckNum, stroke);
				} else {
					controller.performCue(deckNum, stroke);
				}
			}
		} else if (controller.midiMode == 1)
			controller.performMode1(deckNum, stroke);
		else if (controller.midiMode == 2)
			controller.performMode2(deckNum, stroke);
		// Runs for every stroke, whatever the mode.
		controller.lastJogState = controller.jogState;
	}
}
