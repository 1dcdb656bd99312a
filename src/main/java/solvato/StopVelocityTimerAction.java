package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

/**
 * Action that stops the search timer of the given id, creating it on first use.
 */

final class StopVelocityTimerAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>StopVelocityTimerAction</code>.
    * 
    * @param name the name of the action.
    */
   StopVelocityTimerAction(final ActionRegistry owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(int id) {
      // A stop before any start still creates and stores the search timer, so a later start finds
      // this entry.
      if (!owner.loopBindings.containsKey(id)) {
         owner.loopBindings.put(id, owner.createSearchTimer(id));
      }
      if (((Timer) owner.loopBindings.get(id)).isRunning()) {
         ((Timer) owner.loopBindings.get(id)).stop();
      }
   }
   
}
