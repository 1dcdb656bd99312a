package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

/**
 * Action that starts the search timer of the given id, creating it on first use.
 */

final class StartVelocityTimerAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>StartVelocityTimerAction</code>.
    * 
    * @param name the name of the action.
    */
   StartVelocityTimerAction(final ActionRegistry owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(int id) {
      // Search timers are created on first use per id and kept in loopBindings; the stop action
      // uses the same entry.
      if (!owner.loopBindings.containsKey(id)) {
         owner.loopBindings.put(id, owner.createSearchTimer(id));
      }
      if (!((Timer) owner.loopBindings.get(id)).isRunning()) {
         ((Timer) owner.loopBindings.get(id)).start();
      }
   }
   
}
