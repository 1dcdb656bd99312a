/*
 * Event-thread task that clears the alternate selection lock by calling
 * setSelectionLockedAlt(false) on the deck's playlist table.
 */
package solvato;

final class BrowseOnRunnable implements Runnable {
  private BrowseHandler handler;
  private SoundPlayerPanel deck;

  BrowseOnRunnable(final BrowseHandler browseHandler,
      final SoundPlayerPanel player) {
    this.deck = player;
  }

  public final void run() {
    deck.getPlaylistView().getTable().setSelectionLockedAlt(false);
  }
}
