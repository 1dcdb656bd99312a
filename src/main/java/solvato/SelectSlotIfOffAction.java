package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Action that fakes the click on a select button if the button is not selected.
 */

final class SelectSlotIfOffAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>SelectSlotIfOffAction</code>.
    * 
    * @param name the name of the action.
    */
   SelectSlotIfOffAction(final ActionRegistry owner, String name) {
      super(name);
   }

   @Override
   public final void actionPerformed(int slot) {
      PanelRegistry panelRegistry = PanelRegistry.getInstance();
      // Clicking only while unselected means repeated triggers leave an already selected button
      // alone instead of clicking it again.
      if (!panelRegistry.specialFxPanel.getSpecialFxPanel().getSelectButton(slot).isSelected()) {
         panelRegistry = PanelRegistry.getInstance();
         panelRegistry.specialFxPanel.getSpecialFxPanel().getSelectButton(slot).doClick();
         
      }
   }

}
