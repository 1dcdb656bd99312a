/*
 * Records whether a deck's button is held and mirrors that as LED feedback on the deck's focus
 * stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckPlayStateHandler extends AbstractMidiReceiver {

	private Dj2goFeedback mixer;

	/**
	 * @param dj2goFeedback
	 *            parent
	 */
	DeckPlayStateHandler(Dj2goFeedback dj2goFeedback) {
		this.mixer = dj2goFeedback;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int playerNumber) {
		// Held means data2 is above the center value; player numbers other than 1 and 2 change
		// nothing.
		boolean p = midiStroke.getData2() > mixer.midiCenterValue;

		if (playerNumber == 1) {
			mixer.deck1Held = p;
			mixer.sendFeedback(mixer.focusLeftStroke, p);
		} else if (playerNumber == 2) {
			mixer.deck2Held = p;
			mixer.sendFeedback(mixer.focusRightStroke, p);
		}
	}

}
