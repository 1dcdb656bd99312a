/*
 * Cue pad 1 of a deck: in auto-loop mode it jumps to or sets cue point 1. Otherwise a data value
 * above the centre deletes that cue point, and lower values do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PadStateOneListener extends MidiStrokeAction {
   private Dj2goFeedback owner;

   PadStateOneListener(Dj2goFeedback owner) {
      this.owner = owner;
   }

   @Override
   public final void perform(MidiStroke stroke, int index) {
      if (this.owner.isAutoLoop(index)) {
         this.owner.jumpToOrSetCue(index, 1);
      } else if (stroke.getData2() > this.owner.midiCenterValue) {
         this.owner.deleteCuePoint(index, 1);
      }

   }
}
