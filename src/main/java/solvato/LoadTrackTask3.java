/*
 * Refreshes the given slider's cursor; its handler queues it with SwingUtilities.invokeLater.
 */
package solvato;

final class LoadTrackTask3 implements Runnable {
  private LoadTrackLaterHandler parent;

  private AbstractParameterSlider target;

  LoadTrackTask3(LoadTrackLaterHandler parent, AbstractParameterSlider target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.updateCursor();
  }
}
