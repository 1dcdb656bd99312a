/*
 * Swing border that the drop-marking renderer puts on an active drop-target cell: it reserves
 * three pixels at the bottom and paints the drop-on-leaf picture, if the resource was found, plus
 * a short dark-gray line near the bottom edge.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.border.Border;

class DropOnLeafBorder implements Border {
    private static Insets borderInsets = new Insets(0, 0, 3, 0);
    private ImageIcon icon;

    public DropOnLeafBorder() {
        URL resdir = DropOnLeafBorder.class.getResource("/res/pics/drop-on-leaf.png");

        if (resdir != null) {
            icon = new ImageIcon(resdir);
        }
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // The origin moves to the last pixel row of the area, so the icon at y -8 and the line
        // from x 24 to 48 at y -4 sit just above the bottom edge.
        g.translate(x, y + height - 1);

        if (icon != null) {
            icon.paintIcon(c, g, 8, -8);
        }

        g.setColor(Color.DARK_GRAY);
        g.drawLine(24, -4, 48, -4);

        // Undoing the translation hands the Graphics back to the caller in its original state.
        g.translate(-x, -(y + height - 1));
    }

    public Insets getBorderInsets(Component c) {
        return borderInsets;
    }

    public boolean isBorderOpaque() {
        return false;
    }
}
