/*
 * Swing panel that shows a clock through one of two style components and keeps it ticking from a
 * background timer. A TickTimer2 thread calls TickListener.onTick once per period, which calls
 * updateTime; that reads the system time shifted by timeOffset in the panel's time zone and pushes
 * hour, minute and second into the active view. The primary and secondary styles are created
 * lazily, and the panel registers itself on each so their property changes are re-fired to the
 * panel's own listeners. The timer is started by the constructor, addNotify and deserialization,
 * and stopped by removeNotify; the initialized flag keeps repeated starts from touching the
 * running timer.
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

public final class ClockPanel4 
      extends JPanel
   implements PropertyChangeListener, Serializable
{
   /**
    * Codes for displayMode; the switches in getActiveView and updateTime map 4 to the primary
    * style and 5 to the secondary.
    */
   final static private int MODE_PRIMARY = 4;
   final static private int MODE_SECONDARY = 5;
   
   final static private long MILLIS_PER_DAY = 86400000;
   /**
    * Factors used by toMillisOfDay to turn calendar fields into milliseconds since midnight.
    */
   final static private long MILLIS_PER_HOUR = 3600000;
   final static private long MILLIS_PER_MINUTE = 60000;
   final static private long MILLIS_PER_SECOND = 1000;

   /**
    * Transient fields are null or false after deserialization and are rebuilt lazily by their
    * getters or by startTimer.
    */
   private transient PropertyChangeSupport changeSupport;
   private SecondaryStyle secondary;
   transient private TickTimer2 timer;
   transient private TickListener tickListener;
   private int displayMode;
   /**
    * Milliseconds added to System.currentTimeMillis before the time is displayed; may be negative.
    */
   private long timeOffset;
   private TimeZone timeZone;
   /**
    * Shared calendar reused on every tick; dropped when the time zone changes so the next
    * getCalendar picks up the new zone.
    */
   transient private Calendar calendar;
   private PrimaryStyle primary;
   /**
    * Cached display, resolved from displayMode on first use and cleared whenever the panel's
    * content is replaced.
    */
   transient private ClockDisplay view;
   /**
    * Set by startTimer and cleared by stopTimer, so the listener is added to a given timer at most
    * once.
    */
   transient private boolean initialized;
   transient private boolean running;

   public ClockPanel4() 
   {
      setOpaque(false);
      initialized = false;
      
      // The layout must go through super because this class's setLayout override discards every
      // argument.
      super.setLayout(new BorderLayout());
      
      setLayout(new BorderLayout());
      // displayMode is still 0 here, so this call passes the early return and installs the primary
      // style as the centered child.
      setDisplayMode(MODE_PRIMARY);
      
      // Starts ticking at once; the later addNotify also calls startTimer, but the initialized
      // flag makes that call return early.
      startTimer();
   }

   private void startTimer()
   {
      // Constructor, addNotify and restoreState all call this; the flag stops a second start on
      // the same timer thread.
      if (initialized)
      {
         return;
      }
      
      getTimer().addTickListener(getTickListener());
      getTimer().start();
      
      initialized = true;
   }

   private Color getPrimaryBackground()
   {
      return getPrimary().getBackgroundColor();
   }

   private void setPrimaryBackground(Color color)
   {
      getPrimary().setBackgroundColor(color);
   }

   private int getPrimaryLevel()
   {
      return getPrimary().getLevel();
   }

   private void setPrimaryLevel(int level)
   {
      getPrimary().setLevel(level);
   }

   private Color getPrimaryAccent()
   {
      return getPrimary().getAccent();
   }

   private void setPrimaryAccent(Color accent)
   {
      getPrimary().setAccent(accent);
   }

   /**
    * Created on first access and observed by this panel, so every later style change is re-fired
    * through propertyChange.
    */
   private PrimaryStyle getPrimary()
   {
      if (primary == null)
      {
         primary = new PrimaryStyle();
         primary.addPropertyChangeListener(this);
      }
      
      return primary;
   }

   private Color getPrimaryForeground()
   {
      return getPrimary().getForegroundColor();
   }

   private void setPrimaryForeground(Color color)
   {
      getPrimary().setForegroundColor(color);
   }
   
   private boolean isPrimaryEnabled()
   {
      return getPrimary().isActive();
   }

   private void setPrimaryEnabled(boolean enabled)
   {
      getPrimary().setActive(enabled);
   }

   private Color getPrimaryHighlight()
   {
      return getPrimary().getHighlight();
   }

   private void setPrimaryHighlight(Color color)
   {
      getPrimary().setHighlight(color);
   }

   private boolean isPrimaryVisible()
   {
      return getPrimary().isDisplayed();
   }

   private void setPrimaryVisible(boolean visible)
   {
      getPrimary().setDisplayed(visible);
   }

   private Color getPrimaryShadow()
   {
      return getPrimary().getShadow();
   }

   private void setPrimaryShadow(Color color)
   {
      getPrimary().setShadow(color);
   }

   private Font getPrimaryFont()
   {
      return getPrimary().getTextFont();
   }

   private void setPrimaryFont(Font font)
   {
      getPrimary().setTextFont(font);
   }

   private int getPrimaryCount()
   {
      return getPrimary().getCount();
   }

   private void setPrimaryCount(int count)
   {
      getPrimary().setCount(count);
   }

   private Color getPrimaryTrack()
   {
      return getPrimary().getTrack();
   }

   private void setPrimaryTrack(Color color)
   {
      getPrimary().setTrack(color);
   }

   private boolean isPrimaryLocked()
   {
      return getPrimary().isLocked();
   }

   private void setPrimaryLocked(boolean locked)
   {
      getPrimary().setLocked(locked);
   }

   private Color getPrimaryGrid()
   {
      return getPrimary().getGrid();
   }

   private void setPrimaryGrid(Color color)
   {
      getPrimary().setGrid(color);
   }

   private int getPrimaryOffset()
   {
      return getPrimary().getOffset();
   }

   private void setPrimaryOffset(int pixels)
   {
      getPrimary().setOffset(pixels);
   }

   private Calendar getCalendar()
   {
      if (calendar == null)
      {
         // Uses the panel's zone, which falls back to the default zone when none was set.
         calendar = Calendar.getInstance(getTimeZone());
      }
      
      return calendar;
   }

   private ClockDisplay getActiveView()
   {
      // Resolved lazily from displayMode; stays null if displayMode matches neither mode code.
      if (view == null)
      {
         switch (displayMode)
         {
            case MODE_SECONDARY:
            {
               view = getSecondary();
               
               break; 
            }
            
            case MODE_PRIMARY:
            {
               view = getPrimary();
               
               break;
            }
         }
      }
      
      return view;
   }

   private Color getSecondaryBackground()
   {
      return getSecondary().getBackgroundColor();
   }

   private void setSecondaryBackground(Color color)
   {
      getSecondary().setBackgroundColor(color);
   }

   /**
    * Created on first access and observed by this panel, like the primary style.
    */
   private SecondaryStyle getSecondary()
   {
      if (secondary == null)
      {
         secondary = new SecondaryStyle();
         secondary.addPropertyChangeListener(this);
      }
      
      return secondary;
   }

   private boolean isSecondaryEnabled()
   {
      return getSecondary().isActive();
   }

   private void setSecondaryEnabled(boolean enabled)
   {
      getSecondary().setActive(enabled);
   }

   private int getSecondaryLevel()
   {
      return getSecondary().getLevel();
   }

   private void setSecondaryLevel(int level)
   {
      getSecondary().setLevel(level);
   }

   private Color getSecondaryAccent()
   {
      return getSecondary().getAccent();
   }

   private void setSecondaryAccent(Color accent)
   {
      getSecondary().setAccent(accent);
   }

   private Font getSecondaryFont()
   {
      return getSecondary().getTextFont();
   }

   private void setSecondaryFont(Font font)
   {
      getSecondary().setTextFont(font);
   }

   private boolean isSecondaryLocked()
   {
      return getSecondary().isLocked();
   }

   private void setSecondaryLocked(boolean locked)
   {
      getSecondary().setLocked(locked);
   }

   private int getDisplayMode()
   {
      return displayMode;
   }

   // always switches to the primary view, whatever mode is passed
   private void setDisplayMode(int mode)
   {
      // Once the primary style is installed, later calls return here and fire no event.
      if (this.displayMode == MODE_PRIMARY)
      {
         return;
      }
      
      int oldMode = this.displayMode;
      
      this.displayMode = MODE_PRIMARY;
      
      setContent(getPrimary());
      
      // Announces the change under the name displayMode, with the previous and new codes boxed as
      // Integer.
      getChangeSupport().firePropertyChange(
         "displayMode", 
         new Integer(oldMode), 
         new Integer(MODE_PRIMARY));
   }

   private void setContent(Component component)
   {
      // Replaces any previous child so one style fills the panel; clearing view makes
      // getActiveView and updateTime re-resolve it, and validate lays out the new child.
      removeAll();
      add(component, BorderLayout.CENTER);
      
      view = null;
      validate();
   }

   private PropertyChangeSupport getChangeSupport()
   {
      if (changeSupport == null)
      {
         changeSupport = new PropertyChangeSupport(this);
      }
      
      return changeSupport;
   }

   private TickListener getTickListener()
   {
      if (tickListener == null)
      {
         tickListener = new TickListener(this);
      }
      
      return tickListener;
   }

   private static long currentMillisOfDay()
   {
      // Uses the default time zone rather than the panel's; milliseconds within the second are
      // dropped by toMillisOfDay.
      Calendar clock = Calendar.getInstance();
      clock.setTimeInMillis(System.currentTimeMillis());
      
      return toMillisOfDay(clock);
   }

   private static long toMillisOfDay(Calendar clock)
   {
      // Time of day in milliseconds, ignoring the date and the MILLISECOND field; for 09:30:15
      // this gives 32,400,000 + 1,800,000 + 15,000 = 34,215,000.
      return 
         (clock.get(Calendar.HOUR_OF_DAY) * MILLIS_PER_HOUR) +
         (clock.get(Calendar.MINUTE) * MILLIS_PER_MINUTE) +
         (clock.get(Calendar.SECOND) * MILLIS_PER_SECOND);
   }

   private Calendar getAdjustedCalendar()
   {
      // Reuses and overwrites the shared calendar on each call; with an offset of -60,000 its
      // fields read one minute behind the system clock.
      Calendar adjusted = getCalendar();
      adjusted.setTimeInMillis(System.currentTimeMillis() + timeOffset);
      
      return adjusted;
   }

   private void setTimeOffsetFrom(Calendar calendar)
   {
      if (calendar == null)
      {
         throw new IllegalArgumentException();
      }
      
      Calendar clock = getCalendar();
      clock.setTimeInMillis(System.currentTimeMillis());
      // Offset is the difference between the two times of day only; for a target of 10:00:00 and
      // now 09:30:15 it is 36,000,000 − 34,215,000 = 1,785,000 ms, and an earlier target gives a
      // negative offset.
      long delta = 
         toMillisOfDay(calendar) - 
         toMillisOfDay(clock);
      
      setTimeOffset(delta);
   }

   private long getTimeOffset()
   {
      return timeOffset;
   }

   private void setTimeOffset(long millis)
   {
      this.timeOffset = millis;
   }

   private TimeZone getTimeZone()
   {
      if (timeZone == null)
      {
         timeZone = TimeZone.getDefault();
      }
      
      return timeZone;
   }

   private void setTimeZone(TimeZone obj)
   {
      if (obj == null)
      {
         throw new IllegalArgumentException();
      }
      
      // An equal zone changes nothing, so the current calendar is kept.
      if (obj.equals(getTimeZone()))
      {
         return;
      }
      
      timeZone = obj;
      
      // Passes the new zone to the secondary style, creating it if needed, and drops the calendar
      // so getCalendar rebuilds it in the new zone.
      getSecondary().setTimeZone(timeZone);
      
      calendar = null;
   }

   private void resetCalendar()
   {
      // The next getCalendar builds a fresh calendar from the current time zone.
      calendar = null;
   }

   private TickTimer2 getTimer()
   {
      if (timer == null)
      {
         timer = new TickTimer2();
      }
      
      return timer;
   }

   /**
    * Ignores every argument, so the BorderLayout installed in the constructor stays in place.
    */
   public final void setLayout(LayoutManager obj)
   {
      // layout manager cannot be changed
   }

   public final void propertyChange(PropertyChangeEvent e)
   {
      // Re-fires style events with this panel as source; PropertyChangeSupport drops an event when
      // old and new values are equal and non-null.
      getChangeSupport().firePropertyChange(
         e.getPropertyName(), 
         e.getOldValue(), 
         e.getNewValue());
   }

   public final synchronized void addMouseListener(MouseListener listener)
   {
      // Adds the listener to both the panel and the current style component, because mouse events
      // over the child go to the child's listeners, not the panel's.
      super.addMouseListener(listener);
      getActiveView().addMouseListener(listener);
   }

   public final synchronized void addMouseMotionListener(MouseMotionListener listener)
   {
      super.addMouseMotionListener(listener);
      getActiveView().addMouseMotionListener(listener);
   }

   public final void addPropertyChangeListener(PropertyChangeListener listener)
   {
      getChangeSupport().addPropertyChangeListener(listener);
   }

   private static void doNothing()
   {
   }

   private void readObject(ObjectInputStream stream) 
      throws 
         IOException, 
         ClassNotFoundException
   {
      restoreState(stream);
   }

   private void restoreState(ObjectInputStream stream) 
      throws 
         IOException, 
         ClassNotFoundException
   {
      // Restores the non-transient fields; the constructor does not run during deserialization and
      // initialized is false here, so the timer is started at this point.
      stream.defaultReadObject();
      startTimer();
   }
   
   final void updateTime()
   {
      // Runs on the timer thread; this is the same lock held by addMouseListener and
      // addMouseMotionListener.
      synchronized (this)
      {
         Calendar calendar = getAdjustedCalendar();
         
         // Same lazy resolution as getActiveView, done while holding the lock.
         if (view == null)
         {
            switch (displayMode)
            {
               case MODE_PRIMARY:
               {
                  view = getPrimary();
                  
                  break;
               }
               
               case MODE_SECONDARY:
               {
                  view = getSecondary();
                  
                  break;
               }
            }
         }
         
         // HOUR_OF_DAY gives 0 to 23; minute and second are 0 to 59.
         view.setTime(
            calendar.get(Calendar.HOUR_OF_DAY), 
            calendar.get(Calendar.MINUTE), 
            calendar.get(Calendar.SECOND));
      }
   }

   public final void removePropertyChangeListener(
      PropertyChangeListener listener)
   {
      getChangeSupport().removePropertyChangeListener(listener);
   }

   private void stopTimer()
   {
      if (!initialized)
      {
         return;
      }
      
      // The interrupt ends the timer thread's loop; the listener is then removed and the timer
      // dropped, since a thread cannot be started twice and the next startTimer needs a new
      // TickTimer2.
      getTimer().stop();
      getTimer().removeTickListener(getTickListener());
      
      timer = null;
      initialized = false;
   }

   public void addNotify()
   {
      super.addNotify();
      startTimer();
   }

   public void removeNotify()
   {
      // Stops ticking before the panel leaves its container; a later addNotify starts a fresh
      // timer.
      stopTimer();
      super.removeNotify();
   }

   private static void saveState(ObjectOutputStream stream) 
      throws IOException
   {
      stream.defaultWriteObject();
   }

   private void setPeaks(int left, int right)
   {
      // Only styles that already exist are updated, none is created here; each gets the same left
      // and right values and is repainted.
      if (primary != null)
      {
         primary.setPeakLeft(left);
         primary.setPeakRight(right);
         primary.repaint();
      }
      
      if (secondary != null)
      {
         secondary.setPeakLeft(left);
         secondary.setPeakRight(right);
         secondary.repaint();
      }
   }
}
