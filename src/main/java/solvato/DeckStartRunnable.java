/*
 * Event-thread task that looks up the deck by number when it runs, then calls start on that deck's
 * start control.
 */
package solvato;

final class DeckStartRunnable implements Runnable {
  private int deckNumber;
  private MidiDeckController controller;

  DeckStartRunnable(final MidiDeckController midiDeckController,
      final int deckNumber) {
    this.controller = midiDeckController;
    this.deckNumber = deckNumber;
  }

  public final void run() {
    controller.getDeck(this.deckNumber).getStartControl().start();
  }
}
