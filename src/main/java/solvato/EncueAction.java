/*
 * On a press, where data2 exceeds the controller's midiCenterValue, moves the deck given by the
 * caller to its current position through seekToCurrent.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EncueAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	EncueAction(HerculesMixerController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deck) {
		if (stroke.getData2() > this.mixer.midiCenterValue) {
            this.mixer.getDeck(deck).seekToCurrent();
        }
	}
}
