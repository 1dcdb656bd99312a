/*
 * Runs on the Swing event thread and sets the left deck control of the listener's mapper inactive.
 */
package solvato;

final class DeferredMasterTask implements Runnable {
    private DeferredMasterListener listener;

    DeferredMasterTask(DeferredMasterListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.mixer.getLeftDeck().getSection().getControl().setActive(false);
    }
}
