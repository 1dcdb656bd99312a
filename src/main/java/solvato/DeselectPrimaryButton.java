/*
 * Clicks the deck's primary button only when it is currently selected, so repeated calls leave it
 * deselected rather than toggling it back on.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DeselectPrimaryButton extends SimpleAction
{
   private ActionRegistry owner;
   
   DeselectPrimaryButton(ActionRegistry owner, String actionName)
   {
      super(actionName);
      this.owner = owner;
   }
        
   @Override
   public final void actionPerformed(int deckId)
   {            
      if(ActionRegistry.getDeckControls(owner, deckId).getPrimaryButton().isSelected())
         ActionRegistry.getDeckControls(owner, deckId).getPrimaryButton().doClick();
   }
}
