package solvato;

/**
 * Runnable object used for emulating button click on specified deck.
 *
 */
final class OneShotClickTask implements Runnable {

    private int index;
    private OneShotClickAction outer;

    OneShotClickTask(OneShotClickAction outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public final void run() {
        // This is the same click as ButtonClickTask: press time 0, on the event dispatch thread.
        outer.owner.getDeck(index).getPlayButton().doClick(0);
    }
}
