/*
 * Paints a progress bar with Java2D instead of separate cell rectangles. In the horizontal
 * orientation the filled part is one thick line whose stroke is as tall as the bar and dashed by
 * cell length and spacing. In the vertical orientation a red-to-green gradient is drawn into an
 * offscreen image, the unfilled top part is darkened with translucent black, and the image is
 * copied to the screen. The buffer, rectangles, gradient and composite are created once in the
 * constructor from the bar's size at that moment and reused on every paint. Indeterminate mode
 * fills the box supplied by BasicProgressBarUI.getBox.
 */
package solvato;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * progress bar UI drawing a dashed stroke horizontally and a shaded
 * gradient buffer vertically
 */
public final class StripedProgressBarUI extends BasicProgressBarUI {
    private Rectangle indeterminateBox;
    private BufferedImage buffer;
    private Rectangle fullRect;
    private Rectangle clipRect;
    private GradientPaint gradient;
    private AlphaComposite composite;

    /**
     * The bar must already have its final size here, because the buffer, full rectangle and
     * gradient are fixed to that width and height.
     */
    private StripedProgressBarUI(final JProgressBar c) {
        this.progressBar = c;
        buffer = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
        fullRect = new Rectangle(0, 0, c.getWidth(), c.getHeight());
        // The gradient runs down the horizontal centre line, red at the top and green at the
        // bottom.
        gradient = new GradientPaint(c.getWidth() / 2, 0, Color.red, c.getWidth() / 2, c.getHeight(), Color.green);
        clipRect = new Rectangle(0, 0, 0, 0);
        // Alpha 0.32 with SRC_OVER darkens what lies beneath without hiding it.
        composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) 0.32);
    }

    protected final void paintDeterminate(final Graphics g, final JComponent c) {

        if (!(g instanceof Graphics2D)) {
            return;
        }

        final Insets b = progressBar.getInsets();
        final int barRectWidth = progressBar.getWidth() - (b.right + b.left);
        final int barRectHeight = progressBar.getHeight() - (b.top + b.bottom);
        final int cellLength = getCellLength();
        final int cellSpacing = getCellSpacing();
        // amountFull is the filled length in pixels along the bar's orientation, as computed by
        // BasicProgressBarUI from the model value.
        final int amountFull = getAmountFull(b, barRectWidth, barRectHeight);

        // Paint the progress.
        final Graphics2D g2 = (Graphics2D) g;
        g2.setColor(progressBar.getForeground());
        int left;
        int top;
        BasicStroke stroke;

        if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
            // A solid stroke is used only when there is no spacing and something is filled;
            // otherwise the dash pattern alternates cellLength and cellSpacing, for example 8
            // pixels drawn and 2 skipped.
            if (cellSpacing == 0 && amountFull > 0) {
                stroke = new BasicStroke(barRectHeight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
            } else {
                stroke = new BasicStroke(barRectHeight, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0,
                        new float[] { cellLength, cellSpacing }, 0);
            }
            g2.setStroke(stroke);
            left = b.left;
            // The stroke is centred on the line, so y is the middle of the inner bar; with height
            // 20 and insets 2 and 2, the inner height is 16, y is 10, and the stroke covers rows 2
            // to 18.
            top = barRectHeight / 2 + b.top;
            g2.drawLine(left, top, amountFull + b.left, top);
        } else {// VERTICAL
            if (cellSpacing == 0 && amountFull > 0) {
                stroke = new BasicStroke(barRectWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
            } else {
                stroke = new BasicStroke(barRectWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0,
                        new float[] { cellLength, cellSpacing }, 0);
            }
            g2.setStroke(stroke);
            final Line2D line = new Line2D.Double(barRectWidth / 2.0 + b.left, b.top + barRectHeight, barRectWidth / 2.0
                    + b.left, b.top + barRectHeight - amountFull);

            // In the vertical orientation the progress is shown only through the buffer.
            if (buffer != null) {
                final Graphics2D bufferGraphics = buffer.createGraphics();

                // fill buffer
                final int bufferWidth = progressBar.getWidth();
                final int bufferHeight = progressBar.getHeight();
                // The gradient is painted over the whole component area first; the black overlay
                // is then composed on top of it.
                bufferGraphics.setPaint(gradient);
                clipRect.setRect(0, 0, bufferWidth, bufferHeight);
                bufferGraphics.fill(clipRect);

                bufferGraphics.setComposite(composite);
                bufferGraphics.setPaint(Color.black);

                // The darkened strip starts at the top and reaches down to the filled part. For
                // example, inner height 100 with no insets and amountFull 30 shade the top 70 rows.
                fullRect.setRect(0, 0, bufferWidth, b.top + barRectHeight - amountFull);
                bufferGraphics.fill(fullRect);

                // deliver to screen
                g2.drawImage(buffer, null, 0, 0);
            }
        }

        // Deal with possible text painting
        if (progressBar.isStringPainted()) {
            // The fill amount is passed so that paintString can place the text for the filled
            // part.
            paintString(g, b.left, b.top, barRectWidth, barRectHeight, amountFull, b);
        }
    }

    protected final void paintIndeterminate(final Graphics g, final JComponent c) {

        if (!(g instanceof Graphics2D)) {
            return;
        }

        final Insets b = progressBar.getInsets(); // area for border
        final int barRectWidth = progressBar.getWidth() - (b.right + b.left);
        final int barRectHeight = progressBar.getHeight() - (b.top + b.bottom);

        final Graphics2D g2 = (Graphics2D) g;

        // getBox updates and returns the inherited animation rectangle, reusing the rectangle
        // passed in; it may return null, and then only the text is painted.
        indeterminateBox = getBox(indeterminateBox);
        // Paint the bouncing box.
        if (indeterminateBox != null) {
            g2.setColor(progressBar.getForeground());
            // The box is drawn 5 pixels narrower than getBox reports.
            g2.fillRect(indeterminateBox.x, indeterminateBox.y, indeterminateBox.width - 5, indeterminateBox.height);
        }

        // Deal with possible text painting
        if (progressBar.isStringPainted()) {
            // Zero is passed as the fill amount, since indeterminate mode has no filled length.
            paintString(g2, b.left, b.top, barRectWidth, barRectHeight, 0, b);
        }
    }

}
