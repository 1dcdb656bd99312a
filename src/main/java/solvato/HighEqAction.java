/*
 * Routes a MIDI message's second data byte to the mixer's high-EQ slider in knob mode. An n of 1
 * selects the left section, and any other n selects the right.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class HighEqAction extends AbstractMidiReceiver {
	
	HighEqAction(MidiDeckController4 slots) {
	}

	@Override
	public final void perform(MidiStroke midiStroke, int n) {
		int value = midiStroke.getData2();
		AbstractParameterSlider trebleSlider;
		if (n == 1)
			trebleSlider = MixerPanel2.getInstance().getLeftSection().getEqHighSlider();
		else
			trebleSlider = MixerPanel2.getInstance().getRightSection().getEqHighSlider();
		trebleSlider.applyKnobMode(value);
	}
	
	
	private MidiDeckController4 slots;
	
}
