/*
 * Turns relative MIDI values into steps of 5 on the resonance knob of one mixer section. Above 64
 * steps up and below 64 steps down; the up step stops at the knob maximum and the down step stops
 * at 0.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EffectResonanceHandler extends MidiStrokeAction {
	
	private MixerMidiController deck;
	
	EffectResonanceHandler(MixerMidiController c) {}

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
		
		int data2 = midiStroke.getData2();
		
		int resoValue;
		int step = 5;
		
		AbstractParameterSlider resonanceSlider;
		
		// Only player 1 reaches the left section; every other player value goes to the right one.
		if (player == 1) {
			resonanceSlider = MixerPanel2.getInstance().getLeftSection().getResonanceKnob();
		} else {
			resonanceSlider = MixerPanel2.getInstance().getRightSection().getResonanceKnob();
		}
		
		int maximum = resonanceSlider.getMaximum();
		resonanceSlider.getMinimum();

		// values above 64 step up, values below step down
		if (data2 > 64) {
			// A value of 96 with maximum 100 jumps straight to 100; a value of 40 goes to 45.
			if (resonanceSlider.getValue() >= (maximum - 5)) {
				resoValue = maximum;
			} else {
				resoValue = resonanceSlider.getValue() + step;
			}
		} else if (data2 < 64) {
			// Values from 0 to 5 become 0, so the knob cannot go negative; 12 becomes 7.
			if (resonanceSlider.getValue() <= 5) {
				resoValue = 0;
			} else {
				resoValue = resonanceSlider.getValue() - step;
			}
		} else {
			// A value of exactly 64 keeps the slider where it is.
			resoValue = resonanceSlider.getValue();
		}

		resonanceSlider.setValue(resoValue);
		
	}
	
}
