package solvato;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

import javax.swing.JViewport;
import javax.swing.table.TableColumn;

final class StripedViewport2 extends JViewport {

    private final SearchableTable table;
    /**
     * Every branch below keeps -1. Each vertical line is drawn one pixel left of the summed width,
     * on the last pixel of its column.
     */
    private static int gridOffset = -1;
    private BufferedImage stripeBuffer;
    private Rectangle lastClip;
    private BufferedImage gridBuffer;
    boolean needsGridRedraw = true;
    private boolean needsStripeRedraw = true;
    private int lastWidth = -1;
    private int lastHeight = -1;
    private int stripeOffset = 0;

    static {
        if (OperatingSystem.isWindows()) {
            gridOffset = -1;
        } else if (OperatingSystem.isMac()) {
            gridOffset = -1;
        }
    }

    @SuppressWarnings("unused")
	private StripedViewport2(SearchableTable table) {
        this.table = table;
        // Non-opaque, so the UI update in super.paintComponent does not fill over the stripes and
        // grid painted before it.
        this.setOpaque(false);
        installListeners();
        table.addHighlighter(new BorderHighlighter());
    }

    private void installListeners() {
        //Listen for column width changes then set redraw flag for grid
        final PropertyChangeListener widthListener = createWidthListener();
        // Only columns present at construction get the listener. Columns added later are not
        // watched.
        for (int i = 0, count = table.getColumnModel().getColumnCount(); i < count; i++) {
            table.getColumnModel().getColumn(i).addPropertyChangeListener(widthListener);
        }
    }

    private PropertyChangeListener createWidthListener() {
        return new ColumnWidthListener(this);
    }

    @Override
    protected final void paintComponent(Graphics g) {
        //Create the striped background
        //Think of the viewport in terms of a clipping rectangle and the text table beneath it.
        //We just want to paint the area of the clipping rectangle, and not repaint the entire table to save on cpu.
        Rectangle clip = g.getClipBounds();

        //Start displaying stripes from top of viewport - this is the top of the clipping region.
        int p = clip.y;
        // The row height must be positive. Zero makes the divisions below throw
        // ArithmeticException.
        final int h = table.getRowHeight();
        //Calculate the current "selected" color index
        int selectedRow = (getViewPosition().y + clip.y) / h;
        int endCutoff = clip.y + h;
        //Remember the current Y position of the "selected" color
        int lastEndCutoff = p;
        //How far we've scrolled into the current row
        final int offset = getViewPosition().y + p;
        int cutOff = endCutoff - (offset % h);
        //Start the loop, which simply draws a color bar and increments the row position
        while (lastEndCutoff < clip.y + clip.height) {
            // Incremented before use, so the first band takes stripeColor(selectedRow + 1).
            selectedRow++;
            g.setColor(stripeColor(selectedRow));
            g.fillRect(clip.x, lastEndCutoff, clip.width, cutOff);
            lastEndCutoff = cutOff;
            cutOff += h;
        }

        //Grid stuff

        //Set the grid color
        g.setColor(table.getGridColor());

        //Now paint the grid vertical lines:
        //For painting the vertical lines, you don't have to be nice about the bounds.
        int x = -getViewPosition().x;
        // Uses the visible column count, and x accumulates widths in view order.
        for (int i = 0, count = table.getColumnCount(); i < count; i++) {

            final TableColumn col = table.getColumnModel().getColumn(i);

            x += col.getWidth();

            //Draw a line from the top of the viewport (which is the clip top) to the
            //height of the viewport
            g.drawLine(x + gridOffset, g.getClipBounds().y, x + gridOffset, getHeight());
        }

        needsGridRedraw = false;

        // Runs last so that the table and its children paint over the stripes and grid.
        super.paintComponent(g);

    }

    private void paintStripeBuffer(Graphics g) {
        //Create the striped background

        //Paint the area of the clipping rectangle into an offscreen image for copying
        Rectangle clip = g.getClipBounds();

        //Start displaying stripes from top of viewport - this is the top of the clipping region.
        int p = clip.y;
        final int h = table.getRowHeight();
        //Calculate the current "selected" color index
        int selectedRow = (getViewPosition().y + clip.y) / h;
        int endCutoff = clip.y + h;
        //Remember the current Y position of the "selected" color
        int lastEndCutoff = p;
        //How far we've scrolled into the current row
        final int offset = getViewPosition().y + p;
        // Stripes repeat every two rows, hence the 2h modulo. With row height 20, view y 45 and
        // clip y 0, this gives 20 - (45 % 40) = 15.
        stripeOffset = endCutoff - (offset % (h << 1));
        int cutOff = endCutoff - (offset % h);

        // The clip rectangle is the cache key. Any change in position or size discards the buffer
        // and repaints the stripes.
        if (lastClip == null || !(clip.x == lastClip.x && clip.y == lastClip.y && clip.width == lastClip.width && clip.height == lastClip.height)) {
            stripeBuffer = null;
            needsStripeRedraw = true;
        }

        //Create the image if we don't have it already
        if (stripeBuffer == null) {
            stripeBuffer = ImageUtils.createBlankImage((int) clip.getWidth(), (int) clip.getHeight(), Transparency.TRANSLUCENT);
        }

        //If the clip changed, we need to update the stripes in the buffer
        if (needsStripeRedraw) {
            final Graphics2D g2d = (Graphics2D) stripeBuffer.getGraphics();
            final Composite old = g2d.getComposite();
            //Set it to all transparent
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0.0f));
            final Rectangle2D r = new Rectangle2D.Double(0, 0, stripeBuffer.getWidth(), stripeBuffer.getHeight());
            g2d.fill(r);
            //Reset for drawing
            g2d.setComposite(old);
            //Start the loop, which simply draws a color bar and increments the row position
            while (lastEndCutoff < clip.y + clip.height) {
                g2d.setColor(stripeColor(selectedRow++));
                g2d.fillRect(clip.x, lastEndCutoff, clip.width, cutOff);
                lastEndCutoff = cutOff;
                cutOff += h;
            }
            //Clean up
            g2d.dispose();
            needsStripeRedraw = false;
        }
        //Copy the stripes we made to the graphics object
        g.drawImage(stripeBuffer, 0, stripeOffset, null);
        // Cloned so that later changes to the graphics' clip object cannot alter the cache key.
        lastClip = (Rectangle) clip.clone();
    }

    private void paintStripes(Graphics gfx) {
        //Create the striped background
        final Graphics2D g2d = (Graphics2D) gfx;
        //Think of the viewport in terms of a clipping rectangle and the text table beneath it.
        //We just want to paint the area of the clipping rectangle, and not repaint the entire table to save on cpu.
        Rectangle clip = gfx.getClipBounds();

        //Start displaying stripes from top of viewport - this is the top of the clipping region.
        int p = clip.y;
        final int h = table.getRowHeight();
        //Calculate the current "selected" color index
        int selectedRow = (getViewPosition().y + clip.y) / h;
        int endCutoff = clip.y + h;
        //Remember the current Y position of the "selected" color
        int lastEndCutoff = p;
        //How far we've scrolled into the current row
        final int offset = getViewPosition().y + p;
        int cutOff = endCutoff - (offset % h);
        //Start the loop, which simply draws a color bar and increments the row position
        while (lastEndCutoff < clip.y + clip.height) {
            selectedRow++;
            g2d.setColor(stripeColor(selectedRow));
            g2d.fillRect(clip.x, lastEndCutoff, clip.width, cutOff);
            lastEndCutoff = cutOff;
            cutOff += h;
        }
    }

    /**
     * Even indices take the alternate colour, odd ones the background. A negative odd index gives
     * -1 % 2, so it also gets the background.
     */
    private Color stripeColor(int rowIndex) {
        if (rowIndex % 2 == 0) {
            return table.getAlternateBackground();
        }
        return table.getBackground();
    }

    private void paintGridLines(Graphics gridGraphics) {
        final Graphics2D g2d = (Graphics2D) gridGraphics;

        //Set the grid color
        g2d.setColor(table.getGridColor());

        //Now paint the grid vertical lines:
        //For painting the vertical lines, you don't have to be nice about the bounds.
        int x = 0;
        for (int i = 0, count = table.getColumnCount(); i < count; i++) {
            final TableColumn col = table.getColumnModel().getColumn(i);

            x += col.getWidth();

            //Draw a line from the top of the viewport (which is the clip top) to the
            //height of the viewport
            g2d.drawLine(x + gridOffset, gridGraphics.getClipBounds().y, x + gridOffset, getHeight());
        }

        needsGridRedraw = false;
    }

    /**
     * The grid image covers the whole viewport and is rebuilt only when the size changes or a
     * column width listener sets needsGridRedraw.
     */
    private void paintCachedGrid(Graphics g) {
        //Drop the cached grid if the viewport size changed
        if (getWidth() != lastWidth || getHeight() != lastHeight) {
            gridBuffer = null;
            needsGridRedraw = true;
            lastWidth = getWidth();
            lastHeight = getHeight();
        }

        //Create the image if we don't have it already
        if (gridBuffer == null) {
            gridBuffer = ImageUtils.createBlankImage(getWidth(), getHeight(), Transparency.TRANSLUCENT);
        }

        //If the size or a column width changed, we need to update the grid in the buffer
        if (needsGridRedraw) {
            final Graphics2D g2d = (Graphics2D) gridBuffer.getGraphics();
            final Composite old = g2d.getComposite();
            //Set it to all transparent
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.CLEAR, 0.0f));
            final Rectangle2D r = new Rectangle2D.Double(0, 0, gridBuffer.getWidth(), gridBuffer.getHeight());
            g2d.fill(r);
            //Reset for drawing
            g2d.setComposite(old);
            //Set the grid color
            g2d.setColor(table.getGridColor());

            //Now paint the grid vertical lines
            int x = 0;
            for (int i = 0, count = table.getColumnCount(); i < count; i++) {

                final TableColumn col = table.getColumnModel().getColumn(i);

                x += col.getWidth();

                //Draw a line from the top of the viewport (which is the clip top) to the
                //height of the viewport
                g2d.drawLine(x + gridOffset, g.getClipBounds().y, x + gridOffset, getHeight());
            }

            //Clean up
            g2d.dispose();
            needsGridRedraw = false;
        }
        //Copy the grid we made to the graphics object
        g.drawImage(gridBuffer, 0, 0, null);
    }
}
