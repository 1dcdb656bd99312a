/*
 * Clicks the pitch-up button of deck i on each MIDI press.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CueButtonHandler extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      CueButtonHandler(ConsoleMidiController x)
      {
         owner=x;
      } 
      public final void perform(MidiStroke s, int i)
      {
         int velocity=s.getData2();
         // data2 above 64 is a press; 64 and below, such as a release at 0, is ignored.
         if(velocity>64){
            SoundPlayerPanel channel=owner.getDeck(i);
            channel.getPitchUpButton().doClick();
         }
      }
   }
