/*
 * A value above the center starts the deck's right release timer unless it is already running. A
 * lower value stops the timer if it exists and is running. Deck numbers index the array from 1, so
 * deck 2 uses element 1.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class TimerToggleHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  TimerToggleHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int value = midiStroke.getData2();
    this.controller.getDeck(deckNumber);
    if (value > this.controller.midiCenterValue) {
      if (!this.controller.rightReleaseTimers[deckNumber - 1].isRunning()) {
        this.controller.rightReleaseTimers[deckNumber - 1].start();
      }
    } else if (this.controller.rightReleaseTimers[deckNumber - 1] != null
        && this.controller.rightReleaseTimers[deckNumber - 1].isRunning()) {
      this.controller.rightReleaseTimers[deckNumber - 1].stop();
    }
  }
}
