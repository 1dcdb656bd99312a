/*
 * Sets a deck's pitch fader from an inverted 0 to 127 value, centred by the receiver's
 * midiCenterValue.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchFaderRunnable3 implements Runnable {

	private PitchFaderHandler6 owner;
	private MidiStroke stroke;
	private int deckID;

	PitchFaderRunnable3(PitchFaderHandler6 owner, MidiStroke stroke, int deckID) {
		this.owner = owner;
		this.stroke = stroke;
		this.deckID = deckID;
	}

	@Override
	public final void run() {
		int data = stroke.getData2();
		// Inverts the scale: 0 becomes 127 and 127 becomes 0; the clamps pull out-of-range input
		// back, so 200 gives -73, then 0.
		int fdata = 127 - data;
		fdata = Math.max(0, fdata);
		fdata = Math.min(127, fdata);
		fdata = Math.abs(fdata);
		owner.owner.getDeck(deckID).getPitchFader().setPitch(fdata, owner.owner.midiCenterValue);
	}
}
