/*
 * Turns on both vinyl mode and cue-scratch mode and refreshes the mode LEDs. Unlike
 * CueScratchEnabler and VinylModeDisabler it has no value check, so every stroke applies it,
 * releases included.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

final class VinylModeEnabler extends AbstractMidiReceiver
{
   private Synq2000Controller owner;
   VinylModeEnabler(Synq2000Controller x) {
      owner=x;
   }
   public final void perform(MidiStroke s, int i)
   {
      SystemPreferences p=SystemPreferences.getInstance();
      p.setVinylMode(true);
      MidiPreferences_Synq_DMC2000 sync2Preferences=MidiPreferences_Synq_DMC2000.getInstance();
      sync2Preferences.setCueScratchMode(true);
      owner.updateModeLeds();
   }
}
