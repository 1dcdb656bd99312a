/*
 * Forwards cue-play button states to the binder with its player index: ON sends cue-play-on and
 * OFF sends cue-play-off, while any other state is dropped.
 */
package solvato;

final class CuePlayListener implements ObservableButtonListener {
	
	CuePlayListener(OutputButtonBinder slots) {
		owner = slots;
	}

	
	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {		
		
		if (state.equals(ObservableButtonState.STATE_ON)) {
			owner.dispatchMessage(
					ControlOutput.OUT_SP_CUEPLAY_ON.oscValue, owner.playerIndex);
			return;
		}
		
		if (state.equals(ObservableButtonState.STATE_OFF)) {
			owner.dispatchMessage(
					ControlOutput.OUT_SP_CUEPLAY_OFF.oscValue, owner.playerIndex);
			return;
		}
		
	}

	
	private OutputButtonBinder owner;
	
	
}
