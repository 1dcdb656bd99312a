/*
 * Clicks the deck's secondary button only when it is currently selected, so repeated calls leave
 * it deselected instead of toggling it back on again.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class DeselectSecondaryButton extends SimpleAction
{
   private ActionRegistry owner;
   
   DeselectSecondaryButton(ActionRegistry owner, String actionName)
   {
      super(actionName);
      this.owner = owner;
   }
      
   @Override
   public final void actionPerformed(int deckId)
   {               
      if(ActionRegistry.getDeckControls(owner, deckId).getSecondaryButton().isSelected())
         ActionRegistry.getDeckControls(owner, deckId).getSecondaryButton().doClick();
   }
}
