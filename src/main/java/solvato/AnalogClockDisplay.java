/*
 * Draws an analog clock face scaled to the component's smaller side. Its colour, smoothing and
 * size settings are fields whose setters report the old and new value through changed.
 * paintComponent combines them with the time, font and hand colour kept by ClockDisplay. It draws
 * background, shadow, face, border, markers, numbers and hands in that order, each layer over the
 * earlier ones. The three ClockHand objects are reused on every paint and set up again each time.
 */
package solvato;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * The analog face of the clock: a round face with a border and an optional shadow, minute
 * markers (larger at the hours), the hour numbers, and hour, minute and (optionally) second
 * hands. With smooth on, the hour and minute hands also move between full minutes and hours.
 */
public class AnalogClockDisplay extends ClockDisplay {

    private static final long serialVersionUID = 1L;

    private Color tickColor = Color.LIGHT_GRAY;
    private Color numberColor = Color.WHITE;
    private Color borderColor = Color.GRAY;
    private Color shadowColor = new Color(0, 0, 0, 90);
    private Color backgroundColor;
    private boolean smooth = true;
    private int shadowWidth = 1;
    private int markerSize = 1;

    private final ClockHand hourHand = new ClockHand();
    private final ClockHand minuteHand = new ClockHand();
    private final ClockHand secondHand = new ClockHand();

    public Color getTickColor() {
        return tickColor;
    }

    public void setTickColor(Color c) {
        Color old = tickColor;
        tickColor = c;
        changed("tickColor", old, c);
    }

    public Color getNumberColor() {
        return numberColor;
    }

    public void setNumberColor(Color c) {
        Color old = numberColor;
        numberColor = c;
        changed("numberColor", old, c);
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color c) {
        Color old = borderColor;
        borderColor = c;
        changed("borderColor", old, c);
    }

    public Color getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(Color c) {
        Color old = shadowColor;
        shadowColor = c;
        changed("shadowColor", old, c);
    }

    /** The colour behind the face (null: none, the parent shows through). */
    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color c) {
        Color old = backgroundColor;
        backgroundColor = c;
        changed("backgroundColor", old, c);
    }

    public boolean isSmooth() {
        return smooth;
    }

    public void setSmooth(boolean b) {
        boolean old = smooth;
        smooth = b;
        changed("smooth", old, b);
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowWidth(int w) {
        int old = shadowWidth;
        // Clamped at 0: a negative width is stored as 0, which turns the shadow off, and changed
        // gets the clamped value.
        shadowWidth = Math.max(0, w);
        changed("shadowWidth", old, shadowWidth);
    }

    public int getMarkerSize() {
        return markerSize;
    }

    public void setMarkerSize(int size) {
        int old = markerSize;
        // Clamped at 1 so a marker always has a visible stroke; 0 or -3 both become 1.
        markerSize = Math.max(1, size);
        changed("markerSize", old, markerSize);
    }

    @Override
    public Dimension getPreferredSize() {
        return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(100, 100);
    }

    /** Angle of a hand for a fraction of a full turn; 0 is twelve o'clock, clockwise. */
    private static double angle(double turn) {
        // Screen y grows downwards, so the angle runs clockwise, and subtracting π/2 makes turn 0
        // point up. For example, 0.25 gives 0 (three o'clock) and 0.5 gives π/2 (six o'clock).
        return turn * 2 * Math.PI - Math.PI / 2;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = prepare(g);
        int w = getWidth();
        int h = getHeight();
        if (backgroundColor != null) {
            g2.setColor(backgroundColor);
            g2.fillRect(0, 0, w, h);
        }
        // The diameter leaves room for the border stroke and for the shadow offset on both sides.
        // For example, 100 by 80 with shadowWidth 1 gives d = 76, r = 38 and centre (50, 40).
        int d = Math.min(w, h) - 2 - 2 * shadowWidth;
        // The face is too small to draw; g2 is still disposed before returning.
        if (d <= 4) {
            g2.dispose();
            return;
        }
        int r = d / 2;
        int cx = w / 2;
        int cy = h / 2;

        if (shadowWidth > 0 && shadowColor != null) {
            g2.setColor(shadowColor);
            // The shadow is the face's disc moved shadowWidth pixels right and down, drawn first
            // so the face covers all but a crescent.
            g2.fillOval(cx - r + shadowWidth, cy - r + shadowWidth, d, d);
        }
        if (getFaceColor() != null) {
            g2.setColor(getFaceColor());
            g2.fillOval(cx - r, cy - r, d, d);
        }
        if (borderColor != null) {
            g2.setColor(borderColor);
            g2.setStroke(new BasicStroke(Math.max(1, getStrokeWidth())));
            g2.drawOval(cx - r, cy - r, d, d);
        }

        // markers: one a minute, longer and thicker at the hours
        g2.setColor(tickColor);
        for (int i = 0; i < 60; i++) {
            boolean atHour = i % 5 == 0;
            double a = angle(i / 60.0);
            // Example: with r = 48 and markerSize 1, hour markers run from radius 42 to 46 with
            // stroke 2, and minute markers from 45 to 46 with stroke 1.
            int inner = r - (atHour ? 4 + 2 * markerSize : 2 + markerSize);
            int outer = r - 2;
            g2.setStroke(new BasicStroke(atHour ? markerSize + 1 : markerSize));
            g2.drawLine(cx + (int) Math.round(Math.cos(a) * inner), cy + (int) Math.round(Math.sin(a) * inner),
                    cx + (int) Math.round(Math.cos(a) * outer), cy + (int) Math.round(Math.sin(a) * outer));
        }

        // numbers, where there is room for them
        if (getClockFont() != null && r > 30) {
            g2.setFont(getClockFont());
            g2.setColor(numberColor);
            FontMetrics fm = g2.getFontMetrics();
            // Radius of the number centres, kept inside the markers by half a line height. For
            // example, r = 48, markerSize 1 and font height 12 give 48 - 10 - 2 - 6 = 30; the r >
            // 30 test skips numbers on faces too small for this room.
            int nr = r - 10 - 2 * markerSize - fm.getHeight() / 2;
            for (int i = 1; i <= 12; i++) {
                String s = String.valueOf(i);
                double a = angle(i / 12.0);
                int x = cx + (int) Math.round(Math.cos(a) * nr) - fm.stringWidth(s) / 2;
                // Subtracting half the height and adding the ascent turns the centre point into a
                // baseline, so the digit is centred vertically just as the width term centres it
                // horizontally.
                int y = cy + (int) Math.round(Math.sin(a) * nr) - fm.getHeight() / 2 + fm.getAscent();
                g2.drawString(s, x, y);
            }
        }

        // With smooth on, the seconds and minutes carry into the slower hands. For example,
        // 10:30:30 gives minutes 30.5 and hours 10 + 30.5 / 60 ≈ 10.51, so the hour hand sits just
        // past halfway from 10 to 11. With smooth off it stays on 10 until the hour changes.
        double minutes = minute + (smooth ? second / 60.0 : 0);
        // hour % 12 puts 22 and 10 on the same angle.
        double hours = (hour % 12) + (smooth ? minutes / 60.0 : 0);
        hourHand.setColor(getHandColor());
        hourHand.setWidth(getStrokeWidth() + 2);
        hourHand.setLength(r / 2);
        hourHand.draw(g2, cx, cy, angle(hours / 12.0));
        minuteHand.setColor(getHandColor());
        minuteHand.setWidth(getStrokeWidth() + 1);
        minuteHand.setLength(r * 3 / 4);
        minuteHand.draw(g2, cx, cy, angle(minutes / 60.0));
        if (isShowSeconds()) {
            // The second hand takes the marker colour, not the hand colour.
            secondHand.setColor(tickColor);
            secondHand.setWidth(1);
            secondHand.setLength(r - 6);
            secondHand.draw(g2, cx, cy, angle(second / 60.0));
        }
        g2.dispose();
    }
}
