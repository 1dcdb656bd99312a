/*
 * Nudges the filter cutoff slider of one mixer section by a step of 5 on each relative MIDI value.
 * A data2 above 64 raises it, below 64 lowers it, and exactly 64 leaves it alone; the result is
 * held at the slider maximum on the way up and at 0 on the way down.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EffectCutoffHandler extends MidiStrokeAction {
	
	private MixerMidiController deck;
	
	EffectCutoffHandler(MixerMidiController c) {}

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
		
		int data2 = midiStroke.getData2();

		int cutoffValue;
		int step = 5;
		
		AbstractParameterSlider cutoffSlider;
		
		// Player 1 selects the left section; every other player number, not only 2, falls through
		// to the right section.
		if (player == 1) {
			cutoffSlider = MixerPanel2.getInstance().getLeftSection().getFilterSlider();
		} else {
			cutoffSlider = MixerPanel2.getInstance().getRightSection().getFilterSlider();
		}
		
		int maximum = cutoffSlider.getMaximum();
		cutoffSlider.getMinimum();

		// values above 64 step up, values below step down
		if (data2 > 64) {
			// Anything within 5 of the top snaps to the maximum: with maximum 100, a value of 97
			// becomes 100, not 102, while 50 becomes 55.
			if (cutoffSlider.getValue() >= (maximum - 5)) {
				cutoffValue = maximum;
			} else {
				cutoffValue = cutoffSlider.getValue() + step;
			}
		} else if (data2 < 64) {
			// A value of 4 drops to 0 instead of -1, and 20 drops to 15.
			if (cutoffSlider.getValue() <= 5) {
				cutoffValue = 0;
			} else {
				cutoffValue = cutoffSlider.getValue() - step;
			}
		} else {
			// A value of exactly 64 keeps the slider where it is.
			cutoffValue = cutoffSlider.getValue();
		}

		cutoffSlider.setValue(cutoffValue);		
		
	}
	
}
