/*
 * When run, flips the loop toggle of the deck that the handler's panel returns from readMidiMode.
 */
package solvato;

final class DeferredLoopTask implements Runnable {
    private DeferredLoopListener handler;

    DeferredLoopTask(DeferredLoopListener handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.deckPanel.readMidiMode().getLoopToggle().toggle();
    }
}
