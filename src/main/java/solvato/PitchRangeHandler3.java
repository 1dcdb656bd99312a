/*
 * Converts a 0 to 127 value into a pitch range from 1 to 100 for the deck given by rcvID.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * REQUIREMENT: pitch range relative or absolute
 */
final class PitchRangeHandler3 extends AbstractMidiReceiver {
	private VestaxTr1Receiver owner;

	PitchRangeHandler3(VestaxTr1Receiver owner) {
	}

	@Override
	public final void perform(MidiStroke stroke, int rcvID) {

		int pitch = stroke.getData2();

		// Integer scaling truncates: 64 gives 6400/127 = 50, 127 gives 100, and 0 or 1 give 0,
		// which is raised to 1.
		pitch = 100 * pitch;
		pitch = pitch / 127;
		pitch = Math.max(1, pitch);
		pitch = Math.min(100, pitch);

		SystemPreferences.getInstance().setPitchRange(rcvID, pitch);

	}
}
