/*
 * Queued by GateTrackHandler when a high value arrives and the deck's jog entry is false, it
 * starts that deck's sync timer on the Swing event thread.
 */
package solvato;

final class GateTrackOnRunnable implements Runnable {

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    GateTrackOnRunnable(GateTrackHandler midiGateHandler, int index) {
        handler = midiGateHandler;
        deckIndex = index;
    }

    @Override
    public final void run() {
    	// The deck comes from the handler's controller by the same index the handler used for its
    	// one-based array lookup.
    	SyncTimer trackGate = handler.deckController.getDeck(deckIndex).getSyncTimer();
    	trackGate.start();
    }

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    private GateTrackHandler handler;
    private int deckIndex;
}
