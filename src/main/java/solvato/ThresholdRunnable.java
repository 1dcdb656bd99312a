/*
 * Queued by MidiThresholdHandler, it toggles the given deck's loop-out button once on the Swing
 * event thread.
 */
package solvato;

final class ThresholdRunnable implements Runnable {

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ThresholdRunnable(MidiThresholdHandler t, int index) {
        handler = t;
        deckIndex = index;
    }

    @Override
    public final void run() {
        // The deck comes through the handler's controller with the index the handler received.
        SoundPlayerPanel currentDeck = handler.deckController.getDeck(this.deckIndex);
        boolean bEnabled = handler.enabled;
        // Each run flips the button, so two qualifying strokes leave it as it started.
        currentDeck.getLoopOutButton().toggle();
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private int deckIndex;

    private MidiThresholdHandler handler;
}
