/*
 * Sets the deck's entry in the mixer's shiftStates map to true when data2 is at or above
 * midiCenterValue, and to false otherwise. The entry is written before refreshShiftState(deck) is
 * called.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ToggleStateHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    ToggleStateHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        boolean shiftState = epdms.getData2() >= this.mixer.midiCenterValue;
        this.mixer.shiftStates.put(deck, shiftState);
        this.mixer.refreshShiftState(deck);
    }
}
