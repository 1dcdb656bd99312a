/*
 * Keeps a panel's border title in step with a slider: on every change event it sets the title to
 * "Value: " plus the slider's current value, for example "Value: 50".
 */
package solvato;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderChangeListener2 implements ChangeListener {

    private JPanel panel;
    private JSlider slider;
    private SliderDemoPanel owner;

    SliderChangeListener2(SliderDemoPanel owner, JPanel panel, JSlider slider) {
        this.panel = panel;
        this.slider = slider;
    }

    public final void stateChanged(final ChangeEvent e) {
        BorderFactory2.setBorderTitle(panel, "Value: " + slider.getValue());
    }
}
