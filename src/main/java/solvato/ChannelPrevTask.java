package solvato;

final class ChannelPrevTask implements Runnable {
    private ChannelSelectHandler2 handler;
    private SoundPlayerPanel channel;

    ChannelPrevTask(final ChannelSelectHandler2 handler, final SoundPlayerPanel channel) {
        super();
        this.channel = channel;
    }

    @Override
    public final void run() {
        // Calls getBpmSyncButton on the playlist controller of the channel captured at stroke time.
        this.channel.getPlaylistView().getController().getBpmSyncButton();
    }
}
