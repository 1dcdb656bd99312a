/*
 * Applies one resonance stroke to both decks by running the registered mixer resonance action for
 * deck 1 and then for deck 2, whatever actionSettings holds.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerEffectsResonanceAction extends MidiStrokeAction {
    
	
	// #################################################################
	// ATTRIBUTES
	// #################################################################
	
	private VestaxConsoleController owner;
	
	
	// #################################################################
	// CONSTRUCTOR
	// #################################################################
	
	MixerEffectsResonanceAction(VestaxConsoleController controller) {
		owner = controller;
	}

	
	// #################################################################
	// METHODS
	// #################################################################
	
	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		MidiStrokeAction action = null;
		action = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);				
		// The action map must hold the resonance id, or this throws NullPointerException; both
		// decks receive the same stroke object, so a value change reaches deck 1 before deck 2.
		action.perform(stroke, 1);
		action.perform(stroke, 2);
	}

}
