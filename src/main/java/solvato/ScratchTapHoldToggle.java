/*
 * Handles tap and hold like CueTapHoldToggle, but on the owner's scratchHeldCount map. A press
 * stores its time, and a release less than 250 ms later flips the resonance button: the left one
 * for channel 1, the right one for any other channel. While the stored time is positive,
 * JogWheelHandler3 turns the resonance knob with the jog wheel.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ScratchTapHoldToggle extends AbstractMidiReceiver
{
   private Synq2000Controller owner;
   ScratchTapHoldToggle(Synq2000Controller x)
   {
      owner=x;
      
   }
   public final void perform(MidiStroke s, int channel)
   {  
      long time=System.currentTimeMillis();
      int velocity=s.getData2();
      long temp=0;
      if(velocity>owner.midiCenterValue) 
      {
         owner.scratchHeldCount.put(channel, time);
         return;
      }
      else if(owner.scratchHeldCount.get(channel)!=null)
      {
         temp=(Long)owner.scratchHeldCount.get(channel);
         // Writing -1 ends the hold; a second release with no new press gets a diff of about the
         // clock value and so never toggles.
         owner.scratchHeldCount.put(channel,-1l);
      }
      long diff=time-temp;
      if(diff<250)
      {
         ControlItemBase t=null;
         if(channel==1) t=MixerPanel2.getInstance().getLeftSection().getResonanceButton();
         else t=MixerPanel2.getInstance().getRightSection().getResonanceButton();
         if(t!=null) t.setSelected(!t.isSelected());
      }
   }
}
