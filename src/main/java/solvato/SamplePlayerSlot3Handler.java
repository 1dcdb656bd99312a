/*
 * Handles the on press of function key 3. In function mode it fires sample slot 3 for deck 1 or
 * slot 9 for any other deck. Otherwise it passes the stroke and deck to the controller's
 * loop-activate handler.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot3Handler extends AbstractMidiReceiver {
   private MixerController2 controller;

   SamplePlayerSlot3Handler(MixerController2 controller) {
      this.controller = controller;
   }

   @Override
   public final void perform(MidiStroke stroke, int deck) {
      // in function mode the button fires a sample slot, otherwise it toggles the loop
      if(this.controller.functionStates.get(deck)) {
         Action action;
         if(deck == 1) {
            (action = ActionRegistry.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT3_ON.id)).actionPerformed(null);
         } else {
            action = ActionRegistry.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.id);
            action.actionPerformed(null);
         }
      } else {
         // The loop-activate handler is looked up by name on each press and receives the original
         // stroke unchanged.
         AbstractMidiReceiver loopHandler = (AbstractMidiReceiver)this.controller.getActions().get(ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
         loopHandler.perform(stroke, deck);
      }

   }
}
