/*
 * Event-thread task that calls setSelectionLocked(false) on the given track table.
 */
package solvato;

final class BrowserLoadRunnable implements Runnable {
  private TrackTable table;

  BrowserLoadRunnable(final FaderRouteHandler faderRouteHandler,
      final TrackTable table) {
    this.table = table;
  }

  public final void run() {
    table.setSelectionLocked(false);
  }
}
