/*
 * Event object that carries only the source of a tick.
 */
package solvato;

import java.util.EventObject;

final class TickEvent
   extends EventObject 
{
   public TickEvent(Object source)
   {
      super(source);
   }
}
