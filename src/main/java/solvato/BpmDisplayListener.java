/*
 * Listens to the left pitch slider and, unless the preferences show the BPM in the display, sends
 * deck 1's pitch value to the display on each change.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The left pitch slider's listener (BpmChangeListener is the right one): while the display does
 * not show the BPM, deck 1's pitch value is pushed to it.
 */
final class BpmDisplayListener implements ChangeListener {
    private DenonLightController mixer;

    BpmDisplayListener(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void stateChanged(final ChangeEvent event) {
        // The preference is read on every event, so switching the BPM option takes effect at the
        // next slider move without registering the listener again.
        if (!this.mixer.denonPreferences.isShowBPMInDisplay()) {
            // The value is read from the left deck's pitch control, not from the event source.
            DenonLightController.updateBpmDisplay(1, this.mixer.getLeftDeck().getPitchControl().getValue());
        }
    }
}
