package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Stores on the controller whether the button is held down.
 */
final class ShiftHeldAction extends MidiStrokeAction {

    ShiftHeldAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        // Pressed means at or above ledOnValue. Any lower value, including release, clears the
        // flag.
        boolean held = stroke.getData2() >= mixer.ledOnValue;
        // CueHoldAction reads this flag to choose between setting the start time and clicking cue.
        mixer.unusedFlag = held;
    }

    private AbstractDeckController mixer;
    private boolean pending;
}
