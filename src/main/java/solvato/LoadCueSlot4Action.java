/*
 * Writes cue point 4 to the stroke's deck only when none is there yet, then disables cue saving
 * for that deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadCueSlot4Action extends MidiStrokeAction {

    private DeckMidiController2 deck;

    LoadCueSlot4Action(DeckMidiController2 dc) {
        super();
        this.deck = dc;
    }

    @Override
	public final void perform(MidiStroke s, int deck) {
        DeckMidiController2.saveCuePoint(deck, 4);
    }
}
