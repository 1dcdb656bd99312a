/*
 * Relays an observable button's state to its channel as the auto DJ on or off message.
 */
package solvato;

/**
 * 
 * Auto DJ
 * 
 *
 */
final class AutoDjListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	AutoDjListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// Any state other than STATE_ON, not just an explicit off, sends the off message.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_AUTODJ_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_AUTODJ_OFF.oscName, channel.playerIndex);

		}

	}

}
