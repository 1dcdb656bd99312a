/*
 * Sends every MIDI value from 0 to 127 straight to the volume of the master EQ panel, with no
 * press threshold and no scaling in this class.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterVolumeHandler5 extends AbstractMidiReceiver
{
   @SuppressWarnings("unused")
    private ConsoleMidiController owner;
   MasterVolumeHandler5(ConsoleMidiController x)
   {
   }
   public final void perform(MidiStroke s, int i)
   {
      int velocity=s.getData2();
      MasterEffectsPanel.getInstance().getEqPanel().getVolumeGainPanel().setVolume(velocity);
   }
}
