package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Action that fakes the click of an alt slot button.
 */

final class ClickSlotAltAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>ClickSlotAltAction</code>.
    * 
    * @param name the name of the action.
    */
   ClickSlotAltAction(final ActionRegistry owner, String name) {
      super(name);
   }

   @Override
   public final void actionPerformed(int slot) {
      PanelRegistry panelRegistry = PanelRegistry.getInstance();
      // doClick fires the alt button's listeners as if pressed; the slot index goes unchecked to
      // getAltButton.
      panelRegistry.specialFxPanel.getSpecialFxPanel().getAltButton(slot).doClick();
   }

}
