/*
 * Routes a stroke to a deck. In waitlist mode it starts a load worker, switching to the other
 * player when this deck is active and the other is idle. Otherwise it starts playback on the
 * stroke's deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class ChannelLoadHandler extends MidiStrokeAction {
    private DenonLightController mixer;

    ChannelLoadHandler(final DenonLightController mixer) {
        super();
        this.mixer = mixer;
    }

    @Override
    public final void perform(final MidiStroke stroke, final int index) {
        SoundPlayerPanel channel = this.mixer.getDeck(index);
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            // Example: deck 1 is active and deck 2 idle, so the load goes to deck 2; if both are
            // active, deck 1 is kept.
            if (channel.isActive() && !DualSoundPlayer.getInstance().getOtherPlayer(channel).isActive()) {
                channel = DualSoundPlayer.getInstance().getOtherPlayer(channel);
            }
            // Waitlist mode: the deck takes its next track from the waitlist and loads it.
            channel.createLoadWorker();
        }
        else {
            // The empty array passes no follow-up runnables to play.
            channel.play(new Runnable[0]);
        }
    }
}
