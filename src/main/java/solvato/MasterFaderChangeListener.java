/*
 * Moves every band slider by the same amount the master fader has moved since the last event, then
 * records the new master value in the panel.
 */
package solvato;

import java.util.Iterator;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MasterFaderChangeListener implements ChangeListener {

    private EqualizerPanel panel;

    MasterFaderChangeListener(EqualizerPanel equalizerPanel) {
        this.panel = equalizerPanel;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        MasterEqSlider slider;
        int current = panel.masterSlider.getValue();
        // For example, lastMasterValue 0 and a master value of 200 raise each band by 200. JSlider
        // clamps at its limits, so a band already at its maximum stays there. Each band's setValue
        // fires its own listener, which updates the native band.
        int difference = (current - panel.lastMasterValue);
        for (Iterator iter = panel.sliders.iterator(); iter.hasNext();) {
            slider = (MasterEqSlider) iter.next();
            slider.setValue(slider.getValue() + difference);
        }
        panel.lastMasterValue = current;
    }

}
