package solvato;

/** 
 * Deselects the play button of the right deck.
 */
final class DeckSelectTask3 implements Runnable {

	private DeckSelectListener3 owner;

	DeckSelectTask3(DeckSelectListener3 o) {
		owner = o;
	}

	@Override
	public final void run() {
		// This clears the selected state, unlike DeckSyncTask2, which clears the playing state.
		owner.owner.getRightDeck().getControls().getPlayButton().setSelected(false);
		return;
	}		    
}
