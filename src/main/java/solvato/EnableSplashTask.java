/*
 * Enables the mixer's reset button; StatusMonitor queues it on the Swing event thread.
 */
package solvato;

final class EnableSplashTask implements Runnable {

    private StatusMonitor statusMonitor;

    EnableSplashTask(StatusMonitor statusMonitor) {
    }

    @Override
    public final void run() {
    FadingPanel2.getMixerInstance().getResetButton().setEnabled(true);
    }

}
