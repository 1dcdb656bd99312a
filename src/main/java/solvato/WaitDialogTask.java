/*
 * Runs a three-second countdown on a WaitDialog, setting its message to the seconds left once a
 * second; an interrupt of the running thread stops it at once.
 */
package solvato;

/**
 * The task of the wait window demo: it waits three seconds, showing the seconds left in the
 * window, and ends early when the window is cancelled.
 */
final class WaitDialogTask implements Runnable {

    private static final int SECONDS = 3;

    private final WaitDialog dialog;

    WaitDialogTask(WaitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Shows 3, 2 and 1 in turn, each one set before its one-second sleep.
        for (int left = SECONDS; left > 0; left--) {
            dialog.setMessage("Please wait... " + left);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
