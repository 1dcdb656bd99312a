package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handles the back-to-top button by resetting the deck's border label value to zero.
 */
final class BackToTopHandler extends AbstractMidiReceiver {

    //--- instance variables ---
    private AbstractDeckController owner;

    //--- constructor ---
    BackToTopHandler(AbstractDeckController value) {
        owner = value;
    }

    //--- item press ---
    @Override
    public final void perform(MidiStroke value, int deckCode) {
        // Values at or below 64 are ignored; above 64 sets the deck's border label to 0.0.
        if (value.getData2() > 64) {
            owner.getDeck(deckCode).getBarSearchSlider().setVolume(0.0);
        }
    }
}
