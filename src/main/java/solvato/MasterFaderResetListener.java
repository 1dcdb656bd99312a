/*
 * Resets the master fader on a right-button click. The reset then reaches the bands through the
 * master's change listener, which shifts them by the difference.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class MasterFaderResetListener extends MouseAdapter {

    private EqualizerPanel panel;

    MasterFaderResetListener(EqualizerPanel equalizerPanel) {
        this.panel = equalizerPanel;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        if ((SwingUtilities.isRightMouseButton(e))) {
            panel.masterSlider.reset();
        } 
    }



}
