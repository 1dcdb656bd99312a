/*
 * Sends a track-backward stroke unchanged to the generic track-backward action for the active
 * player, ignoring the player argument; a missing action means no effect.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TrackBackwardAction extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    TrackBackwardAction(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {

        //<step 1> track backward
        MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_TRACK_BACKWARD);
        if (action != null) {
            action.perform(ms, receiver.preferences.getActivePlayer());
        }
        //</step 1>
    }
}
