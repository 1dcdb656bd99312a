/*
 * Cycles a player's pitch range when a stroke arrives at full value: it reads the current range
 * from SystemPreferences, picks the next step and applies it through that player's
 * PitchConfigPanel.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class PitchRangeHandler extends MidiStrokeAction {

	PitchRangeHandler(Radius1000Controller controller) {
	}

	@Override
	public final void perform(final MidiStroke midiStroke,
			final int playerIndex) {
		int range;
		SystemPreferences systemPreferences;
		int newRange;
		// Only a data2 of 127 acts; any other value is ignored.
		if (midiStroke.getData2() != 127)
			return;
		range = (systemPreferences = SystemPreferences.getInstance())
				.getPitchRange(playerIndex);
		// Steps: 4–7 goes to 8, 8–15 to 16, 16–99 to 100, and 100 or more wraps to 4; a range
		// below 4 goes to 16.
		newRange = 4;
		if (range >= 4 && range < 8)
			newRange = 8;
		else if (range < 16)
			newRange = 16;
		else if (range < 100)
			newRange = 100;
		PitchConfigPanel.getInstance(playerIndex).setPitchRangeAndApply(newRange,
				true);
	}

	private Radius1000Controller controller;
}
