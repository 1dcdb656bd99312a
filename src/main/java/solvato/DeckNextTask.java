/*
 * Runnable that fetches the waitlist playlist panel's active deck from the registry when run and
 * calls stopCue on it.
 */
package solvato;

final class DeckNextTask implements Runnable {
    private ChannelSelectHandler2 handler;

    DeckNextTask(final ChannelSelectHandler2 handler) {
        super();
    }

    @Override
    public final void run() {
        final PanelRegistry panelRegistry = PanelRegistry.getInstance();
        panelRegistry.waitlistPanel.getPlaylistPanel().getActiveDeck().stopCue();
    }
}
