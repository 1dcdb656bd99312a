/*
 * Steps one band slider by its major tick spacing per wheel notch, up for negative rotation and
 * down for positive. For example, a spacing of 100 and a rotation of 2 lower it by 200, clamped to
 * the slider's range.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class SliderWheelListener2 implements MouseWheelListener {

    private MasterEqSlider slider;

    private EqualizerPanel panel;

    SliderWheelListener2(EqualizerPanel equalizerPanel, MasterEqSlider slider) {
        this.slider = slider;
    }

    @Override
    public final void mouseWheelMoved(MouseWheelEvent e) {
        final int newValue = slider.getValue() + (-(slider.getMajorTickSpacing() * e.getWheelRotation()));
        slider.setValue(newValue);
    }
}
