/*
 * Relays an observable button's state to its channel as the pitch-value-down on or off message.
 */
package solvato;

/**
 * 
 * Pitch value down
 * 
 *
 */
final class PitchDownListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	PitchDownListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// Each state change sends exactly one message: on for STATE_ON, off for any other state.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_SP_PITCHVALUE_DOWN_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SP_PITCHVALUE_DOWN_OFF.oscName, channel.playerIndex);
		}

	}

}
