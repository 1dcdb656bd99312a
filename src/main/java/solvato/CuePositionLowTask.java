package solvato;

/**
 * Runnable object that calls the low cue method of the deck's playback control.
 *
 */
final class CuePositionLowTask implements Runnable {

    private int index;
    private CuePositionAction outer;

    CuePositionLowTask(CuePositionAction outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public final void run() {
        // This is queued only for values below midiCenterValue and runs on the event dispatch
        // thread.
        outer.owner.getDeck(index).getPlaybackControl().cueLow();
    }
}
