package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.swing.Timer;

/**
 * Action that stops the poll timer of the given id, creating it on first use.
 */

final class StopAuxTimerAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>StopAuxTimerAction</code>.
    * 
    * @param name the name of the action.
    */
   StopAuxTimerAction(final ActionRegistry owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(int id) {
      if (!owner.actionsByName.containsKey(id)) {
         // A stop before any start still creates and stores a poll timer, so a later start finds
         // this entry.
         owner.actionsByName.put(id, owner.createPollTimer());
      }
      if (((Timer) owner.actionsByName.get(id)).isRunning()) {
         ((Timer) owner.actionsByName.get(id)).stop();
      }
   }
   
}
