/*
 * Clicks the deck's secondary button only if it is not yet selected, so repeated calls keep it
 * selected instead of toggling it off.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class SelectSecondaryButton extends SimpleAction
{
   private ActionRegistry owner;
   
   SelectSecondaryButton(ActionRegistry owner, String actionName)
   {
      super(actionName);
      this.owner = owner;
   }
          
   @Override
   public final void actionPerformed(int deckId)
   {    
      if(!ActionRegistry.getDeckControls(owner, deckId).getSecondaryButton().isSelected())
         ActionRegistry.getDeckControls(owner, deckId).getSecondaryButton().doClick();
   }
}
