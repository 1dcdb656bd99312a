/*
 * Starts the renderer's fade with argument 2 when the observed button turns on; all other states
 * are ignored.
 */
package solvato;

final class SecondStateListener implements ObservableButtonListener {
	
	private VideoMixRenderer player;
	
	SecondStateListener(VideoMixRenderer player) {
		super();
		this.player = player;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState newState) {
		if(newState.equals(ObservableButtonState.STATE_ON)) {
			player.startFade(2);
		}
	}
	
}
