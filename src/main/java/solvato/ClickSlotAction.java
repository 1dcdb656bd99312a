package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Action that fakes the click of a slot button.
 */

final class ClickSlotAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>ClickSlotAction</code>.
    * 
    * @param name the name of the action.
    */
   ClickSlotAction(final ActionRegistry owner, String name) {
      super(name);
   }

   @Override
   public final void actionPerformed(int slot) {
      PanelRegistry panelRegistry = PanelRegistry.getInstance();
      // doClick fires the button's listeners as if pressed; the slot index goes unchecked to
      // getButton.
      panelRegistry.specialFxPanel.getSpecialFxPanel().getButton(slot).doClick();
   }

}
