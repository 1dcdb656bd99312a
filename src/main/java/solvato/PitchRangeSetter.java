/*
 * Each press cycles deck i's pitch range through 6, 10, 16 and 100 and then back to 6. It applies
 * the new range through that deck's PitchConfigPanel and then refreshes the pitch LEDs.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class PitchRangeSetter extends AbstractMidiReceiver
{
   private Synq2000Controller owner;
   PitchRangeSetter(Synq2000Controller x) {
      this.owner=x;
   } 
   public final void perform(MidiStroke s, int i)
   {
      if(s.getData2()>=owner.ledOnValue)
      {
         SystemPreferences p=SystemPreferences.getInstance();
         int pitchRange=p.getPitchRange(i);
         int newRange=0;
         // The bands are upper bounds, so values outside the cycle snap into it: 3 or 6 go to 10,
         // 12 goes to 16, and anything above 16, such as 100, wraps to 6.
         if(pitchRange<=6) newRange=10;
         else if(pitchRange<=10) newRange=16;
         else if(pitchRange<=16) newRange=100;
         else newRange=6;
         PitchConfigPanel.getInstance(i).setPitchRangeAndApply(newRange,true);
         owner.updatePitchLeds(i);         
      }
   }
}
