/*
 * Sets the mixer crossfader from the inverted MIDI value, ignoring the deck number.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchSliderHandler extends AbstractMidiReceiver {

	private Dj2goFeedback controller;

	PitchSliderHandler(Dj2goFeedback dj2goFeedback) {
	}

	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {
		// Here data2 0 gives 127, 127 gives 0, and 40 gives 87.
		int adv = Math.abs(Math.min(127, Math.max(0, 127 - midiStroke.getData2())));
		MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderSlider().setFromMidi(adv);
	}

}
