/*
 * Queued by MidiGateHandler for a low MIDI value, it stops the given deck's sync timer on the
 * Swing event thread.
 */
package solvato;

final class GateOffRunnable implements Runnable {

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    GateOffRunnable(MidiGateHandler midiGateHandler, int index) {
    	this.handler = midiGateHandler;
    	this.deckIndex = index;
    }

    @Override
    public final void run() {
    	// The timer is fetched from the deck at run time through the handler's controller;
    	// deckIndex goes to getDeck unchanged, the same one-based value the handler used.
    	SyncTimer syncTimer = handler.deckController.getDeck(deckIndex).getSyncTimer();
    	syncTimer.stop();
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private MidiGateHandler handler;
    private int deckIndex;
}
