/*
 * Toggles the jog state of the given deck when the MIDI value reaches the controller's ledOnValue;
 * lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogSeekHandler extends MidiStrokeAction {

	private DenonLightController mixer;

	// constructor
	JogSeekHandler(DenonLightController m) {
		mixer = m;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		int value = stroke.getData2();
		if (value >= mixer.ledOnValue){
			DenonLightController.toggleJogState(mixer, mixerDeckNumber);
		}
	}
}
