/*
 * Steps the model stored for deck 1 or deck 2 by a fixed 10. A value at or below the center adds
 * 10, and a value above it subtracts 10. Other deck numbers do nothing. The models stepped are
 * whichever ones PitchReadHandler or PitchRefreshHandler last stored in the controller.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PitchJogHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  PitchJogHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    if (deckNumber == 1) {
      int value = midiStroke.getData2();
      if (value <= this.controller.midiCenterValue)
        this.controller.leftPlayerModel.adjustValue(10);
      else
        this.controller.leftPlayerModel.adjustValue(-10);
    } else if (deckNumber == 2) {
      int value = midiStroke.getData2();
      if (value > this.controller.midiCenterValue)
        this.controller.rightPlayerModel.adjustValue(-10);
      else
        this.controller.rightPlayerModel.adjustValue(10);
    }
  }
}
