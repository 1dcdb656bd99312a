/*
 * Event-thread task that unlocks the selection of the deck's playlist table by calling
 * setSelectionLocked(false).
 */
package solvato;

final class BrowseOffRunnable implements Runnable {
    private BrowseHandler handler;
    private SoundPlayerPanel deck;

    BrowseOffRunnable(BrowseHandler browseHandler, SoundPlayerPanel soundPlayerPanel) {
        this.deck = soundPlayerPanel;
    }

    @Override
    public final void run() {
        deck.getPlaylistView().getTable().setSelectionLocked(false);
    }
}
