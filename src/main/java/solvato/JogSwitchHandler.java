/*
 * Calls toggleJogSwitch for the deck only when the stroke's second data byte is above the
 * controller's center value. Values at or below the center are ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class JogSwitchHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  JogSwitchHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    int value = midiStroke.getData2();
    if (value > this.controller.midiCenterValue) {
      this.controller.toggleJogSwitch(deckNumber);
    }
  }
}
