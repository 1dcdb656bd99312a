/*
 * Runs on the Swing event thread and disengages the selector in the left deck's toolbar, reaching
 * the mixer through the listener.
 */
package solvato;

final class ResetSelectionTask implements Runnable {
    private ResetSelectionListener listener;

    ResetSelectionTask(ResetSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.mixer.getLeftDeck().getToolbar().getSelector().setEngaged(false);
    }
}
