/*
 * Nudges the filter slider of the left mixer section for deck 1, or of the right section
 * otherwise, by a signed relative step taken from the second data byte.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class FaderMoveHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  FaderMoveHandler(final MidiDeckController midiDeckController) {
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int controlValue = midiStroke.getData2();
    AbstractParameterSlider control;
    if (deckNumber == 1) {
      control = MixerPanel2.getInstance().getLeftSection().getFilterSlider();
    } else {
      control = MixerPanel2.getInstance().getRightSection().getFilterSlider();
    }
    // values above 64 encode a negative relative step
    final int value = (controlValue > 64) ? -(128 - controlValue)
        : controlValue;
    // For example, 127 becomes -1 and 65 becomes -63. Values from 1 to 64 pass through as positive
    // steps, and 0 adds nothing.
    control.adjustValue(value);
  }
}
