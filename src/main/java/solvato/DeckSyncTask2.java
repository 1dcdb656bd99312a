package solvato;

/** 
 * Clears the playing state of the right deck's play button.
 */
final class DeckSyncTask2 implements Runnable {

	private DeckSyncListener2 owner;

	DeckSyncTask2(DeckSyncListener2 o) {
		owner = o;
	}

	@Override
	public final void run() {
		// This clears the playing state, while DeckSelectTask3 clears the selected state instead.
		owner.owner.getRightDeck().getControls().getPlayButton().setPlaying(false);
		return;
	}		    
}
