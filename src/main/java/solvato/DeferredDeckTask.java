package solvato;

/**
 * Runnable object that triggers the deck control of the given deck.
 *
 */
final class DeferredDeckTask implements Runnable {

    private int index;
    private DeferredDeckAction outer;

    DeferredDeckTask(DeferredDeckAction outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public final void run() {
        // The deck is looked up only when this runs on the event dispatch thread.
        outer.owner.getDeck(index).getLoopBeatButton().trigger();
    }
}
