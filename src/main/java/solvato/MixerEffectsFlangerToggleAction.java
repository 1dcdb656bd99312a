/*
 * Switches the flanger effect on or off for both decks with one stroke. It does this by running
 * the registered on/off action for deck 1 and then for deck 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerEffectsFlangerToggleAction extends MidiStrokeAction {
	
	// #################################################################
	// ATTRIBUTES
	// #################################################################
	
	private VestaxConsoleController owner;
	
	// #################################################################
	// CONSTRUCTOR
	// #################################################################
	
	MixerEffectsFlangerToggleAction(VestaxConsoleController controller) {
		owner = controller;
	}
	
	// #################################################################
	// METHODS
	// #################################################################

	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		MidiStrokeAction action = null;
		action = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);				
		// The action map must hold the on/off id, or this throws NullPointerException; both decks
		// receive the same stroke object.
		action.perform(stroke, 1);
		action.perform(stroke, 2);
	}

}
