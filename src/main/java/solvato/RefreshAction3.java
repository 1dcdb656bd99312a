package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Action that lets its registry register the actions again.
 */

final class RefreshAction3 extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>RefreshAction3</code>.
    * 
    * @param name the name of the action.
    */
   RefreshAction3(final ActionRegistry owner, String name) {
      super(name);
      this.owner = owner;
   }

   @Override
   public final void actionPerformed(int id) {
      // The id is ignored; every trigger makes the owner register all of its actions again.
      owner.registerActions();
   }
   
}
