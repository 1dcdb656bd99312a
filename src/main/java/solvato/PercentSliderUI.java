/*
 * Hands BasicSliderUI.paint the Graphics that AntialiasHints.apply returns and leaves the painting
 * itself to the superclass. There is one instance per slider.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Slider UI of the percent sliders (volume, pitch), installed on the Mac in place of the
 * look-and-feel default; it paints with the look-and-feel rendering hints when "um.antialiased"
 * is set.
 */
public class PercentSliderUI extends BasicSliderUI {

    public PercentSliderUI(JSlider slider) {
        super(slider);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(AntialiasHints.apply(g), c);
    }
}
