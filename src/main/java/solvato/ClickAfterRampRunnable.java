package solvato;

/**
 * Clicks the deck's play button on the event thread once the stop ramp ends.
 */
final class ClickAfterRampRunnable implements Runnable {

    private StopRampRunnable ramp;

    ClickAfterRampRunnable(StopRampRunnable ramp) {
        this.ramp = ramp;
    }

    @Override
    public final void run() {
        ramp.play.deck.getPlayButton().doClick(0);
    }
}
