/*
 * Moves the deck's playlist selection one row down: it reads the selected row, clears the
 * selection, then selects the row after it.
 */
package solvato;

final class BrowseDownRunnable implements Runnable {
  private BrowseHandler handler;
  private SoundPlayerPanel deck;

  BrowseDownRunnable(final BrowseHandler browseHandler,
      final SoundPlayerPanel player) {
    this.deck = player;
  }

  public final void run() {
    int selectedRow = this.deck.getPlaylistView().getTable().getSelectedRow();
    this.deck.getPlaylistView().getTable().clearSelection();
    this.deck.getPlaylistView().getTable().selectRow(selectedRow + 1, true);
  }
}
