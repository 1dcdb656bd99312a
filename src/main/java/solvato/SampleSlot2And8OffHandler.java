/*
 * Turns off sample player slot 2 for deck 1, or slot 8 for any other deck, by running the
 * registered action. This happens only while the mapper's slotStates entry for that deck is true;
 * otherwise the stroke is ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SampleSlot2And8OffHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    SampleSlot2And8OffHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        Action action = null;
        if (this.mixer.slotStates.get(deckNumber)) {
            if (deckNumber == 1) {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.id);
                action.actionPerformed(null);
            } else {
                action = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF.id);
                action.actionPerformed(null);
            }
        }
    }
}
