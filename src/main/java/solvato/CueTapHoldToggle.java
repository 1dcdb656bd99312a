/*
 * Tells a tap from a hold by using press times kept in the owner's shared cueHeldCount map. A
 * press stores the time, and a release less than 250 ms later flips that side's flanger toggle.
 * While the entry is positive, JogWheelHandler3 treats the button as held.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CueTapHoldToggle extends AbstractMidiReceiver
{
   private Synq2000Controller owner;
   CueTapHoldToggle(Synq2000Controller x)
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
         // A press only records the time and returns; the toggle can happen only on release.
         owner.cueHeldCount.put(channel, time);
         return;
      }
      else if(owner.cueHeldCount.get(channel)!=null)
      {
         temp=(Long)owner.cueHeldCount.get(channel);
         // Writing -1 ends the hold. A later release with no new press then gets a diff of about
         // the full clock value, so it never toggles.
         owner.cueHeldCount.put(channel,-1l);
      }
     
      long diff=time-temp;
      
      // Example: a press at 1000 ms and a release at 1180 ms give a diff of 180, a tap, so the
      // toggle flips; a release at 1400 ms gives 400 and nothing happens.
      if(diff<250)
      {
        
         ToggleButton t=null;
         // channel 1 picks the left section; every other value picks the right.
         if(channel==1) t=MixerPanel2.getInstance().getLeftSection().getFlangerToggle();
         else t=MixerPanel2.getInstance().getRightSection().getFlangerToggle();
         if(t!=null) t.setSelected(!t.isSelected());
      }
   }
}
