/*
 * Paints a plus sign: the CircleIcon outline and horizontal bar, a vertical bar through the
 * centre, and a translucent white fill (alpha 50 of 255).
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Plus icon
 */
public final class PlusIcon extends CircleIcon {
    public PlusIcon() {
        super();
        this.setFillColor(new Color(255, 255, 255, 50));
    }

    public final void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        final Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);

        g2.translate(x, y);
        g2.setColor(this.getFillColor());
        g2.fillOval(0, 0, this.getIconWidth(), this.getIconHeight());
        g2.setColor(this.getStrokeColor());
        g2.setStroke(this.thinStroke);
        g2.drawOval(0, 0, this.getIconWidth(), this.getIconHeight());

        final int xCenter = this.getIconWidth() / 2;
        final int yCenter = this.getIconHeight() / 2;

        g2.setStroke(this.thickStroke);
        g2.drawLine(padding, yCenter, this.getIconWidth() - padding, yCenter);

        // Mirrors the horizontal bar: with the 14-pixel size and padding 4, it runs at x=7 from
        // y=4 to y=10.
        g2.drawLine(xCenter, padding, xCenter, this.getIconHeight() - padding);
        g2.translate(-x, -y);
    }
    
}
