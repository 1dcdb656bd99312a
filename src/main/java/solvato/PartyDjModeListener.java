/*
 * Forwards party-DJ mode button states to the binder with its player index. ON sends the mode-on
 * output and OFF the mode-off output.
 */
package solvato;

final class PartyDjModeListener implements ObservableButtonListener {
	
	PartyDjModeListener(OutputButtonBinder slots) {
		owner = slots;
	}

	
	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {		
		
		// Each branch returns after dispatching, and a state that is neither ON nor OFF sends
		// nothing.
		if (state.equals(ObservableButtonState.STATE_ON)) {
			owner.dispatchMessage(
					ControlOutput.OUT_TABLES_SWITCH_PARTY_DJ_MODE_ON.oscValue, owner.playerIndex);
			return;
		}
		
		if (state.equals(ObservableButtonState.STATE_OFF)) {
			owner.dispatchMessage(
					ControlOutput.OUT_TABLES_SWITCH_PARTY_DJ_MODE_OFF.oscValue, owner.playerIndex);
			return;
		}
		
	}

	
	private OutputButtonBinder owner;
	
	
}
