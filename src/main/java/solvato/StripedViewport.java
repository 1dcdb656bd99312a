/*
 * Viewport that paints alternating row stripes and vertical column grid lines behind a
 * SearchableTable2, taking row height, colors and column widths from the table. paintComponent
 * draws stripes and lines straight into the clip on every paint. The buffered helpers keep
 * translucent images and reuse them until a dirty flag, or a change of size or clip, forces a
 * redraw. A WidthChangeListener on each column present at construction sets gridDirty and repaints
 * when a width changes.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

import javax.swing.JViewport;
import javax.swing.table.TableColumnModel;

final class StripedViewport extends JViewport {

    private final SearchableTable2 table;

    /**
     * Shift added to each grid line's x; at -1 a line falls one pixel left of the column's right
     * edge.
     */
    private static int gridOffset = -1;

    /**
     * Stripes drawn for the last clip, reused while the clip rectangle stays the same.
     */
    private BufferedImage stripeBuffer;
    private Rectangle lastClip;
    /**
     * Grid lines drawn at full viewport size, rebuilt when the viewport's width or height changes.
     */
    private BufferedImage gridBuffer;

    /**
     * Package-visible so WidthChangeListener can force the grid to be drawn again; the paint
     * methods clear it.
     */
    boolean gridDirty = true;

    private boolean stripeDirty = true;

    /**
     * Starts at -1, which no real size equals, so the first buffered grid paint always builds a
     * buffer.
     */
    private int lastWidth = -1;

    private int lastHeight = -1;

    /**
     * Vertical position at which paintStripesBuffered draws its buffer.
     */
    private int stripeOffset = 0;

    static {
        if (OperatingSystem.isWindows()) {
            gridOffset = -1;
        } else if (OperatingSystem.isMac()) {
            gridOffset = -1;
        }
    }

    public StripedViewport(SearchableTable2 table)
    {
        this.table = table;
        // Not opaque, so Swing paints what lies behind the viewport first.
        setOpaque(false);
        listenColumnWidths();
        table.addHighlighter(new LabelBorderHighlighter((byte) 0));
    }

    /**
     * Only columns in the model now get the listener; a column added later sends no width events
     * here.
     */
    private void listenColumnWidths()
    {
        PropertyChangeListener listener = createColumnListener();
        for (int col = 0; col < table.getColumnModel().getColumnCount(); col++) {
            table.getColumnModel().getColumn(col).addPropertyChangeListener(listener);
        }
    }

    private PropertyChangeListener createColumnListener() {
        PropertyChangeListener listener = new WidthChangeListener(this);
        return listener;
    }

    /**
     * Paints the row stripes and the column grid lines without buffering.
     */
    @Override
    protected final void paintComponent(Graphics graphics) {

        Graphics2D g2 = (Graphics2D) graphics;

        Rectangle bounds;
        // Work is in clip coordinates: iPosY starts at the top of the area being repainted.
        int iPosY = (bounds = graphics.getClipBounds()).y;
        int iRowHeight = table.getRowHeight();
        Point p = getViewPosition();

        /* calculate the first row to draw the stripe at */
        int iRow = (iPosY + p.y) / iRowHeight;
        // Clip y of the first row boundary below iPosY. With row height 20, clip y 5 and view y
        // 30, content y is 35, 35 % 20 is 15, so this is 5 + 20 - 15 = 10, which is content y 40;
        // iRow is 35 / 20 = 1.
        int iMaxHeight = iPosY + iRowHeight - ((iPosY + p.y) % iRowHeight);

        /* draw until we reach the end of the bounds, each stripe is one row */
        while (iPosY < (bounds.y + bounds.height)) {
            // Raised before rowColor, so in the example above, where iRow is 1, the first stripe
            // takes the color for 2, the alternate background.
            iRow++;
            g2.setColor(rowColor(iRow));
            // The height passed is iMaxHeight itself, so each fill reaches past the next boundary;
            // the next stripe, drawn later, paints over that excess, leaving one band per row.
            g2.fillRect(bounds.x, iPosY, bounds.width, iMaxHeight);
            iPosY = iMaxHeight;
            iMaxHeight += iRowHeight;
        }

        // Starts at minus the view x so the lines follow horizontal scrolling. With column widths
        // 100 and 50 and view x 0, lines fall at 100 - 1 = 99 and 150 - 1 = 149.
        int xOffset = -p.x;
        g2.setColor(table.getGridColor());
        int iColumns = table.getColumnCount();
        TableColumnModel columnModel = table.getColumnModel();
        for (int iCol = 0; iCol < iColumns; iCol++) {
            xOffset += columnModel.getColumn(iCol).getWidth();
            // Each line runs from the top of the clip to the bottom of the viewport.
            g2.drawLine(xOffset + gridOffset, graphics.getClipBounds().y, xOffset + gridOffset, getHeight());
        }

        gridDirty = false;

        // Stripes and grid are drawn before the superclass paints.
        super.paintComponent(graphics);
    }

    /**
     * Draws the stripes into an image the size of the clip, reuses it while the clip stays the
     * same and draws it shifted by stripeOffset.
     */
    private void paintStripesBuffered(Graphics graphics) {

        Rectangle bounds;
        int iPosY = (bounds = graphics.getClipBounds()).y;
        int iRowHeight = table.getRowHeight();
        Point p = getViewPosition();

        /* calculate the first row to draw the stripe at */
        int iRow = (iPosY + p.y) / iRowHeight;
        int iMaxHeight = iPosY + iRowHeight;

        // Shifting by the scroll position modulo two rows, one full light and dark cycle. With row
        // height 20, clip y 0 and view y 30, iMaxHeight is 20 and 30 % 40 is 30, so stripeOffset
        // is -10.
        stripeOffset = iMaxHeight - ((iPosY + p.y) % (iRowHeight << 1));

        // With the same numbers this is 20 - 30 % 20 = 10, the clip y of the first row boundary.
        int iHeight = iMaxHeight - ((iPosY + p.y) % iRowHeight);

        /* are we still within bounds of the last buffer? */
        if ((lastClip == null)
                || (bounds.x != lastClip.x)
                || (bounds.y != lastClip.y)
                || (bounds.width != lastClip.width)
                || (bounds.height != lastClip.height)) {
            // Any change in the clip's position or size drops the buffer, so it is rebuilt at the
            // new size and redrawn.
            stripeBuffer = null;
            stripeDirty = true;
        }

        /* buffer the clip area */
        if (stripeBuffer == null)
            stripeBuffer = ImageUtils.createBlankImage((int) bounds.getWidth(), (int) bounds.getHeight(), BufferedImage.TRANSLUCENT);

        /* fill the buffer only if dirty */
        if (stripeDirty) {
            Graphics2D g2 = (Graphics2D) stripeBuffer.getGraphics();
            Composite saveComp = g2.getComposite();
            // CLEAR wipes the reused image to fully transparent pixels, so no old stripe shows
            // through.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0.0f));
            g2.fill(new Rectangle2D.Double(0, 0, stripeBuffer.getWidth(), stripeBuffer.getHeight()));
            g2.setComposite(saveComp);

            /* draw the stripes */
            while (iPosY < (bounds.y + bounds.height)) {
                // Post-increment here, so the first stripe takes the color of row iRow itself.
                g2.setColor(rowColor(iRow++));
                g2.fillRect(bounds.x, iPosY, bounds.width, iHeight);
                iPosY = iHeight;
                iHeight += iRowHeight;
            }
            g2.dispose();
            // Stays clean until the clip changes; a scroll that keeps the same clip reuses the
            // image, and only stripeOffset moves it.
            stripeDirty = false;
        }

        /* draw the buffer */
        graphics.drawImage(stripeBuffer, 0, stripeOffset, null);
        // A copy, so later changes to the clip rectangle cannot alter the saved one.
        lastClip = (Rectangle) bounds.clone();

    }

    /**
     * Same stripe loop as paintComponent, without the grid lines or the call to the superclass.
     */
    private void paintStripes(Graphics graphics) {
        Graphics2D g2 = (Graphics2D) graphics;
        Rectangle rectangle;

        int iPosY = (rectangle = graphics.getClipBounds()).y;
        int iRowHeight = table.getRowHeight();

        Point p = getViewPosition();

        /* calculate the first row to draw the stripe at */
        int iRow = (iPosY + p.y) / iRowHeight;
        int iMaxHeight = iPosY + iRowHeight - ((iPosY + p.y) % iRowHeight);

        /* draw until we reach the end of the bounds, each stripe is one row */
        while (iPosY < (rectangle.y + rectangle.height)) {
            iRow++;
            g2.setColor(rowColor(iRow));
            g2.fillRect(rectangle.x, iPosY, rectangle.width, iMaxHeight);
            iPosY = iMaxHeight;
            iMaxHeight += iRowHeight;
        }
    }

    /**
     * Retrieves the correct row background color for this row
     *
     * @param row the row index
     * @return the color supplied by the row's owning table, not the viewport itself
     */
    private Color rowColor(int row) {
        // Only parity counts: row 2 gets the table's alternate background and row 3 its normal
        // background.
        if ((row % 2) == 0)
            return table.getAlternateBackground();
        return table.getBackground();
    }

    /**
     * Unlike paintComponent, xOffset starts at 0 and ignores the view position, so these lines do
     * not follow horizontal scrolling.
     */
    private void paintGrid(Graphics graphics) {

        Graphics2D g2 = (Graphics2D) graphics;

        int xOffset = 0;

        g2.setColor(table.getGridColor());
        int iColumns = table.getColumnCount();
        TableColumnModel columnModel = table.getColumnModel();
        for (int iCol = 0; iCol < iColumns; iCol++) {
            xOffset += columnModel.getColumn(iCol).getWidth();
            g2.drawLine(xOffset + gridOffset, graphics.getClipBounds().y, xOffset + gridOffset, getHeight());
        }

        gridDirty = false;
    }

    private void paintGridBuffered(Graphics graphics) {

        /*
            If the viewport has been resized then we need to recreate
            the buffer
        */
        if ((getWidth() != lastWidth) || (getHeight() != lastHeight)) {
            gridBuffer = null;
            gridDirty = true;
            // Storing the size here lets a later paint at the same size keep the buffer.
            lastWidth = getWidth();
            lastHeight = getHeight();
        }

        /* buffer full viewport size to avoid recreation */
        if (gridBuffer == null)
            gridBuffer = ImageUtils.createBlankImage(getWidth(), getHeight(), BufferedImage.TRANSLUCENT);

        /* fill the buffer only if dirty */
        if (gridDirty) {

            Graphics2D g2 = (Graphics2D) gridBuffer.getGraphics();

            /* clear the buffer */
            Composite saveComp = g2.getComposite();
            // Clears the previous lines so that moved column edges leave nothing behind.
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0.0f));
            g2.fill(new Rectangle2D.Double(0, 0, gridBuffer.getWidth(), gridBuffer.getHeight()));
            g2.setComposite(saveComp);

            /* draw the grid */
            int xOffset = 0;
            g2.setColor(table.getGridColor());
            int iColumns = table.getColumnCount();
            TableColumnModel columnModel = table.getColumnModel();
            for (int iCol = 0; iCol < iColumns; iCol++) {
                xOffset += columnModel.getColumn(iCol).getWidth();
                g2.drawLine(xOffset + gridOffset, graphics.getClipBounds().y, xOffset + gridOffset, getHeight());
            }

            g2.dispose();
            // Stays clean until a resize or a WidthChangeListener sets gridDirty again.
            gridDirty = false;
        }

        /* draw the buffer */
        graphics.drawImage(gridBuffer, 0, 0, null);
    }


}
