/*
 * Routes a signed data value from a MIDI stroke to level, EQ or crossfade adjustment for a deck,
 * chosen by SecondDeckMapping.mixerMode being 0, 1 or 2; other modes do nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerLevelAction2 extends AbstractMidiReceiver {
   private SecondDeckMapping mapping;

   MixerLevelAction2(SecondDeckMapping mapping) {
      this.mapping = mapping;
   }

   @Override
   public final void perform(MidiStroke stroke, int deck) {
      // signedData2 computes the value once, before the mode check, and every branch uses it.
      int value = this.mapping.signedData2(stroke);
      if (SecondDeckMapping.mixerMode == 0) {
         this.mapping.adjustLevel(deck, value);
         return;
      } else if (SecondDeckMapping.mixerMode == 1) {
         // Timers run only during the EQ or crossfade adjustment and are suspended afterwards
         // regardless of their previous state; mode 0 leaves timer state as it was.
         MidiReceiverBase.setTimersSuspended(false);
         this.mapping.adjustEq(deck, value);
         MidiReceiverBase.setTimersSuspended(true);
         return;
      } else if (SecondDeckMapping.mixerMode == 2) {
         MidiReceiverBase.setTimersSuspended(false);
         this.mapping.adjustCrossfade(deck, value);
         MidiReceiverBase.setTimersSuspended(true);
         return;
      }
   }
}
