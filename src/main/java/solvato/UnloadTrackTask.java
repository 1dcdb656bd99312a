/*
 * Queued on the event thread by its handler, this task refreshes the cursor of the high band
 * slider.
 */
package solvato;

final class UnloadTrackTask implements Runnable {
  private UnloadTrackLaterHandler parent;

  private AbstractParameterSlider target;

  UnloadTrackTask(UnloadTrackLaterHandler parent, AbstractParameterSlider target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.updateCursor();
  }
}
