/*
 * On a press, turns vinyl mode on with cue-scratch mode off, then has the owner refresh its mode
 * LEDs.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

final class CueScratchEnabler extends AbstractMidiReceiver
{
   private Synq2000Controller owner;
   CueScratchEnabler(Synq2000Controller x) {
      owner=x;
   }
   public final void perform(MidiStroke s, int i)
   {
      // The threshold is the owner's ledOnValue, and the test is >=, so a value equal to it also
      // counts as a press.
      if(s.getData2()>=owner.ledOnValue)
      {
         SystemPreferences p=SystemPreferences.getInstance();
         MidiPreferences_Synq_DMC2000 sync2Preferences=MidiPreferences_Synq_DMC2000.getInstance();
         sync2Preferences.setCueScratchMode(false);
         p.setVinylMode(true);
         owner.updateModeLeds();
      }
   }
}
