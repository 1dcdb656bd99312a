/*
 * Steps the master fader by its major tick spacing per wheel notch: a rotation of -1 (wheel turned
 * away from the user) adds one spacing, +1 subtracts one, and a spacing of 0 makes the wheel do
 * nothing.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class MasterFaderWheelListener implements MouseWheelListener {

    private EqualizerPanel panel;

    MasterFaderWheelListener(EqualizerPanel equalizerPanel) {
        this.panel = equalizerPanel;
    }

    @Override
    public final void mouseWheelMoved(MouseWheelEvent e) {
        panel.masterSlider.setValue(panel.masterSlider.getValue() + (-(panel.masterSlider.getMajorTickSpacing() * e.getWheelRotation())));
    }

}
