/*
 * Sets the crossfader slider from every stroke, with the value inverted so that 0 maps to 127, 127
 * to 0 and 100 to 27.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class FaderHandler2 extends AbstractMidiReceiver
   {
      private ConsoleMidiController owner;
      FaderHandler2(ConsoleMidiController x)
      {
      } 
public final void perform(MidiStroke s, int i)
      {
         int value=127-s.getData2();
         MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderSlider().setValue(value);
      }
   }
