/*
 * On a stroke above the controller's centre value, toggles the Radius1000 MIDI preferences' pitch
 * button mode between 0 and 1. Any mode other than 0 is set to 0, so a stored 2 becomes 0 rather
 * than 1.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

final class PitchButtonModeHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    PitchButtonModeHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        if (stroke.getData2() > this.owner.midiCenterValue) {
            int mode;
            if ((mode = MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode()) == 0) {
                MidiPreferences_AmericanAudio_Radius1000.getInstance().setPitchButtonMode(1);
            } else {
                MidiPreferences_AmericanAudio_Radius1000.getInstance().setPitchButtonMode(0);
            }

        }
    }
}
