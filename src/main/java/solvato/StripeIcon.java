/*
 * Icon that draws a red column thickness pixels wide and size pixels tall: a long bar from the top
 * and a short block at the bottom, with a gap between them. Both dimensions are static fields
 * shared by all instances.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.RectanglePainter;

public final class StripeIcon implements Icon
{
    public static int size = 10;

    public static int thickness = 2;

    private static Color color = new Color(0xff0000);

    private static RectanglePainter topPainter = null;

    private static RectanglePainter bottomPainter = null;

    static
    {
        topPainter = new RectanglePainter();
        topPainter.setFillPaint(color);
        topPainter.setBorderWidth(0f);
        topPainter.setBorderPaint(color);
        topPainter
                .setVerticalAlignment(VerticalAlignment.CENTER);

        bottomPainter = new RectanglePainter();
        bottomPainter.setFillPaint(color);
        bottomPainter.setBorderWidth(0f);
        bottomPainter.setBorderPaint(color);
        bottomPainter
                .setVerticalAlignment(VerticalAlignment.CENTER);
    }

    public final void paintIcon(Component arg0, Graphics arg1,
            int arg2, int arg3)
    {
        Graphics2D g2d = (Graphics2D) arg1;

        // Translating lets both rectangles use coordinates starting at 0,0; the reverse translate
        // afterwards restores the caller's Graphics.
        g2d.translate(arg2, arg3);

        g2d.setColor(color);
        // With size 10 and thickness 2, the top bar fills rows 0 to 5 (height 6) and the bottom
        // block fills rows 8 to 9, which leaves rows 6 and 7 empty.
        g2d.fillRect(0, 0, thickness, size - 2 * thickness);
        g2d.fillRect(0, size - thickness, thickness, thickness);

        g2d.translate(-arg2, -arg3);
    }

    public final int getIconWidth()
    {
        return thickness;
    }

    public final int getIconHeight()
    {
        return size;
    }
}
