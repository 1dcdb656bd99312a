/*
 * Takes pitch fader strokes and hands each one to a DeferredStrokeRunnable2 on the Swing event
 * thread, not on the thread that delivered it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class DeferredStrokeListener extends MidiStrokeAction {
   final Dj2goFeedback owner;

   DeferredStrokeListener(Dj2goFeedback owner) {
      this.owner = owner;
   }

   @Override
   public final void perform(MidiStroke stroke, int index) {
      SwingUtilities.invokeLater(new DeferredStrokeRunnable2(this, stroke, index));
   }
}
