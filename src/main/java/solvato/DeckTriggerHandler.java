/*
 * Converts the stroke to a centered offset through the receiver. A deck update for deckNumber is
 * scheduled only when that offset is nonzero, so a zero offset is dropped.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckTriggerHandler extends MidiStrokeAction {
    private DeckMidiReceiver manager;

    DeckTriggerHandler(DeckMidiReceiver manager) {
        this.manager = manager;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        int offset = 0;
        if ((offset = this.manager.toCenteredOffset(midiStroke)) != 0) {
            this.manager.scheduleDeckUpdate(deckNumber, offset);
        }
    }
}
