/*
 * Disables the mixer's reset button; StatusMonitor queues it on the Swing event thread.
 */
package solvato;

final class DisableSplashTask implements Runnable {

    private StatusMonitor statusMonitor;

    DisableSplashTask(StatusMonitor statusMonitor) {
    }

    @Override
    public final void run() {
    FadingPanel2.getMixerInstance().getResetButton().setEnabled((false));
    }

}
