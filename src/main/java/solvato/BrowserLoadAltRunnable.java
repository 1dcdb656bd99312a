/*
 * Event-thread task that calls setSelectionLockedAlt(false) on the given track table.
 */
package solvato;

final class BrowserLoadAltRunnable implements Runnable {
  private TrackTable table;

  BrowserLoadAltRunnable(final FaderRouteHandler faderRouteHandler,
      final TrackTable table) {
    this.table = table;
  }

  public final void run() {
    table.setSelectionLockedAlt(false);
  }
}
