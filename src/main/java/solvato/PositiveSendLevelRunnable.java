/*
 * Queued by MidiSendLevelHandler for values above the center, it sets the given deck's bar-search
 * slider to the handler's send level on the Swing event thread.
 */
package solvato;

final class PositiveSendLevelRunnable implements Runnable {

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    PositiveSendLevelRunnable(MidiSendLevelHandler midiSendLevelHandler, int index) {
    	this.handler = midiSendLevelHandler;
    	this.deckIndex = index;
    }

    @Override
    public final void run() {
        // The level is the handler's final field, so every task from one handler writes the same
        // value.
        handler.deckController.getDeck(deckIndex).getBarSearchSlider().setValue(handler.sendLevel);
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private MidiSendLevelHandler handler;

    private int deckIndex;
}
