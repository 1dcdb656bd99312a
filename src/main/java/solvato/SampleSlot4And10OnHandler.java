/*
 * While slotStates for the deck is true, turns on sample player slot 4 for deck 1, or slot 10 for
 * other decks. Otherwise it records the current time in the mapper's lastEventTime and triggers
 * cue 0 of the deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlot4And10OnHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    SampleSlot4And10OnHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        Action action = null;
        if (this.mixer.slotStates.get(deckNumber)) {
            if (deckNumber == 1) {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_ON.id);
                action.actionPerformed(null);
            } else {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_ON.id);
                action.actionPerformed(null);
            }
        } else {
            // The stored time lets the matching off handler skip the cue release when it comes
            // within 500 ms of this trigger.
            this.mixer.lastEventTime = System.currentTimeMillis();
            this.mixer.triggerPlayerCue(deckNumber, 0);
        }
    }
}
