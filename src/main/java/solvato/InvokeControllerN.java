/*
 * Ignores deckId and asks the file archive panel singleton to play its group in order each time it
 * fires.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class InvokeControllerN extends SimpleAction
{
   private ActionRegistry owner; 
   
   
   InvokeControllerN(ActionRegistry owner, String actionName)
   {
      super(actionName);            
   }
   
   @Override
   public final void actionPerformed(int deckId)
   {            
      FileArchivePanel.getInstance().playGroupInOrder();
   }
   
}
