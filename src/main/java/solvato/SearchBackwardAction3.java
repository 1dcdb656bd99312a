/*
 * Relays a search-backward stroke unchanged to the generic search-backward action, always aimed at
 * the active player; if that id has no action, nothing happens.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SearchBackwardAction3 extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    SearchBackwardAction3(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {

        //<step 1> search backward
        MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_SEARCH_BACKWARD);
        if (action != null) {
            action.perform(ms, receiver.preferences.getActivePlayer());
        }
        //</step 1>
    }
}
