/*
 * Clicks the play button, then raises the player's speed by 1 per step, from 1 toward the speed
 * read at start, within 2500 ms. Afterwards it sets that starting speed again, and running stays
 * true until then.
 */
package solvato;

import java.util.logging.Level;

final class PlayRampRunnable implements Runnable {

    private PlayButton play;

    PlayRampRunnable(PlayButton button) {
        play = button;
    }

    @Override
    public final void run() {
        play.running = true;
        double m = play.skinner.getSpeed();
        double d = 0;

        float f = 2500;
        long l2 = System.currentTimeMillis();
        long l = (long) m;

        play.deck.getPlayButton().doClick(0);

        while (((System.currentTimeMillis() - l2 <= 2500))) {
            d++;
            if (d >= m) {
                break;
            }
            play.skinner.setSpeed(d);

            // the delay between speed steps follows a square-root curve
            float f1 = PlayButton.sqrt((float) (m - d) * PlayButton.square(2500.0F) / l);
            // Each sleep is the drop along the curve: with a starting speed of 4, the steps wait
            // 334, 397 and 517 ms.
            long l1 = (long) (f - f1);
            try {
                Thread.sleep(l1);
            } catch (InterruptedException ex) {
                play.logger.log(Level.WARNING, "", ex);
            }
            f = f1;
        }
        play.skinner.setSpeed(m);
        play.running = false;
    }
}
