/*
 * Cycles the active player's pitch range through 6, 10, 16 and 100 whenever the stroke value
 * reaches the receiver's LED-on value, then applies the new range through that player's pitch
 * config panel.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class PitchRangeHandler2 extends MidiStrokeAction {
	
	private Cdj400Receiver receiver;
	
	PitchRangeHandler2(Cdj400Receiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int deck) {
		
		if (midiStroke.getData2() >= receiver.ledOnValue) {
			
			// Switch pitch ranges
			int newRange;

			int currentRange = SystemPreferences.getInstance().getPitchRange(receiver.preferences.getActivePlayer());

			// Ranges are matched by upper bound, so other values snap into the cycle: 8 becomes
			// 16, and anything above 16 wraps round to 6.
			if (currentRange <= 6) {
				newRange = 10;
			} else if (currentRange <= 10) {
				newRange = 16;
			} else if (currentRange <= 16) {
				newRange = 100;
			} else {
				newRange = 6;
			}

			PitchConfigPanel.getInstance(receiver.preferences.getActivePlayer()).setPitchRangeAndApply(newRange, true);

		}
	}
	
}
