/*
 * Relays an observable button's state to its channel as the set-loop-in on or off message.
 */
package solvato;

/**
 * 
 * Looping: Set loop in
 * 
 *
 */
final class SetLoopInListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	SetLoopInListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// Each state change sends exactly one message: on for STATE_ON, off for any other state.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_SP_SET_LOOP_IN_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SP_SET_LOOP_IN_OFF.oscName, channel.playerIndex);

		}

	}

}
