/*
 * For each stroke, picks the left section's low EQ button for deck 1 or the right section's for
 * any other deck, and inverts its selection when the value is high enough. The owner is stored but
 * not read.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The low EQ kill of the channel (1 the left section, any other the right): values above 64 flip
 * it, as FlagToggleHandler and SecondFlagToggleHandler flip the high and mid kills.
 */
final class SelectToggleHandler extends AbstractMidiReceiver
{
   @SuppressWarnings("unused")
   private ConsoleMidiController owner;

   SelectToggleHandler(ConsoleMidiController x)
   {
      owner = x;
   }

   public final void perform(MidiStroke s, int i)
   {
      int velocity = s.getData2();
      javax.swing.AbstractButton t;
      if (i == 1)
      {
         t = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
      }
      else t = MixerPanel2.getInstance().getRightSection().getEqLowButton();
      // The test is strictly above 64, so a value of 64 or a release at 0 does nothing; the null
      // check skips a section that returns no low EQ button.
      if (t != null && velocity > 64)
      {
         t.setSelected(!t.isSelected());
      }
   }
}
