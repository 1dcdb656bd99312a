package solvato;

import com.solvato.midi.MidiStroke;

final class DeckCueButtonHandler extends MidiStrokeAction {
    private EksXp10Handler deckPanel;

    DeckCueButtonHandler(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        // Values above 64 click the play button of the deck from readMidiMode, ignoring
        // deckNumber.
        if (midiStroke.getData2() > 64) {
            this.deckPanel.readMidiMode().getPlayButton().doClick(0);
        }
    }
}
