package solvato;

import com.solvato.midi.MidiStroke;

final class LoadCuepoint1Handler extends AbstractMidiReceiver {
	
	private HerculesConsoleBindings2 owner;

	LoadCuepoint1Handler(HerculesConsoleBindings2 deviceBindings) {
		owner = deviceBindings;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck) {

		// Button pressed - just take note on the time
		if (stroke.getData2() > owner.midiCenterValue) {
			// The press time is kept on the owner. On release, a hold longer than 500 ms clears
			// cue index 0, and a shorter hold toggles it.
			owner.lastCuepointPressTime = System.currentTimeMillis();
		}

		// Button released after more than 0.5s - clear cuepoint
		else if (System.currentTimeMillis() - owner.lastCuepointPressTime > 500) {
			owner.clearCuepoint(deck, 0);
		}

		// Button released earlier - jump to or set cuepoint
		else {
			owner.toggleCuepoint(deck, 0);
		}

	}

}
