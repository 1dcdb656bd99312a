/*
 * Routes a MIDI message's second data byte to the mixer's low-EQ slider in knob mode. An n of 1
 * picks the left section, and every other n picks the right.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LowEqAction extends AbstractMidiReceiver {
	
	LowEqAction(MidiDeckController4 slots) {
	}

	@Override
	public final void perform(MidiStroke midiStroke, int n) {
		int value = midiStroke.getData2();
		AbstractParameterSlider loBassSlider;
		if (n == 1)
			loBassSlider = MixerPanel2.getInstance().getLeftSection().getEqLowSlider();
		else
			loBassSlider = MixerPanel2.getInstance().getRightSection().getEqLowSlider();
		loBassSlider.applyKnobMode(value);
	}


	private MidiDeckController4 slots;
	
}
