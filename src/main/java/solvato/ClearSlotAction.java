package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Action that sets the state of a slot of the midi controls to off.
 */

final class ClearSlotAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>ClearSlotAction</code>.
    * 
    * @param name the name of the action.
    */
   ClearSlotAction(final ActionRegistry owner, String name) {
      super(name);
   }

   /**
    * The slot index goes unchecked to the tuner panel's midi controls; false turns that slot's
    * state off.
    */
   @Override
   public final void actionPerformed(int slot) {
      PanelRegistry panelRegistry = PanelRegistry.getInstance();
      panelRegistry.specialFxPanel.getSpecialFxPanel().setSlotState(false, slot);
   }

}
