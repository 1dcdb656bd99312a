package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Action that hides the panel of the focused track table.
 */

final class HidePanelLaterAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>HidePanelLaterAction</code>.
    * 
    * @param name the name of the action.
    */
   HidePanelLaterAction(final ActionRegistry owner, String name) {
      super(name);
   }

   @Override
   public final void actionPerformed(int id) {
      Component comp = FocusCyclePolicy.getInstance().getLastFocused();
      if (comp != null) {
         if (comp instanceof AbstractTrackTable) {
            // Deferred with invokeLater so the panel is hidden on the event thread after this
            // event; other focused components are ignored.
            SwingUtilities.invokeLater(new HidePanelTask(this, comp));
         }
      }
   }

}
