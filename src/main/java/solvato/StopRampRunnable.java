/*
 * Lowers the player's speed by 1 per step toward 0 within 2000 ms, then queues a play-button click
 * on the event thread and sets the starting speed again. The loop also ends when another thread
 * clears running, and rampDown returns at once while running is true.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.SwingUtilities;

final class StopRampRunnable implements Runnable {

    final PlayButton play;

    StopRampRunnable(PlayButton button) {
        play = button;
    }

    @Override
    public final void run() {
        play.running = true;
        double m = play.skinner.getSpeed();

        double d = (float) m;
        float f = 2000;
        long l2 = System.currentTimeMillis();
        long l = (long) m;

        while (play.running && ((System.currentTimeMillis() - l2 <= 2000))) {
            d--;
            if (d <= 0) {
                break;
            }
            play.skinner.setSpeed(d);
            // the delay between speed steps follows a square-root curve
            float f1 = PlayButton.sqrt((float) d * PlayButton.square(2000.0F) / l);
            // With a starting speed of 4, the steps to 3, 2 and 1 wait 267, 317 and 414 ms.
            long l1 = (long) (f - f1);
            try {
                Thread.sleep(l1);
            } catch (InterruptedException ex) {
                play.logger.log(Level.WARNING, "", ex);
            }
            f = f1;
        }

        SwingUtilities.invokeLater(new ClickAfterRampRunnable(this));

        play.skinner.setSpeed(m);
        play.running = false;
    }
}
