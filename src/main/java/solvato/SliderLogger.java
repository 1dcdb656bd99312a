/*
 * Change listener that prints the slider's value and its valueIsAdjusting flag on every change
 * event, so updates during a drag can be told apart from the settled value.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderLogger implements ChangeListener {

    private ScaledSlider slider;
    private LookAndFeelDemoPanel owner;

    SliderLogger(LookAndFeelDemoPanel owner, ScaledSlider slider) {
        this.slider = slider;
    }

    public final void stateChanged(final ChangeEvent e) {
        System.out.println("slider.getValue() = " + this.slider.getValue());
        System.out.println("slider.getValueIsAdjusting() = " + this.slider.getValueIsAdjusting());
    }
}
