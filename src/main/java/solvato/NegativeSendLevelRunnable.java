/*
 * Queued by MidiSendLevelHandler for values at or below the center, it moves the given deck's
 * bar-search slider to the negated send level on the Swing event thread.
 */
package solvato;

final class NegativeSendLevelRunnable implements Runnable {

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    NegativeSendLevelRunnable(MidiSendLevelHandler midiSendLevelHandler, int index) {
    	this.handler = midiSendLevelHandler;
    	this.deckIndex = index;
    }

    @Override
    public final void run() {
        // With sendLevel 0.5 the slider goes to -0.5 here and +0.5 in PositiveSendLevelRunnable.
        handler.deckController.getDeck(deckIndex).getBarSearchSlider().setValue(-handler.sendLevel);
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private MidiSendLevelHandler handler;

    private int deckIndex;
}
