/*
 * On the event thread, sets the worker deck's bar search slider to the worker's tempo.
 */
package solvato;

final class LoadWorkerDoneRunnable implements Runnable {
  private LoadWorker worker;

  LoadWorkerDoneRunnable(final LoadWorker worker) {
    this.worker = worker;
  }

  public final void run() {
    this.worker.deck.getBarSearchSlider().setValue(this.worker.tempo);
  }
}
