/*
 * Sends a MIDI controller value through the knob-mode handling of a gain slider. Deck 1 drives the
 * left mixer section's slider, and any other deck number drives the right section's slider.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelFaderHandler extends MidiStrokeAction {
	private HerculesDeckMapper mixer;

	ChannelFaderHandler(HerculesDeckMapper mixer) {
	}

	@Override
	public final void perform(MidiStroke midiStroke, int deckNumber) {
		int data2 = midiStroke.getData2();
		AbstractParameterSlider abstractParameterSlider = null;
		if (deckNumber == 1) {
			abstractParameterSlider = MixerPanel2.getInstance().getLeftSection().getGainSlider();
		} else {
			abstractParameterSlider = MixerPanel2.getInstance().getRightSection().getGainSlider();
		}
		abstractParameterSlider.applyKnobMode(data2);
	}
}
