/*
 * Passes a pitch/time switch stroke to the action under the generic switch id, run for the active
 * player from preferences; the stroke is dropped when no action is registered.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SwitchPitchTimeAction extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    SwitchPitchTimeAction(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {

        //<step 1> switch pitch / time
        MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        if (action != null) {
            action.perform(ms, receiver.preferences.getActivePlayer());
        }
        //</step 1>
    }
}
