package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Arrow icon class.
 * 
 */
final class SortArrowIcon implements Icon {
    /** Whether the ascending arrow is drawn. */
    private boolean ascending;
    
    /** Icon size. */
    private int size;
    
    /**
     * Instantiates a new sort arrow icon.
     * 
     * @param ascending whether the ascending arrow is drawn.
     * @param size the icon size.
     */
    public SortArrowIcon(final boolean ascending, final int size) {
        this.ascending = ascending;
        this.size = size;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    @Override
    public final void paintIcon(final Component c, final Graphics g, 
            final int x, final int y) {
        // Shades are derived from the component's background so the arrow looks embossed. Without
        // a component, gray is used.
        Color color = c == null ? Color.GRAY : c.getBackground();
        
        // triangle width: half the icon size, scaled by 0.8
        int dx = (int) (size / 2 * Math.pow(0.8, 1.0));
        // dx is half the size (integer division) times 0.8, truncated: size 12 gives 6 * 0.8 =
        // 4.8, so 4.
        int dy;
        int top;
        
        // For size 12 ascending, top = y + 10 - 4 = y + 6, and the apex lies 4 px below the base
        // line.
        if (ascending) {
            dy = dx;
            
            // Align icon (roughly) with font baseline.
            top = y + 5 * size / 6 - dy;
        } else {
            dy = -dx;
            
            // Align icon (roughly) with font baseline.
            top = y + 5 * size / 6;
        }
           
        int shift = (ascending ? 1 : -1);
        g.translate(x, top);
        
        // back diagonal.
        g.setColor(color.darker());
        g.drawLine(dx / 2, dy, 0, 0);
        // Each edge is drawn twice, one pixel apart toward the apex, making it two pixels thick.
        g.drawLine(dx / 2, dy + shift, 0, shift);
        
        // front diagonal.
        g.setColor(color.brighter());
        g.drawLine(dx / 2, dy, dx, 0);
        g.drawLine(dx / 2, dy + shift, dx, shift);
        
        // horizontal.
        if (ascending) {
            g.setColor(color.darker().darker());
        } else {
            g.setColor(color.brighter().brighter());
        }
        g.drawLine(dx, 0, 0, 0);
        
        g.setColor(color);
        // Undoes the translation so later painting with this Graphics is not shifted.
        g.translate(-x, -top);
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconWidth()
     */
    @Override
    public final int getIconWidth() {
        return size;
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconHeight()
     */
    @Override
    public final int getIconHeight() {
        return size;
    }
}
