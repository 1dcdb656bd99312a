/*
 * Routes a MIDI message's second data byte to the mixer's mid-EQ slider in knob mode. An n of 1
 * chooses the left section, and any other n the right.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MidEqAction extends AbstractMidiReceiver {
	
	MidEqAction(MidiDeckController4 slots) {
	}

	@Override
	public final void perform(MidiStroke midiStroke, int n) {
		int value = midiStroke.getData2();
		AbstractParameterSlider midSlider;
		if (n == 1)
			midSlider = MixerPanel2.getInstance().getLeftSection().getEqMidSlider();
		else
			midSlider = MixerPanel2.getInstance().getRightSection().getEqMidSlider();
		midSlider.applyKnobMode(value);
	}
	
	
	private MidiDeckController4 slots;
	
}
