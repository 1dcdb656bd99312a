/*
 * Clicks the pitch switch button of the deck returned by readMidiMode once data2 reaches
 * activationThreshold. The deckNumber argument is never read.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckLoadButtonHandler extends MidiStrokeAction {
    private EksXp10Handler deckPanel;

    DeckLoadButtonHandler(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        if (midiStroke.getData2() >= this.deckPanel.activationThreshold) {
            this.deckPanel.readMidiMode().getPitchSwitchButton().doClick(0);
        }
    }
}
