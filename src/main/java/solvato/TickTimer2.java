/*
 * Runs one background thread that sleeps for the period and then calls onTick on each listener
 * held in a ListenerList, created lazily with this timer as its source. The thread object is made
 * on first use and can be started only once; stop interrupts it, which ends the loop. The period
 * is read under the lock on each pass, so a change applies from the next sleep.
 */
package solvato;

import java.util.logging.Logger;

/**
 * Calls onTick on every registered listener once per period from its own thread, until stop.
 */
final class TickTimer2 implements Runnable
{
   /**
    * Default period in milliseconds, giving one tick per second.
    */
   private static long defaultPeriod = 1000;
   private static final boolean enabled = true;
   
   private long period;
   private ListenerList listeners;
   private Thread thread;
   
   TickTimer2() 
   {
      period = defaultPeriod;
   }

   private synchronized long getPeriod()
   {
      return period;
   }

   private synchronized void setPeriod(long millis)
   {
      // Zero and negative periods are rejected; Thread.sleep throws on a negative value.
      if (millis <= 0)
      {
         throw new IllegalArgumentException();
      }
      
      this.period = millis;
   }

   private ListenerList getListeners()
   {
      if (listeners == null)
      {
         listeners = new ListenerList(this);
      }
      
      return listeners;
   }

   private Thread getThread()
   {
      if (thread == null)
      {
         // Created once and kept even after stop, so starting the same timer again hits the caught
         // IllegalThreadStateException.
         thread = new Thread(this);
      }
      
      return thread;
   }

   public final void run()
   {
      // The interrupt flag is checked before each sleep, and an interrupt during sleep returns at
      // once, so stop ends the loop in either case.
      while (!Thread.currentThread().isInterrupted()) 
      {
         try 
         {
            long delay = getPeriod();
            
            // An interrupt ends the loop without a further tick.
            Thread.sleep(delay);
         }
         catch (InterruptedException ex)
         {
            return;
         }
         
         ListenerList listeners = getListeners();
         
         TickEvent event = new TickEvent(listeners.source);
         
         // Reads the list's Vector directly, calling listeners in registration order on this
         // thread.
         for (int i = 0; i < listeners.listeners.size(); ++i)
         {
            TickListener listener = 
               (TickListener)listeners.listeners.elementAt(i); 
            
            listener.onTick();
         }
      }
   }

   public final void addTickListener(TickListener listener)
   {
      getListeners().addListener(listener);
   }

   public final void removeTickListener(TickListener listener)
   {
      getListeners().removeListener(listener);
   }

   public final synchronized void start()
   {
      try 
      {
         // A thread that has already been started cannot start again; the exception is logged
         // through the logger named um.
         getThread().start();
      }
      catch (IllegalThreadStateException ex)
      {
         logMessage(ex.toString());
      }
   }

   private static final void logMessage(String msg)
   {
      Logger.getLogger("um").info(
         new StringBuilder("Timer::").append(msg).toString());
   }

   public final synchronized void stop()
   {
      // Only interrupts; if the thread is inside onTick calls it finishes them and exits before
      // the next sleep.
      getThread().interrupt();
   }
}
