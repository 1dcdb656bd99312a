/*
 * While the mapper's slotStates entry for the deck is true, turns on sample player slot 2 for deck
 * 1, or slot 8 for other decks, through the action registry.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlot2And8OnHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    SampleSlot2And8OnHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        Action action = null;
        if (this.mixer.slotStates.get(deckNumber)) {
            if (deckNumber == 1) {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.id);
                action.actionPerformed(null);
            } else {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.id);
                action.actionPerformed(null);
            }
        } else {
            // With slotStates false, the same stroke and deck go to the ACTION_SP_SET_LOOP_OUT
            // entry of the mapper's action map. That entry must be a MidiStrokeAction for the cast
            // to succeed.
            MidiStrokeAction midiStrokeAction = (MidiStrokeAction) this.mixer.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_OUT);
            midiStrokeAction.perform(midiStroke, deckNumber);
        }
    }
}
