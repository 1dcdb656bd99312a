package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * <code>ClickLoadButtonAction</code> fakes the click on the load button.
 */

final class ClickLoadButtonAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>ClickLoadButtonAction</code>.
    * 
    * @param name the name of the action.
    */
   ClickLoadButtonAction(final ActionRegistry owner, String name) {
      super(name);
   }

   @Override
   public final void actionPerformed(int slot) {
      PanelRegistry panelRegistry = PanelRegistry.getInstance();
      // The slot argument is ignored; every trigger clicks the single load button of the monitor
      // panel.
      panelRegistry.waitlistPanel.getPartyDjModeButton().doClick();
   }

}
