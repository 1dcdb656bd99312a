/*
 * Passes a MIDI message's second data byte, through knob mode, to the fader of the deck currently
 * mapped to index n.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class FaderAction extends AbstractMidiReceiver {
	
	FaderAction(MidiDeckController4 slots) {
		this.slots = slots;
	}
	
	
	@Override
	public final void perform(MidiStroke midiStroke, int n) {
		int value = midiStroke.getData2();
		slots.currentDeckFor(n).getFader().applyKnobMode(value);
	}
	
	
	private MidiDeckController4 slots;

}
