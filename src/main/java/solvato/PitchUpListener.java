/*
 * Relays an observable button's state to its channel as the pitch-value-up on or off message.
 */
package solvato;

/**
 * 
 * Pitch value up
 * 
 *
 */
final class PitchUpListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	PitchUpListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// Every call sends one message; any state other than STATE_ON selects the off message.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_SP_PITCHVALUE_UP_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SP_PITCHVALUE_UP_OFF.oscName, channel.playerIndex);

		}

	}

}
