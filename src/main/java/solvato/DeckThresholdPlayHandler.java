/*
 * Ramps up the deck numbered deckNumber when data2 exceeds the mapper's jogThreshold. Values at or
 * below it are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckThresholdPlayHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    DeckThresholdPlayHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        if (midiStroke.getData2() > this.mixer.jogThreshold) {
            this.mixer.getDeck(deckNumber).rampUp();
        }
    }
}
