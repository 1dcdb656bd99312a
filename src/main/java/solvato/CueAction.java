/*
 * Forwards a cue stroke to the action registered under the generic cue id, run for the active
 * player from preferences. If no action is registered there, the stroke is ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CueAction extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    CueAction(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {
        //<step 1> cue
        MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_CUE);
        if (action != null) {
            action.perform(ms, receiver.preferences.getActivePlayer());
        }
        //</step 1>
    }
}
