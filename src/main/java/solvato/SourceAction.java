/*
 * On every stroke, press or release, stores the stroke's deck as the controller's activePlayer,
 * which BreakAndSpinUpAction reads. It then lights the first source LED for deck 1, or the second
 * for any other deck, and switches the other LED off.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SourceAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	SourceAction(HerculesMixerController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deck) {
		this.mixer.activePlayer = deck;
		
		if (this.mixer.activePlayer == 1) {
			this.mixer.sendButtonState(this.mixer.sourceStrokeOne, true);
			this.mixer.sendButtonState(this.mixer.sourceStrokeTwo, false);
		} else {
			this.mixer.sendButtonState(this.mixer.sourceStrokeOne, false);
			this.mixer.sendButtonState(this.mixer.sourceStrokeTwo, true);
		}
	}
}
