package solvato;

/** 
 * Deselects the play button of the left deck.
 */
final class DeckSelectTask implements Runnable {
	
	private DeckSelectListener owner;
	
	DeckSelectTask(final DeckSelectListener o) {
		owner = o;
	}
		
	@Override
	public final void run() {
		// This runs on the event dispatch thread and reaches the controller through the listener's
		// owner field.
		owner.owner.getLeftDeck().getControls().getPlayButton().setSelected(false);
		return;
	}		    
}
