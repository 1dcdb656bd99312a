/*
 * While the mapper's slotStates entry for the deck is true, turns off sample player slot 4 for
 * deck 1, or slot 10 for other decks.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlot4And10OffHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    SampleSlot4And10OffHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        Action action = null;
        if (this.mixer.slotStates.get(deckNumber)) {
            if (deckNumber == 1) {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT4_OFF.id);
                action.actionPerformed(null);
            } else {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT10_OFF.id);
                action.actionPerformed(null);
            }
        }
        // Whatever slotStates holds, cue 0 of the deck is released only when more than 500 ms have
        // passed since lastEventTime. For example, a release 300 ms after the trigger skips the
        // release call.
        if (System.currentTimeMillis() - this.mixer.lastEventTime > 500L) {
            this.mixer.releasePlayerCue(deckNumber, 0);
        }
    }
}
