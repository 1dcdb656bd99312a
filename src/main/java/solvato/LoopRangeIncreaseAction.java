/*
 * Hands a loop range increase stroke, unchanged, to the generic action of that id, running it for
 * the active player instead of the given one; nothing happens when no action is bound.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopRangeIncreaseAction extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    LoopRangeIncreaseAction(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {

        //<step 1> loop range increase
        MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        if (action != null) {
            action.perform(ms, receiver.preferences.getActivePlayer());
        }
        //</step 1>
    }
}
