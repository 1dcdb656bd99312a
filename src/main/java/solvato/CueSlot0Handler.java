/*
 * Sets cue point 0 of the given deck from a controller stroke. The choice between clearing and
 * toggling depends on the boolean that setJogState(deck) returns.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CueSlot0Handler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    CueSlot0Handler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        // When setJogState returns true, the slot is cleared whatever data2 is. Otherwise only
        // values at or above midiCenterValue toggle it, so releases below the center are ignored.
        boolean jogState = this.mixer.setJogState(deck);

        if (jogState) {
            this.mixer.clearCuePoint(deck, 0);
        } else if (epdms.getData2() >= this.mixer.midiCenterValue) {
            this.mixer.toggleCuePoint(deck, 0);
        }
    }
}
