/*
 * Calls the owner's resetPlayer once for each stroke whose data2 is at or above midiCenterValue.
 * Lower values, such as a release, do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Resets the player when the button is pressed.
 */
final class ResetPlayerHandler extends AbstractMidiReceiver {

	private DeckMidiReceiver owner;

	ResetPlayerHandler(DeckMidiReceiver deviceBindings) {
		owner = deviceBindings;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck) {
		
		if(stroke.getData2() >= owner.midiCenterValue) {
			owner.resetPlayer();
		}
	}
}
