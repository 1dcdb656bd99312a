/*
 * Shows the time of day on one of two display components, an analog or a digital one, kept as the
 * panel's single child in a BorderLayout. start registers a ControllerListener built with this
 * panel on a TickTimer, whose own thread sleeps 1000 ms by default between fires of its
 * dispatcher. refreshTime reads system time plus timeOffset into a shared Calendar in the panel's
 * zone and passes hour, minute and second to the active display. Appearance accessors delegate to
 * the lazily built displays, whose property changes are re-fired to this panel's listeners. Timer,
 * listener, calendar and change support are transient and rebuilt after deserialization.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JPanel;

public final class ClockPanel3
        extends JPanel
        implements PropertyChangeListener, Serializable {

    /**
     * Mode codes accepted by setDisplayMode; any other value makes it throw
     * IllegalArgumentException.
     */
    private static final int DIGITAL_MODE = 5;
    private static final int ANALOG_MODE = 4;
    private static final long DAY_MILLIS = 86400000L;
    /**
     * Millisecond sizes used by toMillisOfDay to turn clock fields into a time of day.
     */
    private static final long HOUR_MILLIS = 3600000L;
    private static final long MINUTE_MILLIS = 60000L;
    private static final long SECOND_MILLIS = 1000L;
    private DigitalClockDisplay digitalDisplay;
    /**
     * Transient fields are null or false after deserialization; the lazy getters rebuild them and
     * readObject restarts the timer.
     */
    private transient TickTimer timer;
    private transient ControllerListener clockListener;
    /**
     * Starts at 0, which is neither mode, so the constructor's setDisplayMode(ANALOG_MODE) passes
     * the no-change check and installs a display.
     */
    private int displayMode;
    /**
     * Milliseconds added to the system clock each time the time is read; a negative value shows an
     * earlier time.
     */
    private long timeOffset;
    private TimeZone timeZone;
    /**
     * One shared instance, overwritten in place by refreshTime, getOffsetCalendar and
     * setOffsetFromCalendar, and discarded by resetCalendar when the zone changes.
     */
    private transient Calendar calendar;
    private AnalogClockDisplay analogDisplay;
    /**
     * Cache of the display for the current mode; setDisplay clears it so the next lookup resolves
     * from displayMode again.
     */
    private transient ClockDisplay activeDisplay;
    /**
     * Guards start and stopTimer so the listener is registered once and the timer started once per
     * run.
     */
    private transient boolean started;
    private transient PropertyChangeSupport changeSupport;
    private transient boolean dirty;

    public ClockPanel3() {
        setOpaque(false);
        started = false;
        // setLayout is overridden below to ignore its argument, so only this super call installs
        // the BorderLayout that setDisplay relies on.
        super.setLayout(new BorderLayout());

        // Goes to the overridden setLayout, which ignores it, so the layout set above stays in
        // place.
        setLayout(new BorderLayout());
        setDisplayMode(ANALOG_MODE);

        // The clock starts ticking as soon as the panel is built, without waiting for it to be
        // shown.
        start();
    }

    private void start() {
        if (started) {
            return;
        }

        // The listener is registered before the thread starts so the first tick already reaches
        // it.
        getTimer().addListener(getClockListener());
        getTimer().start();

        started = true;
    }

    /**
     * Each analog accessor below goes through getAnalogDisplay, so reading or setting any of them
     * creates the analog display even while digital mode is shown.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    private Color getAnalogFaceColor() {
        return getAnalogDisplay().getFaceColor();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogFaceColor(final Color color) {
        getAnalogDisplay().setFaceColor(color);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private int getAnalogStrokeWidth() {
        return getAnalogDisplay().getStrokeWidth();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogStrokeWidth(final int width) {
        getAnalogDisplay().setStrokeWidth(width);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private Color getAnalogHandColor() {
        return getAnalogDisplay().getHandColor();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogHandColor(final Color color) {
        getAnalogDisplay().setHandColor(color);
    }

    /**
     * Built once on first use; subscribing this panel here is what lets propertyChange forward the
     * display's property changes.
     */
    private AnalogClockDisplay getAnalogDisplay() {
        if (analogDisplay == null) {
            analogDisplay = new AnalogClockDisplay();
            analogDisplay.addPropertyChangeListener(this);
        }
        return analogDisplay;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private Color getAnalogTickColor() {
        return getAnalogDisplay().getTickColor();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogTickColor(final Color color) {
        getAnalogDisplay().setTickColor(color);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private boolean isAnalogShowSeconds() {
        return getAnalogDisplay().isShowSeconds();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private void setAnalogShowSeconds(final boolean b) {
        getAnalogDisplay().setShowSeconds(b);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private Color getAnalogNumberColor() {
        return getAnalogDisplay().getNumberColor();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogNumberColor(final Color color) {
        getAnalogDisplay().setNumberColor(color);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private boolean isAnalogSmooth() {
        return getAnalogDisplay().isSmooth();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private void setAnalogSmooth(final boolean smooth) {
        getAnalogDisplay().setSmooth(smooth);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private Color getAnalogBorderColor() {
        return getAnalogDisplay().getBorderColor();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogBorderColor(final Color color) {
        getAnalogDisplay().setBorderColor(color);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private Font getAnalogFont() {
        return getAnalogDisplay().getClockFont();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogFont(final Font font) {
        getAnalogDisplay().setClockFont(font);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private int getAnalogShadowWidth() {
        return getAnalogDisplay().getShadowWidth();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogShadowWidth(final int width) {
        getAnalogDisplay().setShadowWidth(width);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private Color getAnalogShadowColor() {
        return getAnalogDisplay().getShadowColor();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogShadowColor(final Color color) {
        getAnalogDisplay().setShadowColor(color);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private boolean isAnalogAntialias() {
        return getAnalogDisplay().isAntialias();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private void setAnalogAntialias(final boolean smooth) {
        getAnalogDisplay().setAntialias(smooth);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private Color getAnalogBackgroundColor() {
        return getAnalogDisplay().getBackgroundColor();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogBackgroundColor(final Color color) {
        getAnalogDisplay().setBackgroundColor(color);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private int getAnalogMarkerSize() {
        return getAnalogDisplay().getMarkerSize();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setAnalogMarkerSize(final int size) {
        getAnalogDisplay().setMarkerSize(size);
    }

    /**
     * Built lazily in the panel's time zone; after resetCalendar the next call rebuilds it with
     * the new zone.
     */
    private Calendar getCalendar() {
        if (calendar == null) {
            calendar = Calendar.getInstance(getTimeZone());
        }
        return calendar;
    }

    /**
     * Returns null if displayMode matches neither mode.
     */
    private ClockDisplay getActiveDisplay() {
        if (activeDisplay == null) {
            switch (displayMode) {
                case ANALOG_MODE:
                    activeDisplay = getAnalogDisplay();
                    break;

                case DIGITAL_MODE:
                    activeDisplay = getDigitalDisplay();
                    break;
            }
        }
        return activeDisplay;
    }

    /**
     * Like the analog accessors, each digital one creates the digital display on first use.
     */
    @SuppressWarnings({"UnusedDeclaration"})
    private Color getDigitalFaceColor() {
        return getDigitalDisplay().getFaceColor();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setDigitalFaceColor(final Color color) {
        getDigitalDisplay().setFaceColor(color);
    }

    private DigitalClockDisplay getDigitalDisplay() {
        if (digitalDisplay == null) {
            digitalDisplay = new DigitalClockDisplay();
            digitalDisplay.addPropertyChangeListener(this);
        }
        return digitalDisplay;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private boolean isDigitalShowSeconds() {
        return getDigitalDisplay().isShowSeconds();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setDigitalShowSeconds(final boolean b) {
        getDigitalDisplay().setShowSeconds(b);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private int getDigitalStrokeWidth() {
        return getDigitalDisplay().getStrokeWidth();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setDigitalStrokeWidth(final int width) {
        getDigitalDisplay().setStrokeWidth(width);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private Color getDigitalHandColor() {
        return getDigitalDisplay().getHandColor();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setDigitalHandColor(final Color color) {
        getDigitalDisplay().setHandColor(color);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private Font getDigitalFont() {
        return getDigitalDisplay().getClockFont();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setDigitalFont(final Font font) {
        getDigitalDisplay().setClockFont(font);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private boolean isDigitalAntialias() {
        return getDigitalDisplay().isAntialias();
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public final void setDigitalAntialias(final boolean antialias) {
        getDigitalDisplay().setAntialias(antialias);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    private int getDisplayMode() {
        return displayMode;
    }

    /**
     * Sets the display mode.
     *
     * @param mode analog or digital
     * @throws IllegalArgumentException bad mode.
     */
    public final void setDisplayMode(final int mode) {
        // Repeating the current mode does nothing and fires no event.
        if (displayMode == mode) {
            return;
        }
        final int oldMode = this.displayMode;

        this.displayMode = mode;

        // Switching swaps the panel's single child; the hidden display keeps its settings because
        // both displays stay cached in fields.
        switch (mode) {
            case ANALOG_MODE:
                setDisplay(getAnalogDisplay());
                break;
            case DIGITAL_MODE:
                setDisplay(getDigitalDisplay());
                break;
            default:
                throw new IllegalArgumentException(" bad display mode = " + mode);
        }

        // Fired after the swap, so listeners see the new display already installed.
        getChangeSupport().firePropertyChange("displayMode", new Integer(oldMode), new Integer(mode));
    }

    /**
     * removeAll leaves the panel with only the new display in the centre, and validate lays it out
     * at once.
     */
    private void setDisplay(final Component display) {
        removeAll();
        add(display, BorderLayout.CENTER);
        // Clearing the cache makes getActiveDisplay and refreshTime pick the display for the new
        // mode.
        activeDisplay = null;
        validate();
    }

    /**
     * Lazy because the field is transient and is null after deserialization.
     */
    private PropertyChangeSupport getChangeSupport() {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        return changeSupport;
    }

    private ControllerListener getClockListener() {
        if (clockListener == null) {
            clockListener = new ControllerListener(this);
        }
        return clockListener;
    }

    /**
     * Uses the default time zone and the system clock, not this panel's zone or offset. The result
     * is whole seconds since midnight, in milliseconds, from 0 to 86,399,000.
     */
    public static long getCurrentTimeOfDayMillis() {
        final Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        return toMillisOfDay(now);
    }

    /**
     * Milliseconds are ignored, so 10:30:15.750 gives 10*3,600,000 + 30*60,000 + 15*1,000 =
     * 37,815,000.
     */
    private static long toMillisOfDay(Calendar cal) {
        return (cal.get(Calendar.HOUR_OF_DAY) * HOUR_MILLIS
                + cal.get(Calendar.MINUTE) * MINUTE_MILLIS
                + cal.get(Calendar.SECOND) * SECOND_MILLIS);
    }

    /**
     * Returns the shared calendar itself, so a later refresh or offset change overwrites what the
     * caller holds.
     */
    private Calendar getOffsetCalendar() {
        final Calendar calendar = getCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis() + timeOffset);
        return calendar;
    }

    /**
     * Only cal's hour, minute and second in its own zone are read; its date is ignored.
     */
    private void setOffsetFromCalendar(final Calendar cal) {
        if (cal == null) {
            throw new IllegalArgumentException();
        }
        // set offset to be the difference between cal time and system time
        final Calendar clockCal = getCalendar();
        // The shared calendar holds the current time in the panel's zone. If cal reads 12:00:00
        // while this reads 11:59:00, the offset becomes 43,200,000 - 43,140,000 = 60,000 ms.
        clockCal.setTimeInMillis(System.currentTimeMillis());
        // calculate timeOfDay offset in millis for each calendar
        timeOffset = toMillisOfDay(cal) - toMillisOfDay(clockCal);
    }

    private long getTimeOffset() {
        return timeOffset;
    }

    private void setTimeOffset(long offset) {
        this.timeOffset = offset;
    }

    /**
     * Falls back to the JVM default zone on first use and keeps it.
     */
    private TimeZone getTimeZone() {
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        return timeZone;
    }

    private void setTimeZone(final TimeZone tz) {
        if (tz == null) {
            throw new IllegalArgumentException();
        }
        // An equal zone returns early so the calendar is not rebuilt.
        if (tz.equals(getTimeZone())) {
            return; // no change
        }
        this.timeZone = tz;
        // Only the digital display is given the zone; the analog display shows whatever
        // refreshTime passes it.
        getDigitalDisplay().setTimeZone(this.timeZone);
        resetCalendar();
    }

    private void resetCalendar() {
        calendar = null;
    }

    private TickTimer getTimer() {
        if (timer == null) {
            timer = new TickTimer();
        }
        return timer;
    }

    /**
     * Ignores every manager passed in, so callers cannot replace the BorderLayout that setDisplay
     * depends on.
     */
    @Override
    public final void setLayout(LayoutManager mgr) {
        // do nothing
    }

    /**
     * Re-fires with this panel as source, so listeners registered here hear changes from either
     * display. PropertyChangeSupport drops events whose old and new values are equal and non-null.
     */
    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        getChangeSupport().firePropertyChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }

    /**
     * The display child covers the panel and receives the mouse events, so the listener goes on
     * both. Only the display active at this moment gets it.
     */
    @Override
    public final synchronized void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        getActiveDisplay().addMouseListener(l);
    }

    @Override
    public final synchronized void addMouseMotionListener(MouseMotionListener l) {
        super.addMouseMotionListener(l);
        getActiveDisplay().addMouseMotionListener(l);
    }

    @Override
    public final void addPropertyChangeListener(PropertyChangeListener listener) {
        getChangeSupport().addPropertyChangeListener(listener);
    }

    private static void doNothing() {
    }

    /**
     * Restores the non-transient fields, then starts a fresh timer, since the transient started
     * flag reads false.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        start();
    }

    /**
     * Synchronized on the panel, the same lock the synchronized mouse-listener methods take, so a
     * tick does not interleave with those registrations.
     */
    final void refreshTime() {
        synchronized (this) {
            // update calendar from actual system time, applying any offset
            getCalendar().setTimeInMillis(System.currentTimeMillis() + timeOffset);
            final Calendar calendar = getCalendar();
            // Resolves the display directly rather than through getActiveDisplay, using the same
            // mode rules.
            if (activeDisplay == null) switch (displayMode) {
                case ANALOG_MODE:
                    activeDisplay = getAnalogDisplay();
                    break;
                case DIGITAL_MODE:
                    activeDisplay = getDigitalDisplay();
                    break;
            }
            // For 14:05:09 the display receives 14, 5 and 9; HOUR_OF_DAY runs from 0 to 23.
            activeDisplay.setTime(calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND));
        }
    }

    @Override
    public final void removePropertyChangeListener(PropertyChangeListener listener) {
        getChangeSupport().removePropertyChangeListener(listener);
    }

    /**
     * Does nothing if the timer was never started or is already stopped.
     */
    private void stopTimer() {
        if (!started) {
            return;
        }
        getTimer().stop();
        getTimer().removeListener(getClockListener());
        // A Java thread cannot be started twice, so the old TickTimer is dropped and the next
        // start builds a new one through getTimer.
        timer = null;
        started = false;
    }

    private static void writeObject(ObjectOutputStream out)
            throws IOException {
        out.defaultWriteObject();
    }

    /**
     * Updates only displays that already exist, passing hour and minute but no seconds, and
     * repaints each one directly.
     */
    private void updateHands(final int hr, final int minute) {
        if (analogDisplay != null) {
            analogDisplay.setHour(hr);
            analogDisplay.setMinute(minute);
            analogDisplay.repaint();
        }

        if (digitalDisplay != null) {
            digitalDisplay.setHour(hr);
            digitalDisplay.setMinute(minute);
            digitalDisplay.repaint();
        }
    }
}
