package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Nudges the flanger knob by a signed step decoded from each stroke: the left one for i equal to
 * 1, the right one for any other i.
 */
final class GainSliderHandler extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      GainSliderHandler(ConsoleMidiController x)
      {
      } 
      public final void perform(MidiStroke s, int i)
      {
         int velocity = s.getData2();
         SliderRange slider=null;
         if(i==1) slider= MixerPanel2.getInstance().getLeftSection().getFlangerKnob();
         else slider=MixerPanel2.getInstance().getRightSection().getFlangerKnob();
         // Values above 64 become negative steps (127 gives -1, 65 gives -63), while 1 to 64 stay
         // positive, so turning one way raises the knob and turning the other way lowers it.
         if(velocity>64) velocity=-(128-velocity);
         slider.nudge(velocity);
      }
   }
