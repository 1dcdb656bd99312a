/*
 * Applies one flanger stroke to both decks by running the registered mixer flanger action for deck
 * 1 and then for deck 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerEffectsFlangerAction extends MidiStrokeAction {

	private VestaxConsoleController owner;
	
	MixerEffectsFlangerAction(VestaxConsoleController controller) {
		owner = controller;
	}

	
	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		MidiStrokeAction action = null;
		action = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_MIXER_EFFECTS_FLANGER);				
		action.perform(stroke, 1);
		action.perform(stroke, 2);
	}
	
}
