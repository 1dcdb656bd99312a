/*
 * On a press, leaves both vinyl mode and cue-scratch mode. Before the flags change, each of the
 * two players that is cued has its cue point deleted and its pitch reset. Then both flags are
 * cleared and the owner's mode LEDs are refreshed.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

final class VinylModeDisabler extends AbstractMidiReceiver
{
   private Synq2000Controller owner;
   VinylModeDisabler(Synq2000Controller x) {
      owner=x;
   }
   public final void perform(MidiStroke s, int i)
   {
      if(s.getData2()>=owner.ledOnValue)
      {
         SoundPlayerPanel channel1=DualSoundPlayer.getInstance().getPlayer1();
         SoundPlayerPanel channel2=DualSoundPlayer.getInstance().getPlayer2();
         // Each player is checked on its own, so one, both or neither may be reset.
         if(channel1.isCued())
         {
            owner.deleteCuePoint(channel1.getIndex());
            channel1.resetPitch();
         }
         if(channel2.isCued())
         {
            owner.deleteCuePoint(channel2.getIndex());
            channel2.resetPitch();
         }
         MidiPreferences_Synq_DMC2000 sync2Preferences=MidiPreferences_Synq_DMC2000.getInstance();
         sync2Preferences.setCueScratchMode(false);
         SystemPreferences p=SystemPreferences.getInstance();
         p.setVinylMode(false);
         owner.updateModeLeds();
      }
      
   
   }
}
