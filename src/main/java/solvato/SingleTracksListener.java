/*
 * Forwards single-tracks switch states to the binder with its player index. ON sends the switch-on
 * output and OFF the switch-off output.
 */
package solvato;

final class SingleTracksListener implements ObservableButtonListener {
	
	SingleTracksListener(OutputButtonBinder slots) {
		owner = slots;
	}

	
	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {		
		
		// Each branch returns after its dispatch, and states other than ON or OFF send nothing.
		if (state.equals(ObservableButtonState.STATE_ON)) {
			owner.dispatchMessage(
					ControlOutput.OUT_TABLES_SWITCH_SINGLE_TRACKS_ON.oscValue, owner.playerIndex);
			return;
		}
		
		if (state.equals(ObservableButtonState.STATE_OFF)) {
			owner.dispatchMessage(
					ControlOutput.OUT_TABLES_SWITCH_SINGLE_TRACKS_OFF.oscValue, owner.playerIndex);
			return;
		}
		
	}

	
	private OutputButtonBinder owner;
	
	
}
