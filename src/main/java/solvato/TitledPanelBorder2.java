/*
 * Rounded border with a bold title in its top-left corner. The base border's painter draws the
 * frame, then a SwingX TextPainter draws the title over it, inset by titlePadding. The insets
 * leave extra room at the top for the title, 36 and 26 pixels against 20 and 10 on the other
 * sides. setTitle changes the text and repaints the owning container.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.UIManager;

import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.TextPainter;

public final class TitledPanelBorder2 extends RoundedBorder2 {

    private Insets titlePadding = new Insets(8, 20, 10, 10);

    private TextPainter textPainter;

    public TitledPanelBorder2(String title, Container container) {
        // Without an explicit colour, the title takes the look and feel's titled-border colour.
        this(title, container, UIManager.getColor("TitledBorder.titleColor"));
    }

    public TitledPanelBorder2(String title, Container container, Color titleColor) {
        super(container);
        textPainter = new TextPainter(title);
        textPainter.setHorizontalAlignment(HorizontalAlignment.LEFT);
        textPainter.setVerticalAlignment(VerticalAlignment.TOP);
        textPainter.setFont(
                UIManager.getFont("Label.font")
                        .deriveFont(Font.BOLD));
        // With these insets the title text starts 8 pixels below the top edge and 20 pixels from
        // the left edge of the painted area.
        textPainter.setInsets(titlePadding);
        textPainter.setFillPaint(titleColor);
    }

    @Override
    final Insets getInnerInsets() {
        return new Insets(26, 10, 10, 10);
    }

    @Override
    final Insets getOuterInsets() {
        return new Insets(36, 20, 20, 20);
    }

    private String getTitle() {
        return textPainter.getText();
    }

    public final void setTitle(String title) {
        textPainter.setText(title);
        owner.repaint();
    }

    @Override
    public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2;
        Rectangle clipBounds = (g2 = (Graphics2D) g)
                .getClipBounds();

        painter.paint(g2, c, width, height);
        // The caller's clip is restored before the title is drawn, in case the frame painter
        // changed it.
        g2.setClip(clipBounds);
        textPainter.paint(g2, c, width, height);
    }
}
