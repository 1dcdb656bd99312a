/*
 * Toggles the solo button of the left mixer section for deck 1, or of the right section for any
 * other deck number.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelSoloHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  ChannelSoloHandler(final MidiDeckController midiDeckController) {
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int value = midiStroke.getData2();
    ControlItemBase soloButton;
    if (deckNumber == 1) {
      soloButton = MixerPanel2.getInstance().getLeftSection().getSoloButton();
    } else {
      soloButton = MixerPanel2.getInstance().getRightSection().getSoloButton();
    }
    // The toggle happens only when the button exists and the second data byte is above 64, so a
    // stroke with value 0 leaves it alone.
    if (soloButton != null && value > 64) {
      soloButton.setSelected(!soloButton.isSelected());
    }
  }
}
