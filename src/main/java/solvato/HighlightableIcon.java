package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * provides "selectable" Background on the {@link solvato.TriangleIcon}.
 */
public final class HighlightableIcon implements Icon, Highlightable {
    /**
     * Creates a new HighlightableIcon from given parameters.
     *
     * @param anOrientation triangle orientation, currently ignored
     * @param aSize size of the triangle
     * @param aBackgroundColor background color of the icon.
     * @param aColor of triangle graphics
     * @param aHighlightColor of triangle graphics when selected
     */
    public HighlightableIcon(final int anOrientation,
                             final Dimension aSize,
                             final Color aBackgroundColor,
                             final Color aColor,
                             final Color aHighlightColor) {
        this.backgroundColor = aBackgroundColor;
        this.normalColor = aColor;
        this.highlightColor = aHighlightColor;
        // anOrientation is not used; the triangle always gets the fixed orientation passed here.
        this.innerIcon = new TriangleIcon(2, aSize, aColor);
    }

    public final void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        final Graphics2D g2 = (Graphics2D) g;

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                  RenderingHints.VALUE_ANTIALIAS_ON);

        // only paint background, if highlighted
        if (this.highlighted) {
            // The origin is restored right after the fill, because the inner icon is painted at
            // absolute coordinates.
            g.translate(x, y);
            g2.setColor(this.backgroundColor);
            g2.fillRoundRect(0, 0, this.getIconWidth(), this.getIconHeight(),
                this.arc, this.arc);
            g.translate(-x, -y);
            // the triangle should be highlighted
            this.innerIcon.color = this.highlightColor;
        } else {
            // innerIcon.color is reset on every paint, so each paint picks the right colour after
            // a highlight change.
            this.innerIcon.color = this.normalColor;
        }
        
        // Half the padding on each side centres the triangle: 3 pixels across and 4 down.
        this.innerIcon.paintIcon(c, g, x + (this.horizontalPadding / 2),
            y + (this.verticalPadding / 2));
    }

    public final int getIconWidth() {
        // The triangle width plus 6 and its height plus 8 make up the highlight area.
        return this.innerIcon.getIconWidth() + this.horizontalPadding;
    }

    public final int getIconHeight() {
        return this.innerIcon.getIconHeight() + this.verticalPadding;
    }

    public final void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    private boolean highlighted = false;
    /**
     * horizontal padding for the triangle.
     */
    private int horizontalPadding = 6;
    private int verticalPadding = 8;

    private int arc = 4;
    private TriangleIcon innerIcon;

    private Color highlightColor;
    private Color backgroundColor;
    private Color normalColor;

}
