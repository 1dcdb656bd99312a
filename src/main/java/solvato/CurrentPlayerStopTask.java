/*
 * When a fade finishes, it stops the owner's currentPlayer as that field stands at that moment,
 * not when the task was created.
 */
package solvato;

final class CurrentPlayerStopTask extends DeckAction {

	private AutoDj owner; 
	
	
	CurrentPlayerStopTask(AutoDj owner) {
		this.owner = owner; 
	}


	@Override
	public final void onFadeFinished() {
		owner.currentPlayer.stopPlayback(true); 
	}
	
}
