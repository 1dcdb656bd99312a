/*
 * Wraps StartupTimer.runMain as a Runnable so it can be passed to code that takes one.
 */
package solvato;

final class RunMainTask implements Runnable {

    private StartupTimer startupTimer;

    RunMainTask(StartupTimer startupTimer) {
        this.startupTimer = startupTimer;
    }

    @Override
    public final void run() {
        startupTimer.runMain();
    }

}
