/*
 * Forwards master-recording button states to the binder with its player index: ON sends
 * recording-on, and every other state, not only OFF, sends recording-off.
 */
package solvato;

final class MasterRecordingListener implements ObservableButtonListener {
	
	MasterRecordingListener(OutputButtonBinder slots) {
		owner = slots;
	}

	
	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {		
		
		if (state.equals(ObservableButtonState.STATE_ON)) {
			owner.dispatchMessage(
					ControlOutput.OUT_MASTER_RECORDING_ON_OFF_ON.oscValue, owner.playerIndex);
		} else {
			owner.dispatchMessage(
					ControlOutput.OUT_MASTER_RECORDING_ON_OFF_OFF.oscValue, owner.playerIndex);
		}

	}

	
	private OutputButtonBinder owner;
	
	
}
