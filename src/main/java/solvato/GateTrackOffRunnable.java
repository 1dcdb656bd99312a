/*
 * Queued by GateTrackHandler for a value below ledOnValue, it stops the given deck's sync timer on
 * the Swing event thread.
 */
package solvato;

final class GateTrackOffRunnable implements Runnable {

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    GateTrackOffRunnable(GateTrackHandler midiGateHandler, int index) {
    	this.handler = midiGateHandler;
    	this.deckIndex = index;
    }

    @Override
    public final void run() {
    	// Fetched at run time; since the handler queues a stop for every low value, this may run
    	// for a timer that is already stopped.
    	SyncTimer trackGate = handler.deckController.getDeck(deckIndex).getSyncTimer();
    	trackGate.stop();
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private GateTrackHandler handler;
    private int deckIndex;
}
