/*
 * Handles a pitch button stroke. A value below the controller's ledOnValue is ignored; otherwise
 * the deck's pitch slider moves one step, in a direction set by the subclass flag together with
 * the pitch slider mode preference.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * A pitch button of a MixerControlMapping device: a press moves the deck's pitch by one step up
 * or down, as the deck's pitch buttons do, following the slider direction (pitch slider mode 0:
 * up is increase).
 */
abstract class PitchStepHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;
    private final boolean up;

    PitchStepHandler(final MixerControlMapping controller, final boolean up) {
        this.controller = controller;
        this.up = up;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        // Only strokes with a value at or above ledOnValue move the pitch.
        if (stroke.getData2() < controller.ledOnValue) {
            return;
        }
        final PitchSlider pitch = controller.getDeck(deck).getPitchControl();
        // Example: mode 0 with up true gives true == true, so increase. Any other mode with up
        // true gives decrease, and up false reverses both cases.
        if ((SystemPreferences.getInstance().getPitchSliderMode() == 0) == up) {
            pitch.increase();
        } else {
            pitch.decrease();
        }
    }
}
