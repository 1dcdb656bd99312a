/*
 * Paints the hour, minute and second fields inherited from ClockDisplay as text, optionally on a
 * rounded plate. getTimeText does the formatting and paintComponent draws the result centred.
 */
package solvato;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.TimeZone;

/**
 * The digital face of the clock: the time as "HH:MM" or "HH:MM:SS" (12-hour form where the
 * system uses it) in the clock font, centred on a rounded plate of the face colour.
 */
public class DigitalClockDisplay extends ClockDisplay {

    private static final long serialVersionUID = 1L;

    private TimeZone timeZone = TimeZone.getDefault();

    public void setTimeZone(TimeZone tz) {
        TimeZone old = timeZone;
        timeZone = tz;
        // Fires a timeZone property change carrying the old and the new zone.
        changed("timeZone", old, tz);
    }

    /** The text shown for the current time. */
    public String getTimeText() {
        int h = hour;
        if (ClockFormat.uses12HourClock()) {
            // Maps 0 and 12 to 12 and 13 to 23 onto 1 to 11; for example, hour 0 gives 12 and hour
            // 15 gives 3. No AM or PM marker is added.
            h = h % 12 == 0 ? 12 : h % 12;
        }
        return isShowSeconds() ? String.format("%02d:%02d:%02d", h, minute, second) : String.format("%02d:%02d", h, minute);
    }

    @Override
    public Dimension getPreferredSize() {
        if (isPreferredSizeSet()) return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getClockFont());
        // Sized for the widest form, eight characters, so the preferred width does not change when
        // seconds are switched on; 12 and 8 are padding.
        return new Dimension(fm.stringWidth("00:00:00") + 12, fm.getHeight() + 8);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = prepare(g);
        int w = getWidth();
        int h = getHeight();
        if (getFaceColor() != null) {
            g2.setColor(getFaceColor());
            // The corner arc is a third of the shorter side, for example 30 for a 120 by 90 plate.
            int arc = Math.min(w, h) / 3;
            g2.fillRoundRect(0, 0, w - 1, h - 1, arc, arc);
        }
        String text = getTimeText();
        g2.setFont(getClockFont());
        FontMetrics fm = g2.getFontMetrics();
        g2.setColor(getHandColor());
        // x centres the text's width; y centres a line box vertically, then moves down by the
        // ascent to reach the baseline.
        g2.drawString(text, (w - fm.stringWidth(text)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
        g2.dispose();
    }
}
