/*
 * Event-thread task that looks up the deck by number when it runs, not when it is built, then
 * calls play on that deck's backward frame search.
 */
package solvato;

final class DeckPlayRunnable implements Runnable {
  private int deckNumber;
  private MidiDeckController controller;

  DeckPlayRunnable(final MidiDeckController midiDeckController,
      final int deckNumber) {
    this.controller = midiDeckController;
    this.deckNumber = deckNumber;
  }

  public final void run() {
    controller.getDeck(this.deckNumber).getFrameSearchBackward().play();
  }
}
