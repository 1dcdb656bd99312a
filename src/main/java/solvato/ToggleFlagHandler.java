package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI handler called when a shift key is pressed or released
 */
final class ToggleFlagHandler extends MidiStrokeAction {

	private MixerDeck owner;

	ToggleFlagHandler(MixerDeck p) {
		owner = p;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		// Shift counts as held while data2 is at or above midiCenterValue. The flag is stored per
		// deck before refreshShift runs.
		boolean flag = (stroke.getData2()>=owner.midiCenterValue);
		owner.shiftFlags.put(mixerDeckNumber,flag);
		owner.refreshShift(mixerDeckNumber);
	}
}
