/*
 * Runs on the Swing thread for UiPollThread and applies pauseDeck to the monitor's two decks.
 */
package solvato;

final class UiPollTask implements Runnable {

    private UiPollThread pollThread;
    
    UiPollTask(UiPollThread uiPollThread) {
        pollThread = uiPollThread;
    }

    @Override
    public final void run() {
		StatusMonitor.pauseDeck(pollThread.app.deckA);
		StatusMonitor.pauseDeck(pollThread.app.deckB);
	}    

}
