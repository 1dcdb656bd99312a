/*
 * Forwards pitch-bend-up button states to the binder with its player index, using the up-on output
 * for ON.
 */
package solvato;

final class PitchBendUpListener implements ObservableButtonListener {
	
	PitchBendUpListener(OutputButtonBinder slots) {
		owner = slots;
	}

	
	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {		
		
		if (state.equals(ObservableButtonState.STATE_ON)) {
			owner.dispatchMessage(
					ControlOutput.OUT_SP_PITCHBEND_UP_ON.oscValue, owner.playerIndex);
		} else {
			owner.dispatchMessage(
					ControlOutput.OUT_SP_PITCHBEND_UP_OFF.oscValue, owner.playerIndex);
		}

	}

	
	private OutputButtonBinder owner;
	
	
}
