/*
 * Queued by MidiGateHandler when a value reaches ledOnValue and the deck is not yet latched, it
 * starts that deck's sync timer on the Swing event thread.
 */
package solvato;

final class GateOnRunnable implements Runnable {

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    GateOnRunnable(MidiGateHandler midiGateHandler, int index) {
        handler = midiGateHandler;
        deckIndex = index;
    }

    @Override
    public final void run() {
    	// Looked up at run time, so the timer started is the one the deck holds when the queue
    	// reaches this task.
    	SyncTimer syncTimer = handler.deckController.getDeck(deckIndex).getSyncTimer();
    	syncTimer.start();
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private MidiGateHandler handler;
    private int deckIndex;
}
