/*
 * Stores deckNumber as the mapper's selected deck and sets exactly one of the two mapped deck
 * keys. deckKey1 is set for deck 1 and deckKey2 for any other number, so both keys are never set
 * together.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSwitchHandler extends MidiStrokeAction {
    private HerculesDeckMapper mixer;

    DeckSwitchHandler(HerculesDeckMapper mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        this.mixer.selectedDeck = deckNumber;
        if (this.mixer.selectedDeck == 1) {
            this.mixer.setMappedKey(this.mixer.deckKey1, true);
            this.mixer.setMappedKey(this.mixer.deckKey2, false);
        } else {
            this.mixer.setMappedKey(this.mixer.deckKey1, false);
            this.mixer.setMappedKey(this.mixer.deckKey2, true);
        }
    }
}
