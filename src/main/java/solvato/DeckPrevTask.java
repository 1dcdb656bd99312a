package solvato;

final class DeckPrevTask implements Runnable {
    private ChannelSelectHandler2 handler;

    DeckPrevTask(final ChannelSelectHandler2 handler) {
        super();
    }

    @Override
    public final void run() {
        final PanelRegistry panelRegistry = PanelRegistry.getInstance();
        // Calls getBpmSyncButton on the active monitor deck, resolved when the task runs.
        panelRegistry.waitlistPanel.getPlaylistPanel().getActiveDeck().getBpmSyncButton();
    }
}
