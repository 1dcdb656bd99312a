/*
 * Deferred step of PitchFaderHandler3 that runs on the Swing event thread through invokeLater and
 * hands the fader's data2, with the controller's midiCenterValue, to the deck's pitch control.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchFaderRunnable implements Runnable {

	private int deck;

	private MidiStroke stroke;

	private PitchFaderHandler3 owner;

	PitchFaderRunnable(PitchFaderHandler3 owner, int deck, MidiStroke stroke) {
		this.owner = owner;
		this.deck = deck;
		this.stroke = stroke;
	}

	/**
	 * Sets the pitch of the deck.
	 */
	@Override
	public final void run() {
		owner.controller.getDeck(deck).getPitchControl()
				.setPitch(stroke.getData2(), owner.controller.midiCenterValue);
	}
}
