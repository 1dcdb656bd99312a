/*
 * Clicks the cue start button of the deck given by readMidiMode when data2 exceeds 64. deckNumber
 * is ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSyncButtonHandler extends MidiStrokeAction {
    private EksXp10Handler deckPanel;

    DeckSyncButtonHandler(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        if (midiStroke.getData2() > 64) {
            this.deckPanel.readMidiMode().getCueStartButton().doClick(0);
        }
    }
}
