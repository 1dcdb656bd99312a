/*
 * Toggles the muted button of the left mixer section for deck 1, or of the right section for any
 * other deck number.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelArmHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  ChannelArmHandler(final MidiDeckController midiDeckController) {
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int value = midiStroke.getData2();
    ControlItemBase armButton;
    if (deckNumber == 1) {
      armButton = MixerPanel2.getInstance().getLeftSection().getMutedButton();
    } else {
      armButton = MixerPanel2.getInstance().getRightSection().getMutedButton();
    }
    // The toggle happens only when the second data byte is above 64, so values from 0 to 64 change
    // nothing.
    if (armButton != null && value > 64) {
      armButton.setSelected(!armButton.isSelected());
    }
  }
}
