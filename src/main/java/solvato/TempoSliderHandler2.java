/*
 * Nudges the resonance knob by a signed step from each stroke: the left one for i equal to 1, the
 * right one otherwise.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TempoSliderHandler2 extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      TempoSliderHandler2(ConsoleMidiController x)
      {
      } 
      public final void perform(MidiStroke s, int i)
      {
         int velocity=s.getData2();
         SliderRange slider=null;
         if(i==1) slider= MixerPanel2.getInstance().getLeftSection().getResonanceKnob();
         else slider=MixerPanel2.getInstance().getRightSection().getResonanceKnob();            
         // Relative encoding: values from 1 to 64 step up by that amount, and values from 65 to
         // 127 step down; for example, 126 gives -2.
         if(velocity>64) velocity=-(128-velocity);
         slider.nudge(velocity);
      }
   }
