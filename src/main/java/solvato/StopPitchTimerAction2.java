package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

/**
 * Action that stops the pulse timer of the given id, creating it on first use.
 */

final class StopPitchTimerAction2 extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>StopPitchTimerAction2</code>.
    * 
    * @param name the name of the action.
    */
   StopPitchTimerAction2(final ActionRegistry owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(int id) {
      // A stop before any start still creates and stores the pulse timer, so a later start finds
      // this entry.
      if (!owner.actionHandlers.containsKey(id)) {
         owner.actionHandlers.put(id, owner.createPulseTimer(id));
      }
      if (((Timer) owner.actionHandlers.get(id)).isRunning()) {
         ((Timer) owner.actionHandlers.get(id)).stop();
      }
   }
   
}
