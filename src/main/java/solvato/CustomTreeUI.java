/*
 * Wraps the text field's painting in antialias hints.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.plaf.basic.BasicTextFieldUI;

/**
 * Text field UI installed on the Mac in place of the look-and-feel default; it paints with the look-and-feel rendering hints when "um.antialiased" is set.
 */
public class CustomTreeUI extends BasicTextFieldUI {

    @Override
    protected void paintSafely(Graphics g) {
        // The graphics returned by AntialiasHints.apply is what all of the base painting draws on,
        // text and caret alike.
        super.paintSafely(AntialiasHints.apply(g));
    }
}
