/*
 * Abstract base for clock faces holding the shown time and the drawing properties; subclasses
 * paint from the protected hour, minute and second fields and the getters. Each property setter
 * keeps the old value, stores the new one and calls changed, which fires a property change and
 * repaints, while setTime repaints without firing. Subclasses get their Graphics2D through prepare
 * and must dispose it.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * A clock face showing a time of day (hour, minute, second). The analog and digital faces of
 * the clock widget share these properties; every setter fires a property change under the
 * property's name and repaints.
 */
public abstract class ClockDisplay extends JComponent {

    private static final long serialVersionUID = 1L;

    protected int hour;
    protected int minute;
    protected int second;

    private Color faceColor = Color.BLACK;
    private Color handColor = Color.WHITE;
    private int strokeWidth = 2;
    private Font clockFont = new Font(Font.SANS_SERIF, Font.BOLD, 12);
    private boolean antialias = true;
    private boolean showSeconds = true;

    protected ClockDisplay() {
        // Not opaque, so Swing paints the parent behind any part the face leaves unpainted.
        setOpaque(false);
    }

    /** Shows the given time of day. */
    public void setTime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        repaint();
    }

    /**
     * Unlike setTime, setHour and setMinute neither repaint nor fire, so the change shows only
     * after a later repaint or setTime.
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    protected final void changed(String name, Object oldValue, Object newValue) {
        // firePropertyChange sends nothing when old and new are equal and not null, so setting the
        // same value again only repaints.
        firePropertyChange(name, oldValue, newValue);
        repaint();
    }

    public Color getFaceColor() {
        return faceColor;
    }

    public void setFaceColor(Color c) {
        Color old = faceColor;
        faceColor = c;
        changed("faceColor", old, c);
    }

    public Color getHandColor() {
        return handColor;
    }

    public void setHandColor(Color c) {
        Color old = handColor;
        handColor = c;
        changed("handColor", old, c);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int w) {
        int old = strokeWidth;
        // Widths under 1 become 1, e.g. 0 or -3 gives 1; the event carries the clamped value.
        strokeWidth = Math.max(1, w);
        changed("strokeWidth", old, strokeWidth);
    }

    public Font getClockFont() {
        return clockFont;
    }

    public void setClockFont(Font f) {
        Font old = clockFont;
        clockFont = f;
        changed("clockFont", old, f);
    }

    public boolean isAntialias() {
        return antialias;
    }

    public void setAntialias(boolean b) {
        boolean old = antialias;
        antialias = b;
        changed("antialias", old, b);
    }

    public boolean isShowSeconds() {
        return showSeconds;
    }

    public void setShowSeconds(boolean b) {
        boolean old = showSeconds;
        showSeconds = b;
        changed("showSeconds", old, b);
    }

    /** A graphics copy with the antialias setting applied; the caller disposes it. */
    protected final Graphics2D prepare(Graphics g) {
        // A copy, so the hint changes do not leak into the Graphics Swing passes on to other
        // painting.
        Graphics2D g2 = (Graphics2D) g.create();
        Object v = antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, v);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                antialias ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        return g2;
    }
}
