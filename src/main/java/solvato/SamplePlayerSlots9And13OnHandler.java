/*
 * Calls one of two registered "on" actions for every MIDI stroke. The controller's
 * setJogState(deck) result selects slot 13 or slot 9, and the action comes from the
 * ActionRegistry3 singleton's action map and runs straight away.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Switches sample player slot 9 on, or slot 13 while shift is held on the deck.
 */
final class SamplePlayerSlots9And13OnHandler extends MidiStrokeAction {

    private MidiDeckController2 mixer;

    SamplePlayerSlots9And13OnHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        // data2 is ignored, so every message fires; the deck's shift state picks the slot.
        Action action;
        if (this.mixer.setJogState(deck)) {
            action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT13_ON.id);
        } else {
            action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.id);
        }
        // The action gets a null event and must not use it; both ids must be registered, because
        // the lookup result goes unchecked.
        action.actionPerformed(null);
    }
}
