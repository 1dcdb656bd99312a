/*
 * Icon that fills a red square of side size at the position it is given. Width and height both
 * return the static size field, so changing that field resizes every instance at once.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.RectanglePainter;

public final class SquareIcon implements Icon
{
    public static int size = 4;

    private static Color color = new Color(0xff0000);

    private static RectanglePainter painter = null;

    static
    {
        painter = new RectanglePainter();
        painter.setFillPaint(color);
        painter.setBorderWidth(0f);
        painter.setBorderPaint(color);
        painter
                .setVerticalAlignment(VerticalAlignment.CENTER);
    }

    public final void paintIcon(Component arg0, Graphics arg1,
            int arg2, int arg3)
    {
        Graphics2D g2d = (Graphics2D) arg1;

        // Moving the origin lets the square be drawn from 0,0; the reverse translate below
        // restores the caller's Graphics for whatever paints next.
        g2d.translate(arg2, arg3);

        g2d.setColor(color);
        g2d.fillRect(0, 0, size, size);

        g2d.translate(-arg2, -arg3);
    }

    public final int getIconWidth()
    {
        return size;
    }

    public final int getIconHeight()
    {
        return size;
    }
}
