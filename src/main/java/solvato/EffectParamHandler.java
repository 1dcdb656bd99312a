/*
 * Copies the stroke's second data byte, a MIDI value from 0 to 127, unchanged into the level
 * slider of the master effects volume gain panel.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class EffectParamHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  EffectParamHandler(final MidiDeckController midiDeckController) {
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final AbstractParameterSlider vc = MasterEffectsPanel.getInstance()
        .getVolumeGainPanel().getLevelSlider();
    vc.setValue(midiStroke.getData2());
  }
}
