/*
 * Paints a filled triangle as the sort arrow, shrinking it for each lower sort priority. Width and
 * height both report the given size.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

final class SortArrowIcon2 implements Icon {

    private boolean ascending;
    private int depth;
    private int size;

    public SortArrowIcon2(boolean ascending, int size, int depth) {
        this.ascending = ascending;
        this.size = size;
        this.depth = depth;
    }

    public final void paintIcon(Component component, Graphics g, int i, int j) {
        // Without a component, black is used.
        Color color = component == null? Color.BLACK : component.getBackground();

        // In a compound sort, make each successive triangle 20%
        // smaller than the previous one.
        int dx = (int) (size / 1.7 * Math.pow(0.8, depth));
        // With size 12, depth 0 gives dx = 7 and depth 1 gives dx = 5. When ascending, dy is
        // positive, so the apex lies below the base.
        int dy = ascending ? dx : -dx;

        // Align icon (roughly) with font baseline.
        j += 5 * size / 6 + (ascending ? -dy : 0);
         
        // Drawing happens relative to (i, j); the translate at the end restores the caller's
        // origin.
        g.translate(i, j);

        int xPoints[];
        int yPoints[];
        xPoints = new int[3];
        yPoints = new int[3];
        xPoints[0] = 0;
        yPoints[0] = 0;
        xPoints[1] = dx;
        yPoints[1] = 0;
        xPoints[2] = dx / 2;
        yPoints[2] = dy;
        g.fillPolygon(xPoints, yPoints, 3);

        g.setColor(color);
        g.translate(-i, -j);
        
    }

    public final int getIconWidth() {
        return size;
    }

    public final int getIconHeight() {
        return size;
    }
}
