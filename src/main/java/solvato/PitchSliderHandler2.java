/*
 * Nudges the gain slider by a signed relative step on every stroke: the left one for i equal to 1,
 * the right one for any other i.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchSliderHandler2 extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      PitchSliderHandler2(ConsoleMidiController x)
      {
      } 
      public final void perform(MidiStroke s, int i)
      {
         int velocity=s.getData2();
         SliderRange slider=null;
         if(i==1) slider= MixerPanel2.getInstance().getLeftSection().getGainSlider();
         else slider=MixerPanel2.getInstance().getRightSection().getGainSlider();
         // Values above 64 wrap to a negative step, so 120 becomes -8; values from 1 to 64 stay
         // positive, and 0 passes a step of 0.
         if(velocity>64) velocity=-(128-velocity);
         slider.nudge(velocity);
      }
   }
