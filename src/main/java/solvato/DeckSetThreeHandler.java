/*
 * Calls the controller's setDeckNumber with the stroke's deck number and the fixed value 3. The
 * stroke's data bytes are never read.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckSetThreeHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  DeckSetThreeHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    this.controller.setDeckNumber(deckNumber, 3);
  }
}
