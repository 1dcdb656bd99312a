/*
 * Applies one cutoff stroke to both decks by running the registered mixer cutoff action for deck 1
 * and then for deck 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerEffectsCutoffAction extends MidiStrokeAction {

	private VestaxConsoleController owner;
	

	MixerEffectsCutoffAction(VestaxConsoleController controller) {
		owner = controller;
	}

	@Override
	public final void perform(MidiStroke stroke, int actionSettings) {
		MidiStrokeAction action = null;
		action = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		action.perform(stroke, 1);
		action.perform(stroke, 2);
	}
	
}
