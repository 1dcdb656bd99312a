/*
 * Property listener that asks the mixer to refresh deck 2's tempo on any property change, but only
 * while the preferences enable BPM in the display.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class BpmDisplayListener3 implements PropertyChangeListener {
    private DenonLightController mixer;

    BpmDisplayListener3(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void propertyChange(final PropertyChangeEvent event) {
        if (this.mixer.denonPreferences.isShowBPMInDisplay()) {
            this.mixer.updateDeckTempo(2);
        }
    }
}
