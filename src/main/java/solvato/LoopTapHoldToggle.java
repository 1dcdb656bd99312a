/*
 * Uses the same tap/hold timing as CueTapHoldToggle, but on the owner's loopHeldCount map. A tap
 * flips the cutoff button: the left section's for channel 1, the right section's for any other
 * channel. While the entry is positive, JogWheelHandler3 nudges the gain slider.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoopTapHoldToggle extends AbstractMidiReceiver
{
   private Synq2000Controller owner;
   LoopTapHoldToggle(Synq2000Controller x)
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
         owner.loopHeldCount.put(channel, time);
         return;
      }
      else if(owner.loopHeldCount.get(channel)!=null)
      {
         temp=(Long)owner.loopHeldCount.get(channel);
         // -1 ends the hold, so the jog wheel no longer treats the button as down.
         owner.loopHeldCount.put(channel,-1l);
      }
      long diff=time-temp;
      // A release less than 250 ms after the press is a tap; for example, 900 ms to 1100 ms gives
      // 200. A longer hold only ends the hold.
      if(diff<250)
      {
         ControlItemBase t=null;
         if(channel==1) t=MixerPanel2.getInstance().getLeftSection().getCutoffButton();
         else t=MixerPanel2.getInstance().getRightSection().getCutoffButton();
         if(t!=null) t.setSelected(!t.isSelected());
      }
   }
}
