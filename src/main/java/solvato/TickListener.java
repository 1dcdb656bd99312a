/*
 * Forwards each timer tick to ClockPanel4.updateTime, on the timer's own thread.
 */
package solvato;

import java.util.EventListener;

class TickListener
      implements EventListener 
{
   ClockPanel4 panel;
   
   public void onTick()
   {
      panel.updateTime();
   }

   public TickListener(ClockPanel4 panel)
   {
      this.panel = panel;
   }
}
