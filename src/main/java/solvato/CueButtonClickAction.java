package solvato;

import com.solvato.midi.MidiStroke;

final class CueButtonClickAction extends AbstractMidiReceiver {
	
	CueButtonClickAction(MidiDeckController4 slots) {
		this.slots = slots;
	}
	
	
	/**
	 * The deck is chosen by currentDeckFor(n). The stroke's data is not used. doClick(0) presses
	 * and releases with no hold time.
	 */
	@Override
	public final void perform(MidiStroke midiStroke, int n) {
		// "perform" a click on the cue button on the current sound player 
		slots.currentDeckFor(n).getCueButton().doClick(0);
	}
	
	
	private MidiDeckController4 slots;

}
