/*
 * Toggles vinyl mode for the given deck through SecondDeckMapping, but only while the static
 * mixerMode is 0; in any other mode the stroke is ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MixerControlAction extends AbstractMidiReceiver {
   private SecondDeckMapping mapping;

   MixerControlAction(SecondDeckMapping mapping) {
      this.mapping = mapping;
   }

   @Override
   public final void perform(MidiStroke stroke, int deck) {
      if (SecondDeckMapping.mixerMode != 0) {
         return;
      }
      this.mapping.toggleVinylMode(deck);
   }
}
