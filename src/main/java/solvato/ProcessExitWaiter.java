package solvato;

import javax.swing.SwingUtilities;

/**
 * Waits on its own thread for the process to end, then queues the callback on the event dispatch
 * thread.
 */
final class ProcessExitWaiter extends Thread {

    private Process process;

    private Runnable callback;

    private PlayerHost host;

    private ProcessExitWaiter(PlayerHost host, final Process process, final Runnable callback) {
        this.process = process;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // An interrupt ends the wait early; the callback is queued either way.
        try {
            this.process.waitFor();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }

        // run the callback on the event dispatch thread once the process has ended
        SwingUtilities.invokeLater(callback);
    }
}
