/*
 * Runnable that fetches the waitlist playlist panel's active deck from the registry when run and
 * calls updatePlaybackFlag(false) on it.
 */
package solvato;

final class DeckStopTask implements Runnable {
    private ChannelSelectHandler2 handler;

    DeckStopTask(final ChannelSelectHandler2 handler) {
        super();
    }

    @Override
    public final void run() {
        final PanelRegistry panelRegistry = PanelRegistry.getInstance();
        panelRegistry.waitlistPanel.getPlaylistPanel().getActiveDeck().updatePlaybackFlag(false);
    }
}
