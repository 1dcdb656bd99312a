/*
 * Relays an observable button's state to its channel as the loop-activate on or off message.
 */
package solvato;

/**
 * 
 * Looping: Activate loop
 * 
 *
 */
final class SetLoopActivateListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	SetLoopActivateListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// Only STATE_ON picks the on message; any other state, whatever it is, sends the off
		// message.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_OFF.oscName, channel.playerIndex);

		}

	}

}
