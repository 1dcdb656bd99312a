/*
 * Overrides only paint. The Graphics goes through AntialiasHints.apply before BasicLabelUI paints
 * the label, so layout and sizing stay as the basic label UI has them.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label UI installed on the Mac in place of the look-and-feel default; it paints with the look-and-feel rendering hints when "um.antialiased" is set.
 */
public class HeaderLabelUI extends BasicLabelUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(AntialiasHints.apply(g), c);
    }
}
