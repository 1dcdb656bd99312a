/*
 * On a press, toggles the per-deck cue save mode in the system preferences by reading the current
 * value and writing back its negation.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class CueSaveToggleAction extends AbstractMidiReceiver {
    private DenonLightController controller;

    CueSaveToggleAction(final DenonLightController aController) {
        super();
        controller = aController;
    }

    /**
     * Method perform
     *
     * @param event
     */
    @Override
    public final void perform(final MidiStroke event, int aDeck) {
        int controlValue = event.getData2();
        // Values below the threshold leave the mode unchanged, so a press followed by a low-valued
        // release flips it only once.
        if (controlValue >= controller.buttonPressThreshold) {
            // use boolean operator ! to set current value
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(aDeck,
                    !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(aDeck));
        }
    }
}
