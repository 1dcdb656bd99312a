/*
 * Turns a stroke for sample-player slot 9 into a registered action. A data value equal to the
 * controller's sampleOnValue runs the slot-on action, and any other value runs slot-off; both get
 * a null event.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SamplePlayerSlot9Listener2 extends MidiStrokeAction {
   private SamplePlayerController controller;

   SamplePlayerSlot9Listener2(SamplePlayerController controller) {
      this.controller = controller;
   }

   @Override
   public final void perform(MidiStroke stroke, int index) {
      int sv = stroke.getData2();
      ActionRegistry3.getInstance().getActionMap().get(sv == this.controller.sampleOnValue ? ActionId.ACTION_SAMPLEPLAYER_SLOT9_ON.key : ActionId.ACTION_SAMPLEPLAYER_SLOT9_OFF.key)
         .actionPerformed(null);
   }
}
