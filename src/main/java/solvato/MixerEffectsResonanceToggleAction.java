/*
 * Switches resonance on or off for both decks by running the registered on/off action for deck 1
 * and then for deck 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerEffectsResonanceToggleAction extends MidiStrokeAction {

	private VestaxConsoleController owner;

	MixerEffectsResonanceToggleAction(VestaxConsoleController controller) {
		owner = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		MidiStrokeAction action = null;
		action = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);				
		action.perform(stroke, 1);
		action.perform(stroke, 2);
	}
	
}
