/*
 * Sets the mixer's crossfader slider from the second data byte inverted as 127 minus the value. So
 * 0 gives 127, 127 gives 0, and 100 gives 27.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class MasterVolumeHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  MasterVolumeHandler(final MidiDeckController midiDeckController) {
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int controlValue = 127 - midiStroke.getData2();
    AbstractParameterSlider xFaderSlider = MixerPanel2.getInstance()
        .getCrossfaderSection().getFaderSlider();
    xFaderSlider.setValue(controlValue);
  }
}
