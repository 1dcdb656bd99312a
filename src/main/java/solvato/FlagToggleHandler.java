/*
 * Flips the high-EQ button on each press: the left section's for i equal to 1, the right section's
 * for any other i.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class FlagToggleHandler extends AbstractMidiReceiver
{
   
   @SuppressWarnings("unused")
    private ConsoleMidiController owner;
   FlagToggleHandler(ConsoleMidiController x)
   {
      
   }
   public final void perform(MidiStroke s, int i)
   {
      int velocity=s.getData2();
      ControlItemBase t=null;
      if(i==1)
      {
         t=MixerPanel2.getInstance().getLeftSection().getEqHighButton();
      }
      else t=MixerPanel2.getInstance().getRightSection().getEqHighButton();
      // Both the null check and the data2 above 64 test must pass, so releases never toggle.
      if(t!=null && velocity>64)
      {
         t.setSelected(!t.isSelected());
      }
   }
}
