package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Resets the deck's border label value to zero when the stroke value exceeds the MIDI center value.
 */
final class PitchResetHandler extends AbstractMidiReceiver {

    //--- instance variables ---
    private MidiDeckController owner;

    //--- constructor ---
    PitchResetHandler(MidiDeckController value) {
        owner = value;
    }

    //--- translation ---
    @Override
    public final void perform(MidiStroke stroke, int deckCode) {
        // Values at or below the center value are ignored; only strokes above it reset the label
        // to zero.
        if (stroke.getData2() > owner.midiCenterValue) {
            owner.getDeck(deckCode).getBarSearchSlider().setValue(0.0);
        }
    }
}
