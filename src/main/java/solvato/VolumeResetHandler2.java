package solvato;

import com.solvato.midi.MidiStroke;

final class VolumeResetHandler2 extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      VolumeResetHandler2(ConsoleMidiController x)
      {
         owner=x;
      } 
      public final void perform(MidiStroke s, int i)
      {
         int velocity=s.getData2();
         // Bound to ACTION_SP_BACK_TO_TOP: a press above 64 seeks the deck to its start (position
         // slider at 0 %). Releases are ignored.
         if(velocity>64){
            SoundPlayerPanel channel=owner.getDeck(i);
            channel.getBarSearchSlider().setVolume(0.0);
         }
      }
   }
