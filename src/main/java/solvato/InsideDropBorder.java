/*
 * Paints a dark grey, anti-aliased rounded outline around a tree row as drop feedback, reserving
 * one pixel above and below and two at each side.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.Border;

/**
 * Drop feedback of the group tree when tracks are dropped into a group (not between groups): a
 * rounded frame around the target row, as DropOnLeafBorder marks a drop below a row.
 */
final class InsideDropBorder implements Border {

    private static final Insets INSETS = new Insets(1, 2, 1, 2);

    private final FileArchiveCellRenderer owner;

    InsideDropBorder(FileArchiveCellRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Drawing on a copy keeps the anti-aliasing hint and the colour out of the caller's
        // Graphics. The finally block frees the copy even if drawing fails.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(Color.DARK_GRAY);
            // Width and height minus one keep the right and bottom edges inside the component's
            // bounds.
            g2.drawRoundRect(x, y, width - 1, height - 1, 6, 6);
        } finally {
            g2.dispose();
        }
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return INSETS;
    }

    @Override
    public boolean isBorderOpaque() {
        // Only the outline is painted, so the area under the insets is not filled.
        return false;
    }
}
