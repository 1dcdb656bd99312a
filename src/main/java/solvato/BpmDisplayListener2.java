package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class BpmDisplayListener2 implements PropertyChangeListener {
    private DenonLightController controller;

    BpmDisplayListener2(final DenonLightController aController) {
        controller = aController;
    }

    /**
     * Method propertyChange
     *
     * @param aPropertyChangeEvent
     */
    @Override
    public final void propertyChange(final PropertyChangeEvent aPropertyChangeEvent) {
        // Any property change refreshes deck 1 only, whatever property or value changed, and only
        // while BPM display is on.
        if (controller.denonPreferences.isShowBPMInDisplay()) {
            // gespeicherter BPM-Wert nur verwenden wenn die Anzeige noch nicht ausgeschaltet wurde          
            controller.updateDeckTempo(1);
        }
    }
}
