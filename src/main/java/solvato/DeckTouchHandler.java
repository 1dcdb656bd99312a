/*
 * On a value above 64, calls readMidiMode on the deck panel and discards the returned deck, so any
 * effect comes from that call alone.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckTouchHandler extends MidiStrokeAction {
    private EksXp10Handler deckPanel;

    DeckTouchHandler(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        int data2 = midiStroke.getData2();
        if (data2 > 64) {
            this.deckPanel.readMidiMode();
        }
    }
}
