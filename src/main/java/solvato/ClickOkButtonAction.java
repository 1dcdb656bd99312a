package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * <code>ClickOkButtonAction</code> fakes the click of the fast forward button of the preview player.
 */

final class ClickOkButtonAction extends SimpleAction {
   
   private ActionRegistry owner;
      
   /**
    * Creates an instance of <code>ClickOkButtonAction</code>.
    * 
    * @param name the name of the action.
    */
   ClickOkButtonAction(final ActionRegistry owner, String name) {
      super(name);
   }

   @Override
   public final void actionPerformed(int slot) {
      // The slot argument is ignored; every trigger clicks the fast forward button of the shared
      // preview player.
      PreviewPlayer.getInstance().getFastForwardButton().doClick();
   }
}
