/*
 * Looks up the deck panel for the stroke's deck on the console controller and hands the stroke's
 * second data byte to that panel's pitch control.
 */
package solvato;

import com.solvato.midi.MidiStroke;

/**
 * The TotalControl console's pitch fader (ACTION_SP_PITCH_FADER): the fader's value (0..127,
 * centre 64) sets the pitch of the deck the stroke is for.
 */
final class ButtonStateHandler extends AbstractMidiReceiver
{
   private ConsoleMidiController owner;

   ButtonStateHandler(ConsoleMidiController x)
   {
      owner = x;
   }

   public final void perform(MidiStroke s, int deck)
   {
      SoundPlayerPanel panel = owner.getDeck(deck);
      // A deck number without a panel gives null and the stroke is dropped.
      if (panel != null)
      {
         panel.getPitchControl().setPitchFromMidi(s.getData2());
      }
   }
}
