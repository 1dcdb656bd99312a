/*
 * Dispatches every MIDI stroke to one of two registered sample player "on" actions. The deck's
 * state from setJogState chooses slot 16 or slot 12, the action is fetched from the
 * ActionRegistry3 singleton's map, and it is run at once.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Switches sample player slot 12 on, or slot 16 while shift is held on the deck.
 */
final class SamplePlayerSlots12And16OnHandler extends MidiStrokeAction {

    private MidiDeckController2 mixer;

    SamplePlayerSlots12And16OnHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        // data2 is ignored, so every message fires; the deck's shift state picks the slot.
        Action action;
        if (this.mixer.setJogState(deck)) {
            action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_ON.id);
        } else {
            action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_ON.id);
        }
        // The event passed is null, so the action must not read it, and both slot ids must be
        // registered, because the lookup result goes unchecked.
        action.actionPerformed(null);
    }
}
