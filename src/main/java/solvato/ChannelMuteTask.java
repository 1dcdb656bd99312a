/*
 * Runnable that looks up the mixer's deck for the stored index and presses that deck's
 * frame-search-backward control.
 */
package solvato;

final class ChannelMuteTask implements Runnable {
    private DenonLightController mixer;
    private int index;

    ChannelMuteTask(final DenonLightController mixer, final int index) {
        super();
        this.mixer = mixer;
        this.index = index;
    }

    @Override
    public final void run() {
        // The deck is resolved when the task runs, not when it is built.
        final SoundPlayerPanel channel = this.mixer.getDeck(this.index);
        channel.getFrameSearchBackward().press();
    }
}
