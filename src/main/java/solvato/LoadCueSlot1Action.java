/*
 * Stores cue point 1 on the deck the stroke came from, unless already set, then switches off that
 * deck's cue save mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadCueSlot1Action extends MidiStrokeAction {

    private DeckMidiController2 deck;

    LoadCueSlot1Action(DeckMidiController2 dc) {
        super();
        this.deck = dc;
    }

    @Override
	public final void perform(MidiStroke midiStroke, int deckIndex) {
        DeckMidiController2.saveCuePoint(deckIndex, 1);
    }
}
