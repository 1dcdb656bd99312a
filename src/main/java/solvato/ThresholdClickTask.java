/*
 * A Runnable that ThresholdClickHandler queues. It calls doClick with 0 on the cue button of its
 * deck, reached through the handler's mixer.
 */
package solvato;

final class ThresholdClickTask implements Runnable {
    private int deck;
    private ThresholdClickHandler owner;

    ThresholdClickTask(ThresholdClickHandler thresholdClickHandler, int deck) {
        this.owner = thresholdClickHandler;
        this.deck = deck;
    }

    @Override
    public final void run() {
        owner.mixer.getDeck(deck).getCueButton().doClick(0);
    }
}
