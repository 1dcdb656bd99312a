/*
 * Depending on the deck's function button mode, either switches sample player slot 3 on through
 * the global action registry or shrinks the deck's loop range.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

import java.util.Map;

import javax.swing.Action;

final class SampleSlot3OnAction extends MidiStrokeAction {

	private VestaxVci100Controller2 owner;

	SampleSlot3OnAction(VestaxVci100Controller2 controller) {
		owner = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		// Mode 0 looks up the registry action by the id's text and fires it with a null event;
		// mode 1 uses the controller's loop-range-decrease action; any other mode does nothing.
		if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(actionSettings) == 0) {
			Action action = null;
	        ActionRegistry3  registry = ActionRegistry3 .getInstance();
			Map actions = registry.getActions();
			action = (Action) actions.get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.text);
			action.actionPerformed(null);
	    } else if (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(actionSettings) == 1) {
			MidiStrokeAction action = null;
			action = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
			action.perform(stroke, actionSettings);
	 }
	}

}
