/*
 * Sets the deck's bar search slider to 0.0 when the MIDI value is at or above ledOnValue; lower
 * values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class VolumeResetHandler extends MidiStrokeAction {

	private DenonLightController mixer;

	// constructor
	VolumeResetHandler(DenonLightController m) {
		mixer = m;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		int value = stroke.getData2();
		if (value >= mixer.ledOnValue) {
			mixer.getDeck(mixerDeckNumber).getBarSearchSlider().setValue(0.0);
		}
	}
}
