package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.awt.Component;

/**
 * Action that fakes the click of the play button of the current track in the focused playlist.
 */

final class ClickPanelButtonAction2 extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>ClickPanelButtonAction2</code>.
    * 
    * @param name the name of the action.
    */
   ClickPanelButtonAction2(final ActionRegistry owner, String name) {
      super(name);
   }

   @Override
   public final void actionPerformed(int id) {
      // Uses the component the focus policy saw last; nothing happens when there is none or it is
      // not a playlist table.
      Component comp = FocusCyclePolicy.getInstance().getLastFocused();
      if (comp != null) {
         if (comp instanceof PlayListTable) {
            ((PlayListTable) comp).getDeck().getPlayButton().doClick();
         }
      }
   }

}
