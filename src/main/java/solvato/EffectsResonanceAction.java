/*
 * Lets one control serve two purposes, depending on the active player's effects mode. In effects
 * mode the stroke goes to the generic resonance on/off action, otherwise to the low EQ kill
 * action, both run for the active player.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EffectsResonanceAction extends MidiStrokeAction {

    private Cdj400Receiver receiver;

    EffectsResonanceAction(Cdj400Receiver cdj) {
        receiver = cdj;
    }

    @Override
    public final void perform(MidiStroke ms, int player) {

        // The mode is read on every stroke. Once an EffectsToggleTask has run, the next stroke
        // reaches the other action, and a missing action in either branch just drops the stroke.
        if (receiver.preferences.isEffectsMode(receiver.preferences.getActivePlayer())) {
            //<step 1> effects resonance
            MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
            if (action != null) {
                action.perform(ms, receiver.preferences.getActivePlayer());
            }
            //</step 1>

        } else {
            //<step 1> eq low kill
            MidiStrokeAction action = (MidiStrokeAction)receiver.getActions().get(ActionIds.ACTION_MIXER_EQ_LOW_KILL);
            if (action != null) {
                action.perform(ms, receiver.preferences.getActivePlayer());
            }
            //</step 1>
        }
    }
}
