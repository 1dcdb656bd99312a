/*
 * Handles the release of function key 2. In function mode it fires the off action of sample slot 2
 * for deck 1 or slot 8 otherwise; with function mode off the release is ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot2OffHandler2 extends AbstractMidiReceiver {
   private MixerController2 controller;

   SamplePlayerSlot2OffHandler2(MixerController2 controller) {
      this.controller = controller;
   }

   @Override
   public final void perform(MidiStroke stroke, int deck) {
      // Only function mode reacts to the release; a press that started loop-out has no matching
      // off step.
      if(this.controller.functionStates.get(deck)) {
         Action action;
         if(deck == 1) {
            (action = ActionRegistry.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT2_OFF.id)).actionPerformed(null);
         } else {
            action = ActionRegistry.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT8_OFF.id);
            action.actionPerformed(null);
         }
      }

   }
}
