/*
 * Whenever the attached button fires, calls reset on the ScaledSlider passed at construction;
 * LookAndFeelDemoPanel wires it to "Change Slider".
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SliderAction implements ActionListener {

    private ScaledSlider slider;
    private LookAndFeelDemoPanel owner;

    SliderAction(LookAndFeelDemoPanel owner, ScaledSlider slider) {
        this.slider = slider;
    }

    public final void actionPerformed(final ActionEvent e) {
        this.slider.reset();
    }
}
