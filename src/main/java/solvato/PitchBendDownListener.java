/*
 * Forwards pitch-bend-down button states to the binder with its player index, using the down-on
 * output for ON.
 */
package solvato;

final class PitchBendDownListener implements ObservableButtonListener {
	
	PitchBendDownListener(OutputButtonBinder slots) {
		owner = slots;
	}

	
	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {		
		
		if (state.equals(ObservableButtonState.STATE_ON)) {
			owner.dispatchMessage(
					ControlOutput.OUT_SP_PITCHBEND_DOWN_ON.oscValue, owner.playerIndex);
		} else {
			owner.dispatchMessage(
					ControlOutput.OUT_SP_PITCHBEND_DOWN_OFF.oscValue, owner.playerIndex);
		}

	}

	
	private OutputButtonBinder owner;
	
	
}
