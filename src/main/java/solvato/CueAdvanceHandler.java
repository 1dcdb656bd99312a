/*
 * When the stroke's second data byte is above the controller's center value, calls jumpPrevious on
 * the addressed deck's time model. Values at or below the center are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CueAdvanceHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  CueAdvanceHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    int value = midiStroke.getData2();
    if (value > this.controller.midiCenterValue)
      this.controller.getDeck(deckNumber).getTimeModel().jumpPrevious();
  }
}
