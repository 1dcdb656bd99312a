/*
 * Runnable queued by ChannelSelectHandler2 that calls stopCue on the playlist controller of the
 * deck captured when the stroke arrived.
 */
package solvato;

final class ChannelNextTask implements Runnable {
    private ChannelSelectHandler2 handler;
    private SoundPlayerPanel channel;

    ChannelNextTask(final ChannelSelectHandler2 handler, final SoundPlayerPanel channel) {
        super();
        this.channel = channel;
    }

    @Override
    public final void run() {
        this.channel.getPlaylistView().getController().stopCue();
    }
}
