/*
 * Ignores deckId and tells the file archive panel singleton to remove files from its widget,
 * always passing the fixed argument 1.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class InvokeControllerWithOne extends SimpleAction
{
   private ActionRegistry owner; 
   
   
   InvokeControllerWithOne(ActionRegistry owner, String actionName)
   {
      super(actionName);            
   }
   
   @Override
   public final void actionPerformed(int deckId)
   {            
      FileArchivePanel.getInstance().removeFilesFromWidget(1);
   }
   
}
