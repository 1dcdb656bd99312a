/*
 * Paints the toggle button as the basic UI does, then fills a small arrow over it in the
 * foreground colour.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * UI of a chooser button: the toggle button with a small arrow at its right edge that marks the
 * popup of choices.
 */
public class CugButtonUI extends BasicToggleButtonUI {

    private static final int ARROW_WIDTH = 7;

    @Override
    public void paint(Graphics g, JComponent c) {
        Graphics2D g2 = (Graphics2D) g;
        // Antialiasing is set before the base painting, so it smooths the button's text as well as
        // the arrow.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g2, c);

        AbstractButton button = (AbstractButton) c;
        Insets insets = button.getInsets();
        // The arrow sits inside the right inset. For a button 60 wide and 20 high with a right
        // inset of 4, x is 49 and y is 9, giving the points (49,8), (56,8) and (52,12): a downward
        // triangle 7 wide and 4 high.
        int x = button.getWidth() - insets.right - ARROW_WIDTH;
        int y = button.getHeight() / 2 - 1;
        Polygon arrow = new Polygon();
        arrow.addPoint(x, y - 1);
        arrow.addPoint(x + ARROW_WIDTH, y - 1);
        arrow.addPoint(x + ARROW_WIDTH / 2, y + 3);
        // A disabled button gets a brighter arrow.
        g2.setColor(button.isEnabled() ? button.getForeground() : button.getForeground().brighter());
        g2.fillPolygon(arrow);
    }
}
