/*
 * Forwards a play stroke as-is to the action under the generic play id, run for the active player
 * from preferences; without such an action the stroke has no effect.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayAction extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    PlayAction(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {
        //<step 1> play
        MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_PLAY);
        if (action != null) {
            action.perform(ms, receiver.preferences.getActivePlayer());
        }
        //</step 1>
    }
}
