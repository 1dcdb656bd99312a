/*
 * On a press above 64, ramps the play button of the deck from readMidiMode. It ramps up while the
 * player reports playing, and down asynchronously otherwise. deckNumber is not read, and values of
 * 64 or less do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckPlayToggleHandler2 extends MidiStrokeAction {
    private EksXp10Handler deckPanel;

    DeckPlayToggleHandler2(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        int data2 = midiStroke.getData2();
        if (data2 > 64) {
            SoundPlayerPanel soundPlayerPanel = this.deckPanel.readMidiMode();
            if (soundPlayerPanel.getPlayer().isPlaying()) {
                soundPlayerPanel.getPlayButton().rampUp();
            } else {
                soundPlayerPanel.getPlayButton().rampDownAsync();
            }
        }
    }
}
