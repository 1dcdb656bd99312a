/*
 * Clicks the tertiary button of the deck strip chosen by deckId, fetching the strip from the
 * registry afresh on every call.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class ClickTertiaryButton extends SimpleAction
{
   private ActionRegistry owner;
   
   ClickTertiaryButton(ActionRegistry owner, String actionName)
   {
      super(actionName);
      this.owner = owner;
   }      
   
   @Override
   public final void actionPerformed(int deckId)
   {            
      ActionRegistry.getDeckControls(owner, deckId).getTertiaryButton().doClick();
   }   
}
