package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * <code>ClickCancelButtonAction</code> fakes the click of the rewind button of the preview player.
 */

final class ClickCancelButtonAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>ClickCancelButtonAction</code>.
    * 
    * @param name the name of the action.
    */
   ClickCancelButtonAction(final ActionRegistry owner, String name) {
      super(name);
   }

   @Override
   public final void actionPerformed(int slot) {
      // The slot argument is ignored; every trigger clicks the rewind button of the shared preview
      // player.
      PreviewPlayer.getInstance().getRewindButton().doClick();
   }
}
