/*
 * Paints buttons with BasicButtonUI, but on the Graphics returned by AntialiasHints.apply, so the
 * whole of the base painting runs with those hints.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Button UI installed on the Mac in place of the look-and-feel default; it paints with the look-and-feel rendering hints when "um.antialiased" is set.
 */
public class MetalComboBoxUI2 extends BasicButtonUI {

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(AntialiasHints.apply(g), c);
    }
}
