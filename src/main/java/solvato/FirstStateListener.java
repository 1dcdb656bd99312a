/*
 * Starts the renderer's fade with argument 1 when the observed button turns on; all other states
 * are ignored.
 */
package solvato;

final class FirstStateListener implements ObservableButtonListener {

	private VideoMixRenderer player;

	FirstStateListener(VideoMixRenderer player) {
		super();
		this.player = player;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState newState) {
		if(newState.equals(ObservableButtonState.STATE_ON)) {
			player.startFade(1);
		}
	}

}
