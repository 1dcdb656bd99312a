package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class PitchRangeHandler extends MidiStrokeAction {

	PitchRangeHandler(Radius1000Controller controller) {
	}

	@Override
	public final void perform(final MidiStroke midiStroke,
			final int playerIndex) {
		int i;
		SystemPreferences systemPreferences;
		int n2;
		// Acts only on a value of exactly 127. Every other value is ignored.
		if (midiStroke.getData2() != 127)
			return;
		i = (systemPreferences = SystemPreferences.getInstance())
				.getPitchRange(playerIndex);
		// Steps the range up: 4–7 go to 8, below 4 and 8–15 go to 16, 16–99 go to 100, and 100 or
		// more wraps to 4.
		n2 = 4;
		if (i >= 4 && i < 8)
			n2 = 8;
		else if (i < 16)
			n2 = 16;
		else if (i < 100)
			n2 = 100;
		PitchConfigPanel.getInstance(playerIndex).setPitchRangeAndApply(n2,
				true);
	}

	private Radius1000Controller controller;
}
