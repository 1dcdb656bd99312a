/*
 * Clicks the pitch reset button of the deck numbered deckNumber once data2 exceeds the mapper's
 * jogThreshold. Lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckThresholdClickHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    DeckThresholdClickHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        if (midiStroke.getData2() > this.mixer.jogThreshold) {
            this.mixer.getDeck(deckNumber).getPitchResetButton().doClick(0);
        }
    }
}
