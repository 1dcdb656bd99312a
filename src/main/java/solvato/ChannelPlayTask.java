/*
 * Runnable queued by ChannelSelectHandler2 that calls updatePlayback(false) on the playlist
 * controller of the deck captured when the stroke arrived.
 */
package solvato;

final class ChannelPlayTask implements Runnable {
    private ChannelSelectHandler2 handler;
    private SoundPlayerPanel channel;

    ChannelPlayTask(final ChannelSelectHandler2 handler, final SoundPlayerPanel channel) {
        super();
        this.channel = channel;
    }

    @Override
    public final void run() {
        this.channel.getPlaylistView().getController().updatePlayback(false);
    }
}
