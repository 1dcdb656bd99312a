/*
 * Adapter that renames AnalogClockDisplay's properties so that ClockPanel4 can drive the clock by
 * its own names; every accessor forwards straight to one inherited getter or setter, and the class
 * keeps no state of its own.
 */
package solvato;

import java.awt.Color;
import java.awt.Font;

/**
 * The analog face of ClockPanel4, whose properties carry other names than those of
 * AnalogClockDisplay: background is the face colour, level the stroke width, accent the hand
 * colour, foreground the tick colour, active shows the seconds, highlight is the number colour,
 * displayed is smooth movement, shadow the border colour, count the shadow width, track the
 * shadow colour, locked is antialiasing, grid the colour behind the face, offset the marker
 * size; the peaks are hour and minute.
 */
public final class PrimaryStyle extends AnalogClockDisplay {

    private static final long serialVersionUID = 1L;

    /**
     * Overriding the background accessors makes them mean the face colour. By dynamic dispatch,
     * even AnalogClockDisplay's own calls of getBackgroundColor or setBackgroundColor on this
     * object reach the face instead of the background.
     */
    @Override
    public Color getBackgroundColor() { return getFaceColor(); }
    @Override
    public void setBackgroundColor(Color c) { setFaceColor(c); }
    public int getLevel() { return getStrokeWidth(); }
    public void setLevel(int level) { setStrokeWidth(level); }
    public Color getAccent() { return getHandColor(); }
    public void setAccent(Color c) { setHandColor(c); }
    public Color getForegroundColor() { return getTickColor(); }
    public void setForegroundColor(Color c) { setTickColor(c); }
    public boolean isActive() { return isShowSeconds(); }
    public void setActive(boolean b) { setShowSeconds(b); }
    public Color getHighlight() { return getNumberColor(); }
    public void setHighlight(Color c) { setNumberColor(c); }
    public boolean isDisplayed() { return isSmooth(); }
    public void setDisplayed(boolean b) { setSmooth(b); }
    public Color getShadow() { return getBorderColor(); }
    public void setShadow(Color c) { setBorderColor(c); }
    /**
     * The text font passes unchanged to the clock font property.
     */
    public Font getTextFont() { return getClockFont(); }
    public void setTextFont(Font f) { setClockFont(f); }
    public int getCount() { return getShadowWidth(); }
    public void setCount(int n) { setShadowWidth(n); }
    public Color getTrack() { return getShadowColor(); }
    public void setTrack(Color c) { setShadowColor(c); }
    public boolean isLocked() { return isAntialias(); }
    public void setLocked(boolean b) { setAntialias(b); }
    /**
     * The super call is needed here, because a plain call would dispatch to the override above and
     * return the face colour; grid is the only way to reach the real background.
     */
    public Color getGrid() { return super.getBackgroundColor(); }
    public void setGrid(Color c) { super.setBackgroundColor(c); }
    public int getOffset() { return getMarkerSize(); }
    public void setOffset(int pixels) { setMarkerSize(pixels); }
    /**
     * The peaks only have setters, so hour and minute can't be read back through these names.
     */
    public void setPeakLeft(int hour) { setHour(hour); }
    public void setPeakRight(int minute) { setMinute(minute); }
}
