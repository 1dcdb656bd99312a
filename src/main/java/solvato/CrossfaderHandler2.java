/*
 * Moves the mixer panel crossfader slider to follow a MIDI value, using the panel singleton.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CrossfaderHandler2 extends MidiStrokeAction {

	@SuppressWarnings("unused")
	private DenonLightController mixer;

	// constructor
	CrossfaderHandler2(DenonLightController m) {
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber) {
		// Inverts the 0..127 range: a data2 of 0 gives 127, 100 gives 27.
		int offset = 127 - stroke.getData2();
        MixerPanel2.getInstance().getCrossfaderSection().getSlider().setPosition(offset);
	}
}
