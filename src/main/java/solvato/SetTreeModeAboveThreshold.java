/*
 * On every stroke, sets the translator's file archive tree mode from data2 compared with
 * midiCenterValue. It sets the mode rather than flipping it, so with a center value of 64, a value
 * of 65 always turns tree mode on and 64 always turns it off.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * "Enable tree mode" on the console: the file archive's tree mode follows the control, on above
 * the center value and off at or below it (as TreeModeOnHandler does for the Radius 1000).
 */
final class SetTreeModeAboveThreshold extends MidiStrokeAction {

    private final MidiDeckController controller;

    SetTreeModeAboveThreshold(MidiDeckController controller) {
        this.controller = controller;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int deck) {
        controller.translator.setEnableFATreeMode(stroke.getData2() > controller.midiCenterValue);
    }
}
