package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Nudges a deck's player by a fixed 10 units per event. The direction comes from comparing the
 * data byte with the controller's MIDI center value. Decks other than 1 and 2 are ignored.
 */
final class PitchAdjustAction extends AbstractMidiReceiver {
    private DenonLightController controller;

    PitchAdjustAction(final DenonLightController aController) {
        super();
        controller = aController;
    }

    /**
     * Method perform
     *
     * @param event
     * @param aDeck
     */
    @Override
    public final void perform(final MidiStroke event, int aDeck) {
        if (aDeck == 1) {
            int controlValue = event.getData2();
            // At or below the center the adjustment is +10, above it -10. Deck 2 writes the
            // inverse test, which gives the same result, including +10 at exactly the center.
            if (controlValue <= controller.midiCenterValue) {
                controller.deck1Player.adjustValue(10);
            } else {
                controller.deck1Player.adjustValue(-10);
            }
        } else if (aDeck == 2) {
            int controlValue = event.getData2();
            if (controlValue > controller.midiCenterValue) {
                controller.deck2Player.adjustValue(-10);
            } else {
                controller.deck2Player.adjustValue(10);
            }
        }
    }
}
