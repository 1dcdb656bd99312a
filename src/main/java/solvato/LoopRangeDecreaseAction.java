/*
 * Hands a loop range decrease stroke to the generic action of that id for the active player, doing
 * nothing when no action is bound.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopRangeDecreaseAction extends MidiStrokeAction {
	
	private Cdj400Receiver receiver;
	
	LoopRangeDecreaseAction(Cdj400Receiver cdj) {
		receiver = cdj;
	}
	
    @Override
    public final void perform(MidiStroke ms, int player) {
		//<step 1> loop range decrease
		MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		if (action != null) {
			action.perform(ms, receiver.preferences.getActivePlayer());
		}
		//</step 1>
    }
}
