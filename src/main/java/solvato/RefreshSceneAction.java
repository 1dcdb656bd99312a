/*
 * Moves keyboard focus to the group tree panel's component, then asks the registry to refresh its
 * decks. The deckId argument plays no part in either step.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

final class RefreshSceneAction extends SimpleAction
{
   private ActionRegistry owner;
   
   RefreshSceneAction(ActionRegistry owner, String text)
   {
      super(text);
      this.owner = owner;
   }
   
   @Override
   public final void actionPerformed(int deckId)
   {
      PanelRegistry panelRegistry = PanelRegistry.getInstance();
      FocusCyclePolicy.getInstance().focusComponent(panelRegistry.groupTreePanel.getComponent());
      
      ActionRegistry.refreshDecks(owner);      
      
   }
}
