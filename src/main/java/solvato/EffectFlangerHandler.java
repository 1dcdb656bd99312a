/*
 * Moves the flanger knob of the left or right mixer section in steps of 5, driven by relative MIDI
 * values centred on 64. Values above 64 move it up, capped at the knob maximum, and values below
 * 64 move it down, floored at 0.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EffectFlangerHandler extends MidiStrokeAction {
	
	private MixerMidiController deck;
	
	EffectFlangerHandler(MixerMidiController c) {}

	@Override
	public final void perform(MidiStroke midiStroke, int player) {

		int data2 = midiStroke.getData2();
			
			int flangerValue;
			int step = 5;
			
			AbstractParameterSlider flangerSlider;
			
			// Player 1 means the left section; any other number, including 0, gets the right
			// section.
			if (player == 1) {
				flangerSlider = MixerPanel2.getInstance().getLeftSection().getFlangerKnob();
			} else {
				flangerSlider = MixerPanel2.getInstance().getRightSection().getFlangerKnob();
			}
			
			int maximum = flangerSlider.getMaximum();
			flangerSlider.getMinimum();

			// values above 64 step up, values below step down
			if (data2 > 64) {
				// Near the top the step is cut short: with maximum 127 and value 125, the knob
				// goes to 127 instead of 130.
				if (flangerSlider.getValue() >= (maximum - 5)) {
					flangerValue = maximum;
				} else {
					flangerValue = flangerSlider.getValue() + step;
				}
			} else if (data2 < 64) {
				// At 5 or below the knob lands on 0, so a value of 3 becomes 0; a value of 30
				// becomes 25.
				if (flangerSlider.getValue() <= 5) {
					flangerValue = 0;
				} else {
					flangerValue = flangerSlider.getValue() - step;
				}
			} else {
				// A value of exactly 64 keeps the slider where it is.
				flangerValue = flangerSlider.getValue();
			}

			flangerSlider.setValue(flangerValue);

	}
	
}
