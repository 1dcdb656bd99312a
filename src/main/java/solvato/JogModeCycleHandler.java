/*
 * Advances the deck's jog mode through the cycle 0, 1, 2, 0 on every stroke and stores the result
 * back in the translator.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogModeCycleHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  JogModeCycleHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    int jogMode = this.controller.translator.getJogMode(deckNumber);
    switch (jogMode) {
    case 0:
      jogMode = 1;
      break;
    case 1:
      jogMode = 2;
      break;
    case 2:
      jogMode = 0;
      break;
    // An unknown mode is written back unchanged rather than reset.
    default:
      break;
    }
    this.controller.translator.setJogMode(deckNumber, jogMode);
  }
}
