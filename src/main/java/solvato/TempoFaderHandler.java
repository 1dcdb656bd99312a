/*
 * Sets a deck's pitch control from a fader value, resetting it when data1 is 0 and data2 equals
 * midiCenterValue.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TempoFaderHandler extends MidiStrokeAction {

	private MixerDeck owner;

	TempoFaderHandler(MixerDeck p) {
		owner = p;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber) {
		if (stroke.getData1() == 0 && stroke.getData2() == owner.midiCenterValue) {
			owner.getDeck(mixerDeckNumber).getPitchControl().reset();
		} else {
			if(stroke.getData1()<=127) {
				// data2 counts 127 steps each plus data1; data2 64, data1 0 gives 8128, scaled by
				// 10000/16129 to 5039, clamped to 0..10000.
				double offset = stroke.getData2()*127 + stroke.getData1();
				offset = Math.abs(Math.min(10000,Math.max(0,offset*10000/16129)));
				owner.getDeck(mixerDeckNumber).getPitchControl().setPosition((int)offset);
			}
		}
	}
}
