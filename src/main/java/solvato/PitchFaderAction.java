/*
 * Splits pitch fader strokes by value. A value exactly at the MIDI center goes to the action under
 * the generic pitch reset id. Any other value goes to the generic pitch fader action. Both run for
 * the active player, and a missing action drops the stroke.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchFaderAction extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    PitchFaderAction(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {
        System.out.println("ms.getData2() = " + ms.getData2());
        // Only an exact match counts as centered: a value one step either side of midiCenterValue
        // goes to the fader branch, not to reset.
        if (ms.getData2() == receiver.midiCenterValue) {
            //<step 1> pitch reset
            MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_PITCH_RESET);
            if (action != null) {
                action.perform(ms, receiver.preferences.getActivePlayer());
            }
            //</step 1>
        } else {
            //<step 1> pitch fader
            MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_SP_PITCH_FADER);
            if (action != null) {
                action.perform(ms, receiver.preferences.getActivePlayer());
            }
            //</step 1>
        }
    }
}
