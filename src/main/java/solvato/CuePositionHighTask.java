package solvato;

/**
 * Runnable object that calls the high cue method of the deck's playback control.
 *
 */
final class CuePositionHighTask implements Runnable {

    private int index;
    private CuePositionAction outer;

    CuePositionHighTask(CuePositionAction outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public final void run() {
        // This is queued for values at or above midiCenterValue and runs on the event dispatch
        // thread.
        outer.owner.getDeck(index).getPlaybackControl().cueHigh();
    }
}
