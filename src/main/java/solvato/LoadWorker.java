/*
 * Background worker that carries a deck and a tempo. Its background step only posts a
 * LoadWorkerDoneRunnable to the event thread and returns true. That runnable reads the worker's
 * package-private deck and tempo fields.
 */
package solvato;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

final class LoadWorker extends SwingWorker<Boolean, Void> {
  final SoundPlayerPanel deck;
  final double tempo;
  private MidiDeckController controller;

  LoadWorker(final MidiDeckController midiDeckController,
      final SoundPlayerPanel deck, final double tempo) {
    this.deck = deck;
    this.tempo = tempo;
  }

  protected final Boolean doInBackground() {
    SwingUtilities.invokeLater(new LoadWorkerDoneRunnable(this));
    return true;
  }
}
