/*
 * Draws text by handing it to a private, non-opaque JXLabel. The text, font and colour setters are
 * mirrored onto the label, and painting sizes the label to the painted area and lets it paint
 * itself.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;

import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.painter.TextPainter;

public final class LabelTextPainter extends TextPainter {
    private String text;
    private JXLabel label;

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
        super.setText(text);
        this.label.setText(text);
    }

    public LabelTextPainter() {
        super();
        this.label = new JXLabel();
        this.label.setOpaque(false);
    }

    public final void setFont(Font font) {
        super.setFont(font);
        this.label.setFont(font);
    }

    public final void setFillPaint(Paint paint) {
        super.setFillPaint(paint);
        // Only a plain Color reaches the label; gradients and other paints stay with the painter
        // alone.
        if(paint instanceof Color) {
            this.label.setForeground((Color)paint);
        }
    }

    protected final void doPaint(Graphics2D g, Object object, int width, int height) {
        this.label.setSize(width, height);
        this.label.paint(g);
    }
}
