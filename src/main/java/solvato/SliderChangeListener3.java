/*
 * Ties one band slider to its band index: every value change is passed to
 * EqualizerPanel.setBandValue, and the panel is repainted so the line through the thumbs follows
 * the moved slider.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderChangeListener3 implements ChangeListener {

    private int sliderIndex;

    private MasterEqSlider slider;

    private EqualizerPanel panel;

    SliderChangeListener3(EqualizerPanel equalizerPanel, int i, MasterEqSlider slider) {
        this.panel = equalizerPanel;
        this.sliderIndex = i;
        this.slider = slider;
    }

    @Override
    public final void stateChanged(ChangeEvent e) {
        panel.setBandValue(sliderIndex, (double) slider.getValue());
        panel.repaint();
    }

}
