/*
 * Worker thread started by PerformanceMonitorPanel.startMonitoring. Each of up to 10000 rounds
 * loads the splash image from the classpath, requests a scaled copy of random size and pauses 1
 * ms. It stops early once the owner's stopRequested is set.
 */
package solvato;

import java.awt.Image;

import javax.swing.ImageIcon;

final class SplashAnimator extends Thread
{
    private PerformanceMonitorPanel owner;

    SplashAnimator(PerformanceMonitorPanel owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        int i = 10000;

        while (i > 0) {

            if (this.owner.stopRequested) {
                break;
            }
            final ImageIcon splashIcon = new ImageIcon(this.getClass().getResource("/res/pics/main/splash_start.png"));

            // Each size is from 1 to 10000: e.g. 23456.7 mod 10000 is 3456.7, which casts to 3456
            // and then becomes 3457.
            double sum = Math.random() * 100000;
            double rest = sum % 10000;
            final int rndX = (int)rest + 1;

            sum = Math.random() * 100000;
            rest = sum % 10000;
            final int rndY = (int)rest + 1;

            splashIcon.getImage().getScaledInstance(rndX, rndY, Image.SCALE_DEFAULT);

            try {
                Thread.sleep(1);
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }

            i--;
        }

        // On either kind of exit, the flag is set and the owner's button is reset to Start.
        this.owner.stopRequested = true;

        this.owner.startButton.setSelectedQuietly(false, true);
        this.owner.startButton.setText("Start Process");
    }
}
