/*
 * Runs on the Swing event thread and sets the deck's pitch control from the stroke's second data
 * byte, passing 63 as setValue's second argument.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckTempoRunnable implements Runnable {

    private int deckIndex;
    private MidiStroke stroke;
    private DeckTempoHandler handler;

    DeckTempoRunnable(DeckTempoHandler handler, int deckIndex, MidiStroke stroke) {
        this.handler = handler;
        this.deckIndex = deckIndex;
        this.stroke = stroke;
    }

    @Override
    public final void run() {
        this.handler.owner.getDeck(this.deckIndex).getPitchControl().setValue(this.stroke.getData2(), 63);
    }
}
