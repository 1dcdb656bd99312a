/*
 * Reads the stroke's second data byte: at or above the controller's center value it begins vinyl
 * jog on the deck, below it ends vinyl jog.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/** The jog wheel pressed (touched): the deck is held for scratching until it is let go. */
final class FeatureToggleHandler extends MidiStrokeAction {

    private final MidiDeckController controller;

    FeatureToggleHandler(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        if (stroke.getData2() >= controller.midiCenterValue) {
            controller.beginVinylJog(deck);
        } else {
            controller.endVinylJog(deck);
        }
    }
}
