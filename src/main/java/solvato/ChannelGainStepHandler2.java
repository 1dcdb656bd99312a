/*
 * Steps a channel gain slider by 5 per MIDI stroke, left for player 1 and right for any other
 * number, in the direction given by the inverted data2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelGainStepHandler2 extends AbstractMidiReceiver {
	private Dj2goFeedback controller;


	ChannelGainStepHandler2(Dj2goFeedback dj2goFeedback) {
		
	}

	@Override
	public final void perform(MidiStroke midiStroke, int soundPlayerNum) {
		int slider;
		// This is 127 minus data2, kept in 0..127: data2 10 gives 117 and raises the slider, while
		// 100 gives 27 and lowers it.
		int adv = Math.abs(Math.min(127 , Math.max(0, 127 - midiStroke.getData2())));
		
		AbstractParameterSlider ps; 
		if (soundPlayerNum == 1) {
			ps = MixerPanel2.getInstance().getLeftSection().getGainSlider();
		} else {
			ps = MixerPanel2.getInstance().getRightSection().getGainSlider();
		}
		int max = ps.getMaximum();
		int min = ps.getMinimum();
		
		// Above 64 steps up by 5 up to the maximum, below 64 steps down by 5 to 0; exactly 64 keeps
		// the value.
		if (adv > 64) {
			// For example, a maximum of 100 and a value of 97 give 100, not 102.
			if (ps.getValue() >= max - 5) {
				slider = max;
			} else {
				slider = ps.getValue() + 5;
			}
		} else if (adv < 64) {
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
