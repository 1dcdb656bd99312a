/*
 * On a press above jogThreshold, toggles the mapper's selected deck and ignores deckNumber. An
 * active deck is ramped down asynchronously and an inactive one is ramped up. Values at or below
 * the threshold do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckPlayPauseHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    DeckPlayPauseHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        int data2 = midiStroke.getData2();
        if (data2 > this.mixer.jogThreshold) {
            if (this.mixer.getDeck(this.mixer.selectedDeck).isActive()) {
                this.mixer.getDeck(this.mixer.selectedDeck).getPlayButton().rampDownAsync();
            } else {
                this.mixer.getDeck(this.mixer.selectedDeck).getPlayButton().rampUp();
            }
        }
    }
}
