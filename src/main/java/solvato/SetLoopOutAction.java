/*
 * Forwards a loop-out press to the registered loop-out action for the focused player rather than
 * the deck named by actionSettings. Releases and other low values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

final class SetLoopOutAction extends MidiStrokeAction {
	
	// #################################################################
	// ATTRIBUTES
	// #################################################################
	
	
	private VestaxConsoleController owner;

	
	// #################################################################
	// CONSTRUCTOR
	// #################################################################
	
	SetLoopOutAction(VestaxConsoleController controller) {
		owner = controller;
	}


	// #################################################################
	// METHODS
	// #################################################################
	
	
	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		// The focused player is read from the shared preferences on every stroke, so a focus
		// change takes effect on the next press.
		int focusedPlayer = MidiPreferences_VestaxConsole.getInstance().getFocusedPlayer();
		int value = stroke.getData2();
		MidiStrokeAction action = null;
		action = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_OUT);
		// Only values at or above ledOnValue fire, and a missing registered action is skipped;
		// focused player 1 targets deck 1 and any other value targets deck 2.
		if (value >= owner.ledOnValue && action != null) {
			if (focusedPlayer == 1)
				action.perform(stroke, 1);
			else
				action.perform(stroke, 2);
		}
	}
}
