package solvato;

/**
 * Runnable object that starts the playback control of the given deck.
 *
 */
final class PlaybackStartTask implements Runnable {

    private int index;
    private PlaybackStartAction outer;

    PlaybackStartTask(PlaybackStartAction outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public final void run() {
        // The deck is looked up only when this task runs on the event dispatch thread.
        outer.owner.getDeck(index).getPlaybackControl().start();
    }
}
