package solvato;

/**
 * Runs on the event thread and applies pauseDeck to both decks of the poll thread's monitor.
 */
final class UiPollTask implements Runnable {

    private UiPollThread p;
    
    UiPollTask(UiPollThread uiPollThread) {
        p = uiPollThread;
    }

    @Override
    public final void run() {
		StatusMonitor.pauseDeck(p.app.deckA);
		StatusMonitor.pauseDeck(p.app.deckB);
	}    

}
