/*
 * When run, refreshes the cursor of the slider that its handler passed in.
 */
package solvato;

final class ClearTrackTask implements Runnable {
  private ClearTrackLaterHandler parent;

  private AbstractParameterSlider target;

  ClearTrackTask(ClearTrackLaterHandler parent, AbstractParameterSlider target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.updateCursor();
  }
}
