/*
 * Flips the selected state of the pitch control stored in the controller for deck 1 or deck 2.
 * That control is whichever button PitchReadHandler or PitchRefreshHandler assigned last. Other
 * deck numbers are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchToggleHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  PitchToggleHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    if (deckNumber == 1) {
      this.controller.leftPitchControl
          .setSelected(!this.controller.leftPitchControl.isSelected());
    } else if (deckNumber == 2) {
      this.controller.rightPitchControl
          .setSelected(!this.controller.rightPitchControl.isSelected());
    }
  }
}
