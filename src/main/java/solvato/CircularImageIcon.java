/*
 * Paints a fixed 80 by 80 Swing icon: a dark grey disc, the wrapped image clipped to a smaller
 * circle inside it, and a white ring around that circle. paintIcon draws these three layers in
 * order, with all positions taken from the icon size and the stroke width. It draws directly on
 * the Graphics it is given, so the hints, colour, stroke and a null clip stay set on it after
 * painting.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import javax.swing.Icon;

final class CircularImageIcon
implements Icon {

    private Image image;
    /**
     * Width 4 with round caps and joins (the library constant for each is 1). The width also sets
     * how far the inner circle is inset in paintIcon.
     */
    private BasicStroke stroke = new BasicStroke(4.0f, 1, 1);


    CircularImageIcon(final Image image) {
        this.image = image;
    }

    @Override
    public final int getIconWidth() {
        // Both dimensions are fixed whatever the image's own size, and paintIcon scales the image
        // into this square.
        return 80;
    }

    @Override
    public final int getIconHeight() {
        return 80;
    }

    @Override
    public final void paintIcon(final Component component, final Graphics graphics, final int x, final int y) {
        final Graphics2D graphics2D = (Graphics2D)graphics;
        graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        graphics2D.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        final Ellipse2D.Double ellipse = new Ellipse2D.Double((double) x, (double) y, (double) this.getIconWidth(), (double) this.getIconHeight());
        // The inner circle is inset by the stroke width minus one and shrunk by twice the width
        // minus one. With width 4 and x = 0 it runs from 3 to 76, so the 4-pixel ring centred on
        // its edge covers about 1 to 5 and stays inside the 80-pixel box.
        final Ellipse2D.Double ellipse2 = new Ellipse2D.Double((double) (x + stroke.getLineWidth() - 1.0f), (double) (y + stroke.getLineWidth() - 1.0f), (double) (this.getIconWidth() + 1  - stroke.getLineWidth() * 2.0f), (double) (this.getIconHeight() + 1 - stroke.getLineWidth() * 2.0f));

        graphics2D.setColor(new Color(0x444444));
        graphics2D.fill(ellipse);

        // Clipping to the inner circle makes the square, full-size image show only as a disc. A
        // null observer means only the pixels already loaded are painted.
        graphics2D.setClip(ellipse2);
        graphics2D.drawImage(this.image, x, y, this.getIconWidth(), this.getIconHeight(), null);

        graphics2D.setColor(Color.white);
        graphics2D.setStroke(stroke);
        // The clip must be cleared before stroking, or the half of the ring lying outside the
        // inner circle would be cut away.
        graphics2D.setClip(null);
        graphics2D.draw(ellipse2);

    }

}
