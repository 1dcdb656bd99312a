package solvato;

// reset tempo
final class PitchResetTask implements Runnable {

    private PitchResetAction2 owner;
    /**
     * The player index passed to getDeck when the task runs.
     */
    private int channel;

    PitchResetTask(PitchResetAction2 owner, int p) {
        this.owner = owner;
        channel = p;
    }

    @Override
    public final void run() {
        // reset the pitch control of the deck
        owner.receiver.getDeck(channel).getPitchControl().reset();
    }
}
