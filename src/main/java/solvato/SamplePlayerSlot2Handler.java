/*
 * Handles the on press of function key 2. In function mode it fires sample slot 2 for deck 1 or
 * slot 8 for any other deck. Otherwise it passes the stroke and deck to the controller's loop-out
 * handler.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot2Handler extends AbstractMidiReceiver {
   private MixerController2 controller;

   SamplePlayerSlot2Handler(MixerController2 controller) {
      this.controller = controller;
   }

   @Override
   public final void perform(MidiStroke stroke, int deck) {
      // in function mode the button fires a sample slot, otherwise it sets the loop out point
      if(this.controller.functionStates.get(deck)) {
         Action action;
         if(deck == 1) {
            (action = ActionRegistry.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_ON.id)).actionPerformed(null);
         } else {
            action = ActionRegistry.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_ON.id);
            action.actionPerformed(null);
         }
      } else {
         // The loop-out handler is fetched from the action map at each press and cast to
         // AbstractMidiReceiver.
         AbstractMidiReceiver loopHandler = (AbstractMidiReceiver)this.controller.getActions().get(ActionNames.ACTION_SP_SET_LOOP_OUT);
         loopHandler.perform(stroke, deck);
      }

   }
}
