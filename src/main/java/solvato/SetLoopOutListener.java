/*
 * Relays an observable button's state to its channel as the set-loop-out on or off message.
 */
package solvato;

/**
 * 
 * Looping: Set loop out 
 * 
 *
 */
final class SetLoopOutListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	SetLoopOutListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// The source button is ignored; only whether the state equals STATE_ON decides which
		// message is sent.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_SP_SET_LOOP_OUT_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SP_SET_LOOP_OUT_OFF.oscName, channel.playerIndex);

		}

	}

}
