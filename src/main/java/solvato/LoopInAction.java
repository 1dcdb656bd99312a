/*
 * Forwards a loop-in stroke to the action registered under the generic loop-in id, retargeted to
 * the active player; if none is registered, the stroke is ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopInAction extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    LoopInAction(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {
        //<step 1> loop in
        MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_SET_LOOP_IN);
        if (action != null) {
            action.perform(ms, receiver.preferences.getActivePlayer());
        }
        //</step 1>
    }
}
