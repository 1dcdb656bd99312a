/*
 * When a stroke's value is above the controller's MIDI centre value, flips the cue-save-mode
 * preference for that deck; values at or below the centre do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class CueSaveModeHandler extends AbstractMidiReceiver {

    private Radius1000Controller owner;

    CueSaveModeHandler(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        int value;
        if ((value = stroke.getData2()) > this.owner.midiCenterValue) {
            SystemPreferences preferences;
            preferences = SystemPreferences.getInstance();
            // The current flag is read and written back through the SystemPreferences singleton
            // for the same deck number.
            preferences.sp_setCueSaveModeEnabled(deck, !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deck));
        }
    }
}
