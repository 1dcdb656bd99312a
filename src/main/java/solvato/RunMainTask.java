package solvato;

/**
 * Calls runMain on the given startup timer.
 */
final class RunMainTask implements Runnable {

    private StartupTimer t;

    RunMainTask(StartupTimer startupTimer) {
        t = startupTimer;
    }

    @Override
    public final void run() {
        t.runMain();
    }

}
