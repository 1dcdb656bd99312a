/*
 * Swing change listener that pushes the BPM display model's current value to display 2, but only
 * while the preferences turn the in-display BPM option off.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class BpmChangeListener implements ChangeListener {
    private DenonLightController mixer;

    BpmChangeListener(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void stateChanged(final ChangeEvent event) {
        // BpmDisplayListener3 acts on the opposite value of this flag, so only one of the two
        // reacts at a time.
        if (!this.mixer.denonPreferences.isShowBPMInDisplay()) {
            DenonLightController.updateBpmDisplay(2, this.mixer.bpmDisplay.getValue());
        }
    }
}
