/*
 * Moves the deck's playlist selection one row up: it reads the selected row, clears it with
 * clearSelectionAlt, then selects the row before it.
 */
package solvato;

final class BrowseUpRunnable implements Runnable {
  private BrowseHandler handler;
  private SoundPlayerPanel deck;

  BrowseUpRunnable(final BrowseHandler browseHandler,
      final SoundPlayerPanel player) {
    this.deck = player;
  }

  public final void run() {
    int selectedRow = this.deck.getPlaylistView().getTable().getSelectedRow();
    this.deck.getPlaylistView().getTable().clearSelectionAlt();
    this.deck.getPlaylistView().getTable().selectRow(selectedRow - 1, true);
  }
}
