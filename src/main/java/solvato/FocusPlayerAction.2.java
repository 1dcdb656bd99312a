package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

final class FocusPlayerAction extends MidiStrokeAction {

	private VestaxConsoleController owner;

	FocusPlayerAction(VestaxConsoleController controller) {

	}

	
	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		// Note 107 focuses deck 1 and note 108 focuses deck 2; any other note leaves focus
		// unchanged.
		if (stroke.getData1() == 107)
			MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(1);
		if (stroke.getData1() == 108)
			MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(2);
	}
	
}
