package solvato;

import com.solvato.midi.MidiStroke;

final class BreakAndSpinUpAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	BreakAndSpinUpAction(HerculesMixerController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deck) {
		if (stroke.getData2() > this.mixer.midiCenterValue) {
            // Uses the deck chosen by SourceAction, not the deck passed in. An active deck ramps down
            // asynchronously, and an inactive one ramps up.
            if (this.mixer.getDeck(this.mixer.activePlayer).isActive()) {
                this.mixer.getDeck(this.mixer.activePlayer).getPlayButton().rampDownAsync();
            } else {
            	this.mixer.getDeck(this.mixer.activePlayer).getPlayButton().rampUp();
            }
        }
	}
}
