/*
 * Runs on the Swing event thread and sets the cue of the right deck control in the listener's
 * mapper to false.
 */
package solvato;

final class DeferredDeckTask2 implements Runnable {
    private DeferredDeckListener listener;

    DeferredDeckTask2(DeferredDeckListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.mixer.getRightDeck().getSection().getControl().setCue(false);
    }
}
