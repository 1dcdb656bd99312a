/*
 * Flips the controller's sample cue mode between 0 and 1, but only on a stroke whose value is 0;
 * any nonzero mode becomes 0, and other stroke values are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SampleCueModeToggleHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    SampleCueModeToggleHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        int mode;
        if (stroke.getData2() == 0) {
            if ((mode = this.owner.midiPreferences.getSampleCueMode()) == 0) {
                this.owner.midiPreferences.setSampleCueMode(1);
            } else {
                this.owner.midiPreferences.setSampleCueMode(0);
            }

        }
    }
}
