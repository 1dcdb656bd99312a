package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

/**
 * Action that starts the poll timer of the given id, creating it on first use.
 */

final class StartAuxTimerAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>StartAuxTimerAction</code>.
    * 
    * @param name the name of the action.
    */
   StartAuxTimerAction(final ActionRegistry owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(int id) {
      if (!owner.actionsByName.containsKey(id)) {
         // Poll timers are kept per id in actionsByName, though createPollTimer gets no id; the
         // stop action uses this entry.
         owner.actionsByName.put(id, owner.createPollTimer());
      }
      if (!((Timer) owner.actionsByName.get(id)).isRunning()) {
         ((Timer) owner.actionsByName.get(id)).start();
      }
   }
   
}
