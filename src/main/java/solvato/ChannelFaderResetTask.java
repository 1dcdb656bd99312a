/*
 * Runnable that looks up the mixer's deck for the stored index and presses that deck's
 * frame-search-forward control.
 */
package solvato;

final class ChannelFaderResetTask implements Runnable {
    private DenonLightController mixer;
    private int index;

    ChannelFaderResetTask(final DenonLightController mixer, final int index) {
        super();
        this.mixer = mixer;
        this.index = index;
    }

    @Override
    public final void run() {
        // The deck is resolved when the task runs, not when it is built.
        final SoundPlayerPanel channel = this.mixer.getDeck(this.index);
        channel.getFrameSearchForward().press();
    }
}
