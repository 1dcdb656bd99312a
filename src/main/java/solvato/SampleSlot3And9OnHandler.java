/*
 * While the mapper's slotStates entry for the deck is true, turns on sample player slot 3 for deck
 * 1, or slot 9 for other decks, through the action registry.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlot3And9OnHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    SampleSlot3And9OnHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        Action action = null;
        if (this.mixer.slotStates.get(deckNumber)) {
            if (deckNumber == 1) {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.id);
                action.actionPerformed(null);
            } else {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.id);
                action.actionPerformed(null);
            }
        } else {
            // With slotStates false, the same stroke and deck go to the
            // ACTION_SP_SET_LOOP_ACTIVATE entry of the mapper's action map. That entry must be a
            // MidiStrokeAction for the cast to succeed.
            MidiStrokeAction midiStrokeAction = (MidiStrokeAction) this.mixer.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
            midiStrokeAction.perform(midiStroke, deckNumber);
        }
    }
}
