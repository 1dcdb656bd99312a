/*
 * Calls the controller's setDeckNumber with the stroke's deck number and the fixed value 2. The
 * stroke's data bytes are never read.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSetTwoHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  DeckSetTwoHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    this.controller.setDeckNumber(deckNumber, 2);
  }
}
