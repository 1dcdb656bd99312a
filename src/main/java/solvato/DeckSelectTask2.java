package solvato;

/** 
 * Deselects the play button of the left deck.
 */
final class DeckSelectTask2 implements Runnable {

	private DeckSelectListener2 owner;

	DeckSelectTask2(DeckSelectListener2 o) {
		owner = o;
	}

	@Override
	public final void run() {
		// This clears the selected state, unlike DeckSyncTask, which clears the playing state.
		owner.owner.getLeftDeck().getControls().getPlayButton().setSelected(false);
		return;
	}		    
}
