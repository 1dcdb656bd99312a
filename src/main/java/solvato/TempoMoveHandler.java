/*
 * Nudges the resonance knob of the left mixer section for deck 1, or of the right section
 * otherwise, by a signed relative step.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TempoMoveHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  TempoMoveHandler(final MidiDeckController midiDeckController) {
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int controlValue = midiStroke.getData2();
    AbstractParameterSlider control;
    if (deckNumber == 1) {
      control = MixerPanel2.getInstance().getLeftSection().getResonanceKnob();
    } else {
      control = MixerPanel2.getInstance().getRightSection().getResonanceKnob();
    }
    // Values above 64 become negative steps; for example, 127 gives -1 and 100 gives -28. Values
    // from 0 to 64 pass through unchanged.
    final int value = (controlValue > 64) ? -(128 - controlValue)
        : controlValue;
    control.adjustValue(value);
  }
}
