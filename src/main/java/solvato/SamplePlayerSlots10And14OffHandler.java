/*
 * perform looks the action up in the shared ActionRegistry3 map by id on every message and calls
 * it with a null event. The slot actions therefore must not need the event.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Switches sample player slot 10 off, or slot 14 while shift is held on the deck.
 */
final class SamplePlayerSlots10And14OffHandler extends MidiStrokeAction {

    private MidiDeckController2 mixer;

    SamplePlayerSlots10And14OffHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        // data2 is ignored, so every message fires; the deck's shift state picks the slot.
        Action action;
        // The result of setJogState for this deck chooses the slot: true gives slot 14, false
        // gives slot 10.
        if (this.mixer.setJogState(deck)) {
            action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT14_OFF.id);
        } else {
            action = ActionRegistry3.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.id);
        }
        action.actionPerformed(null);
    }
}
