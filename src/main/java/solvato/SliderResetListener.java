/*
 * Sets its band slider to 5000 on a right-button click. As with any setValue, the slider's change
 * listener then sends the new value to the native band.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class SliderResetListener extends MouseAdapter {
    
    private MasterEqSlider slider;

    private EqualizerPanel panel;

    SliderResetListener(EqualizerPanel equalizerPanel, MasterEqSlider slider) {
        this.slider = slider;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if ((SwingUtilities.isRightMouseButton(e))) {
           slider.setValue(5000); 
        }
    }

}
