package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/** Pitch down: a press lowers the deck's pitch by one step (as the pitch down button does, following the slider direction). */
final class PlayHandler extends MidiStrokeAction {

    private final MixerControlMapping controller;

    PlayHandler(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        if (stroke.getData2() < controller.ledOnValue) {
            return;
        }
        final PitchSlider pitch = controller.getDeck(deck).getPitchControl();
        if (SystemPreferences.getInstance().getPitchSliderMode() == 0) {
            pitch.decrease();
        } else {
            pitch.increase();
        }
    }
}
