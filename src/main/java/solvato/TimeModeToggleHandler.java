/*
 * Switches the deck's time mode between 0 and 1, where any nonzero mode becomes 0. It stores the
 * new mode in the translator first, then updates the time mode LEDs and the jog LEDs so they
 * reflect the new mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TimeModeToggleHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  TimeModeToggleHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int timeMode = this.controller.translator.getTimeMode(deckNumber);
    int newMode = (timeMode == 0) ? 1 : 0;
    this.controller.translator.setTimeMode(deckNumber, newMode);
    this.controller.setTimeModeLeds(deckNumber, newMode);
    this.controller.setJogLeds(deckNumber);
  }
}
