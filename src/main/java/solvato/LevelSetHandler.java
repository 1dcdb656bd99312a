/*
 * Feeds the raw MIDI value to applyKnobMode of a monitor knob: the left one for i equal to 1, the
 * right one for 2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LevelSetHandler extends AbstractMidiReceiver
{
   @SuppressWarnings("unused")
    private ConsoleMidiController owner;
   LevelSetHandler(ConsoleMidiController x)
   {
   }
   public final void perform(MidiStroke s, int i)
   {
      int velocity=s.getData2();
      SliderRange slider=null;
      
      if(i==1)
      {
         slider=MixerPanel2.getInstance().getLeftSection().getMonitorKnob();
      }
      else if(i==2)
      {
         slider=MixerPanel2.getInstance().getRightSection().getMonitorKnob();
      }
      // Any other i leaves slider null, so the stroke is dropped. There is no press threshold, so
      // every value from 0 to 127 reaches the knob.
      if(slider!=null)
      {
         slider.applyKnobMode(velocity);
      }
   }
}
