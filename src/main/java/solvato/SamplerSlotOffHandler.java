/*
 * Handles release of function button 1: if the mapper records the stroke's slot as on, it fires
 * the registry action that switches off sampler slot 1 for stroke 1, or slot 7 for any other
 * stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplerSlotOffHandler extends MidiStrokeAction {

	private HerculesDeckMapper mapper;

	@Override
	public final void perform(MidiStroke midiStroke, int stroke) {

		// The mapper fills only keys 1 and 2, so stroke must be one of them.
		if (mapper.slotStates.get(stroke).booleanValue()) {
			if (stroke == 1) {
				Action action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_OFF.key);
				action.actionPerformed(null);
			} else {
				Action action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_OFF.key);
				action.actionPerformed(null);
			}
		}

	}

	SamplerSlotOffHandler(HerculesDeckMapper hercules) {
		super();
		mapper = hercules;
	}
}
