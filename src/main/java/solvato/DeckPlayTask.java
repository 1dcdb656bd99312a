/*
 * Runnable that fetches the waitlist playlist panel's active deck from the registry when run and
 * calls updatePlayback(false) on it.
 */
package solvato;

final class DeckPlayTask implements Runnable {
    private ChannelSelectHandler2 handler;

    DeckPlayTask(final ChannelSelectHandler2 handler) {
        super();
    }

    @Override
    public final void run() {
        final PanelRegistry panelRegistry = PanelRegistry.getInstance();
        panelRegistry.waitlistPanel.getPlaylistPanel().getActiveDeck().updatePlayback(false);
    }
}
