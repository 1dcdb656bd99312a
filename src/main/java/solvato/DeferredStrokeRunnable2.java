/*
 * Applies one pitch fader stroke on the Swing event thread. The deck's pad (padOne for index 1,
 * padTwo otherwise) is lit exactly when the data value equals the owner's centre value, and the
 * deck's pitch control receives the value together with that centre.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeferredStrokeRunnable2 implements Runnable {
   private MidiStroke stroke;
   private int index;
   private DeferredStrokeListener parent;

   DeferredStrokeRunnable2(DeferredStrokeListener parent, MidiStroke stroke, int index) {
      this.parent = parent;
      this.stroke = stroke;
      this.index = index;
   }

   @Override
   public final void run() {
      int sv = this.stroke.getData2();
      if (this.index == 1) {
         this.parent.owner.setPadState(this.parent.owner.padOne, sv == this.parent.owner.midiCenterValue);
      } else {
         this.parent.owner.setPadState(this.parent.owner.padTwo, sv == this.parent.owner.midiCenterValue);
      }

      // With a centre of 64, a value of 64 lights the pad, while 63 or 65 turns it off; the pitch
      // is set in every case.
      this.parent.owner.getDeck(this.index).getPitchControl().setValue(sv, this.parent.owner.midiCenterValue);
   }
}
