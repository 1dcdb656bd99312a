package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * A fade put off by a number of seconds (MixerWindow's scheduleFade): run on the event thread, it
 * starts a one-shot timer, and when the time is up the crossfader fades to deck 1 (upward) or to
 * deck 2, the way a fade to a deck goes (fadeWithSetting).
 */
final class DelayedDeckSyncTask implements Runnable {

    private final MixerWindow mixer;
    private final double seconds;
    private final boolean fadeUpward;

    DelayedDeckSyncTask(MixerWindow mixer, double seconds, boolean fadeUpward) {
        this.mixer = mixer;
        this.seconds = seconds;
        this.fadeUpward = fadeUpward;
    }

    @Override
    public final void run() {
        Timer timer = new Timer((int) Math.max(0L, Math.round(seconds * 1000.0)), new FadeStarter());
        timer.setRepeats(false);
        timer.start();
    }

    /** Starts the fade when the delay is over. */
    private final class FadeStarter implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Deck target = fadeUpward ? DualSoundPlayer.getInstance().getPlayer1()
                    : DualSoundPlayer.getInstance().getPlayer2();
            mixer.fadeWithSetting(true, target, new DeckAction() {
            });
        }
    }
}
