/*
 * Paints a green filled circle with a white check mark, reusing CircleIcon's size, stroke color
 * and thin stroke but drawing two joined segments instead of the horizontal bar.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * check mark icon.
 */
public final class CheckIcon extends CircleIcon {
    /**
     * Default constructor.
     */
    public CheckIcon() {
        super();
        this.setFillColor(new Color(0, 150, 0));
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
        // check icon start
        g2.translate(4, 2);
        // With the origin shifted 4 right and 2 down, the mark runs from (0,5) to (3,7) and then
        // up to (7,0) inside the 14-pixel circle.
        g2.drawLine(0, 5, 3, 7);
        g2.drawLine(3, 7, 7, 0);
        // Undoes both shifts at once, (x, y) and (4, 2), so the caller's origin is restored.
        g2.translate(-x - 4, -y - 2);
    }
    
}
