package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

/**
 * Action that starts the pulse timer of the given id, creating it on first use.
 */

final class StartPitchTimerAction2 extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>StartPitchTimerAction2</code>.
    * 
    * @param name the name of the action.
    */
   StartPitchTimerAction2(final ActionRegistry owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(int id) {
      // Pulse timers are created on first use per id and kept in actionHandlers; the stop action
      // uses the same entry.
      if (!owner.actionHandlers.containsKey(id)) {
         owner.actionHandlers.put(id, owner.createPulseTimer(id));
      }
      if (!((Timer) owner.actionHandlers.get(id)).isRunning()) {
         ((Timer) owner.actionHandlers.get(id)).start();
      }
   }
   
}
