/*
 * Toggles the muted button of the left mixer section for deck 1, or of the right section for any
 * other deck number.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class ChannelMuteHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  ChannelMuteHandler(final MidiDeckController midiDeckController) {
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int value = midiStroke.getData2();
    ControlItemBase muteButton;
    if (deckNumber == 1) {
      muteButton = MixerPanel2.getInstance().getLeftSection().getMutedButton();
    } else {
      muteButton = MixerPanel2.getInstance().getRightSection().getMutedButton();
    }
    // The toggle happens only when the button exists and the second data byte is above 64, so a
    // stroke with value 0 leaves it alone.
    if (muteButton != null && value > 64) {
      muteButton.setSelected(!muteButton.isSelected());
    }
  }
}
