/*
 * Paints the scheme's background and selection bands first, then lets BasicTreeUI draw handles and
 * rows on top, so the bands sit behind the text. With no scheme set, paint is just the basic tree
 * painting.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTreeUI;

/**
 * Tree look that takes its colours from a ColorScheme2: the tree is filled with the background
 * colour, each selected row gets a band of the selection colour across the whole width, and the
 * text is drawn in the foreground colour.
 */
public class ColoredTreeUI extends BasicTreeUI {

    private ColorScheme2 colorScheme;

    public void setColorScheme(ColorScheme2 colorScheme) {
        this.colorScheme = colorScheme;
        // tree is null before installUI, so a scheme set earlier reaches only paint, not the
        // tree's own colours.
        if (tree != null) {
            tree.setBackground(colorScheme.getBackgroundColor());
            tree.setForeground(colorScheme.getForegroundColor());
            tree.repaint();
        }
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        if (colorScheme != null) {
            Rectangle clip = g.getClipBounds();
            if (clip == null) {
                // Without a clip the whole component is filled.
                clip = new Rectangle(0, 0, c.getWidth(), c.getHeight());
            }
            g.setColor(colorScheme.getBackgroundColor());
            g.fillRect(clip.x, clip.y, clip.width, clip.height);
            int[] rows = tree.getSelectionRows();
            if (rows != null) {
                g.setColor(colorScheme.getSelectionColor());
                for (int row : rows) {
                    Rectangle bounds = getPathBounds(tree, tree.getPathForRow(row));
                    if (bounds != null) {
                        // Bands start at x 0 and span the component width instead of the row
                        // bounds, so the highlight covers the indent too.
                        g.fillRect(0, bounds.y, c.getWidth(), bounds.height);
                    }
                }
            }
        }
        super.paint(g, c);
    }
}
