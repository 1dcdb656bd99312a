package solvato;

import com.solvato.midi.MidiStroke;

final class PitchResetAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	PitchResetAction(HerculesMixerController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deck) {
		if (stroke.getData2() > this.mixer.midiCenterValue) {
            // Acts on a press only. doClick(0) clicks the deck's pitch reset button with no press delay.
            this.mixer.getDeck(deck).getPitchResetButton().doClick(0);
        }
	}
}
