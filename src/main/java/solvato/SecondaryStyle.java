/*
 * Alias accessors over DigitalClockDisplay. Each getter and setter forwards straight to an
 * inherited property and stores nothing of its own, so a value set through one name is read back
 * through its paired name.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

/**
 * The digital face of ClockPanel4, whose properties carry other names than those of
 * DigitalClockDisplay: background is the face colour, active shows the seconds, level the
 * stroke width, accent the text colour, locked is antialiasing; the peaks are hour and minute.
 */
public final class SecondaryStyle extends DigitalClockDisplay {

    private static final long serialVersionUID = 1L;

    public Color getBackgroundColor() { return getFaceColor(); }
    public void setBackgroundColor(Color c) { setFaceColor(c); }
    public boolean isActive() { return isShowSeconds(); }
    public void setActive(boolean b) { setShowSeconds(b); }
    public int getLevel() { return getStrokeWidth(); }
    public void setLevel(int level) { setStrokeWidth(level); }
    public Color getAccent() { return getHandColor(); }
    public void setAccent(Color c) { setHandColor(c); }
    public Font getTextFont() { return getClockFont(); }
    public void setTextFont(Font f) { setClockFont(f); }
    public boolean isLocked() { return isAntialias(); }
    public void setLocked(boolean b) { setAntialias(b); }
    /**
     * The two peaks have setters only; this class offers no getter for them.
     */
    public void setPeakLeft(int hour) { setHour(hour); }
    public void setPeakRight(int minute) { setMinute(minute); }
}
