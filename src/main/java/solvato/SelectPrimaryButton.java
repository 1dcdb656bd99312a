/*
 * Clicks the deck's primary button only if it is not yet selected, so repeated calls keep it
 * selected instead of toggling it off.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class SelectPrimaryButton extends SimpleAction
{
   private ActionRegistry owner;
   
   SelectPrimaryButton(ActionRegistry owner, String actionName)
   {
      super(actionName);
      this.owner = owner;
   }
   
   @Override
   public final void actionPerformed(int deckId)
   {         
      if(!ActionRegistry.getDeckControls(owner, deckId).getPrimaryButton().isSelected())
         ActionRegistry.getDeckControls(owner, deckId).getPrimaryButton().doClick();
   }
}
