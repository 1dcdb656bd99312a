/*
 * Moves keyboard focus to the main panel's current component, then asks the registry to refresh
 * its decks. The deckId argument plays no part in either step.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class RefreshProjectAction extends SimpleAction
{
   private ActionRegistry owner;
   
   RefreshProjectAction(ActionRegistry owner, String text)
   {
      super(text);
      this.owner = owner;
   }
   
   @Override
   public final void actionPerformed(int deckId)
   {
      MainWindow2 mainWindow = MainWindow2.getInstance();
      FocusCyclePolicy.getInstance().focusComponent(mainWindow.getMainPanel().getCurrentComponent()); 
      
      ActionRegistry.refreshDecks(owner);
      
      
   }

}
