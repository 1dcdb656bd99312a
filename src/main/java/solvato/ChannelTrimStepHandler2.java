/*
 * Steps the left or right gain slider by 5 per MIDI stroke, reading data2 as it arrives rather
 * than inverted.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelTrimStepHandler2 extends AbstractMidiReceiver {
	private Dj2goFeedback controller;


	ChannelTrimStepHandler2(Dj2goFeedback dj2goFeedback) {
		
	}

	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {
		int slider;
		// The raw value is used, so 65..127 raise, 0..63 lower and 64 holds, the reverse of the
		// inverted gain handler.
		int adv = midiStroke.getData2();
		
		AbstractParameterSlider ps; 
		if (soundPlayerNum == 1) {
			ps = MixerPanel2.getInstance().getLeftSection().getGainSlider();
		} else {
			ps = MixerPanel2.getInstance().getRightSection().getGainSlider();
		}
		int max = ps.getMaximum();
		int min = ps.getMinimum();
		
		// Steps of 5, capped at the maximum and at 0; exactly 64 keeps the slider where it is.
		if (adv > 64) {
			if (ps.getValue() >= max - 5) {
				slider = max;
			} else {
				slider = ps.getValue() + 5;
			}
		} else if (adv < 64) {
			// A value of 3 drops to 0 rather than to -2.
			if (ps.getValue() <= 5) {
				slider = 0;
			} else {
				slider = ps.getValue() - 5;
			}
		} else {
			slider = ps.getValue();
		}
		
		ps.setValue(slider);
	}
}
