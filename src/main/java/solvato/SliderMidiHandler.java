/*
 * Sets the sampler panel volume slider from a MIDI value scaled to the slider's range.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI handler called when a slider is moved
 */
final class SliderMidiHandler extends MidiStrokeAction {

	private MixerDeck owner;

	SliderMidiHandler(MixerDeck p) {
		owner = p;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){

        PanelRegistry3 pr = PanelRegistry3.getInstance();
		VolumeSlider4 volumeSlider = pr.samplerPanel.getVolumeSection().getVolumeSlider();
		// Integer math multiplies before dividing; with data2 64, maximum 100 and ledMaxValue 127
		// this gives 6400/127 = 50.
		volumeSlider.setValue(stroke.getData2()*volumeSlider.getMaximum()/owner.ledMaxValue,false);
	}
}
