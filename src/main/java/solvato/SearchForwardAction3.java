/*
 * Relays a search-forward stroke unchanged to the generic search-forward action, always aimed at
 * the active player; if that id has no action, nothing happens.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SearchForwardAction3 extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    SearchForwardAction3(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {

        //<step 1> search forward
        MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_SEARCH_FORWARD);
        if (action != null) {
            action.perform(ms, receiver.preferences.getActivePlayer());
        }
        //</step 1>
    }
}
