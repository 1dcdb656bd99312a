/*
 * Draws a 14 by 14 pixel icon: a filled circle with a thin outline and a thick horizontal bar
 * across its middle. Subclasses keep the colors and strokes and override paintIcon to draw other
 * marks. The bar inset is a static field, so every instance, subclasses included, shares one
 * value.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.Icon;

/**
 * Circle icon with a horizontal line; base class of
 * {@link solvato.PlusIcon} and {@link solvato.CheckIcon}.
 */
public class CircleIcon implements Icon {
    private Stroke getThinStroke() {
        return this.thinStroke;
    }
    
    private void setThinStroke(final Stroke stroke) {
        this.thinStroke = stroke;
    }
    
    private Stroke getThickStroke() {
        return this.thickStroke;
    }
    
    private void setThickStroke(final Stroke stroke) {
        this.thickStroke = stroke;
    }
    
    private static int getPadding() {
        return padding;
    }
    
    private static void setPadding(final int iconPadding) {
        padding = iconPadding;
    }
    
    public final void setFillColor(final Color c) {
        this.fillColor = c;
    }

    public final void setStrokeColor(final Color strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        // The Graphics passed in must be a Graphics2D, or this cast throws ClassCastException.
        final Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                  RenderingHints.VALUE_ANTIALIAS_ON);

        // Moving the origin to (x, y) lets every shape below use icon-relative coordinates;
        // translate(-x, -y) at the end gives the caller back its origin.
        g2.translate(x, y);
        g2.setColor(this.fillColor);
        g2.fillOval(0, 0, this.getIconWidth(), this.getIconHeight());
        g2.setColor(this.strokeColor);
        g2.setStroke(this.thinStroke);
        g2.drawOval(0, 0, this.getIconWidth(), this.getIconHeight());

        final int yCenter = this.getIconHeight() / 2;

        g2.setStroke(this.thickStroke);
        // With width 14 and padding 4, the bar runs from x=4 to x=10 at y=7.
        g2.drawLine(padding, yCenter, this.getIconWidth() - padding, yCenter);
        g2.translate(-x, -y);
    }

    /**
     * The fixed size also drives the drawn circle and bar, so overriding these methods resizes the
     * painted shapes as well.
     */
    public int getIconWidth() {
        return 14;
    }

    public int getIconHeight() {
        return 14;
    }

    /**
     * Returns the fill color.
     *
     * @return Color
     */
    public final Color getFillColor() {
        return this.fillColor;
    }

    /**
     * @return color of the strokes
     */
    public final Color getStrokeColor() {
        return this.strokeColor;
    }

    /**
     * Protected so subclass paintIcon methods can reuse them: the thin stroke outlines the circle
     * and the thick one draws the bars.
     */
    protected Stroke thinStroke = new BasicStroke(1.7f, BasicStroke.CAP_ROUND,
            BasicStroke.JOIN_ROUND);
    protected Stroke thickStroke = new BasicStroke(2, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND);

    /**
     * Inset of each bar end from the icon edge.
     */
    protected static int padding = 4;

    private Color fillColor = new Color(202, 1, 0, 255);

    private Color strokeColor = new Color(255, 255, 255, 255);
}
