/*
 * While the mapper's slotStates entry for the deck is true, turns off sample player slot 6 for
 * deck 1, or slot 12 for other decks.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlot6And12OffHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    SampleSlot6And12OffHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        Action action = null;
        if (this.mixer.slotStates.get(deckNumber)) {
            if (deckNumber == 1) {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT6_OFF.id);
                action.actionPerformed(null);
            } else {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_OFF.id);
                action.actionPerformed(null);
            }
        } else if (System.currentTimeMillis() - this.mixer.lastEventTime > 500L) {
            this.mixer.releasePlayerCue(deckNumber, 2);
        }
    }
}
