/*
 * Maps a pitch fader stroke onto the tempo slider of the deck from readMidiMode, with the range
 * inverted so that higher data2 gives a lower value.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.ShortMessage;

final class PitchFaderHandler2 extends MidiStrokeAction {
    private EksXp10Handler deckPanel;

    PitchFaderHandler2(EksXp10Handler deckPanel) {
        this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
        ShortMessage shortMessage = midiStroke.getShortMessage();
        int data2 = shortMessage.getData2();
        // coarse byte plus fine byte, mapped inversely onto 0..10000
        double tempoValue = 10000.0 - (data2 + shortMessage.getData1() / 1000.0) * 10000.0 / 127.0;
        // For example, data2 64 with data1 0 gives 10000 minus 5039.37, which truncates to 4960,
        // and data2 127 gives 0.
        this.deckPanel.readMidiMode().getTempoSlider().setCurrentValue((int) tempoValue);
    }
}
