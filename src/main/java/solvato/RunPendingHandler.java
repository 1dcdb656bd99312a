/*
 * On any MIDI stroke, whatever its value or deck, runs the focused deck's pending work with an
 * empty Runnable array.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class RunPendingHandler extends AbstractMidiReceiver {

	private MidiDeckController4 owner;

	RunPendingHandler(MidiDeckController4 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deckId) {

		SoundPlayerPanel deck = owner.getFocusedDeck();
		deck.runPending(new Runnable[0]);
	}
}
