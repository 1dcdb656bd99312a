package solvato;

/**
 * Runnable object that triggers the trigger control of the given deck.
 *
 */
final class DeferredActionTask implements Runnable {

    private int index;
    private DeferredActionTrigger outer;

    DeferredActionTask(DeferredActionTrigger outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public final void run() {
        // The deck is looked up at run time, on the event dispatch thread.
        outer.owner.getDeck(index).getLoopBeatButton().trigger();
    }
}
