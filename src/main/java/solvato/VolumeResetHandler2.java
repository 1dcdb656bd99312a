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
         // On a press above 64 the deck volume is set to zero. Releases are ignored.
         if(velocity>64){
            SoundPlayerPanel channel=owner.getDeck(i);
            channel.getVolume().setVolume(0.0);
         }
      }
   }
