package solvato;

/** 
 * Clears the playing state of the left deck's play button.
 */
final class DeckSyncTask implements Runnable {

	private DeckSyncListener owner;

	DeckSyncTask(DeckSyncListener o) {
		owner = o;
	}

	@Override
	public final void run() {
		// This clears the playing state, while DeckSelectTask2 clears the selected state instead.
		owner.owner.getLeftDeck().getControls().getPlayButton().setPlaying(false);
		return;
	}		    
}
