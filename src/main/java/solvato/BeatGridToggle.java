/*
 * Toggles one of the crossfader section's two monitor buttons from a MIDI stroke: i equal to 1
 * picks the first, 2 the second, and any other i does nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class BeatGridToggle extends AbstractMidiReceiver
   {
      @SuppressWarnings("unused")
        private ConsoleMidiController owner;
      BeatGridToggle(ConsoleMidiController x)
      {
      }
      public final void perform(MidiStroke s, int i)
      {
         int velocity=s.getData2();
         if(i==1) 
         {
            MonitorButton b=MixerPanel2.getInstance().getCrossfaderSection().getMonitorButton1();
            // Only data2 above 64 counts as a press, so a release such as 0 leaves the button
            // alone and each press flips it once.
            if(velocity>64){
               b.setSelected(!b.isSelected());
            }
         }
         else if(i==2) 
         {
            MonitorButton b=MixerPanel2.getInstance().getCrossfaderSection().getMonitorButton2();
            if(velocity>64){
               b.setSelected(!b.isSelected());
            }
         }
      }
   }
