package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Triggers the controller of the deck for a slot.
 */

final class SlotListener implements ActionListener {
   
   /**
    * The slot number the listener is registered for.
    */
   private int slot;
      
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>SlotListener</code>.
    * 
    * @param slot the slot number the listener is registered for.
    */
   SlotListener(final ActionRegistry owner, int slot) {
      this.owner = owner;
      this.slot = slot;
   }

   @Override
   public final void actionPerformed(ActionEvent evt) {
      // The deck is looked up on each event, not at construction, so the listener uses whatever
      // deck the owner returns then.
      owner.getDeck(slot).getLoopBeatButton().trigger();
   }

}
