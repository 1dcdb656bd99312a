/*
 * Relays an observable button's state to its channel as the master mute on or off message.
 */
package solvato;

/**
 * 
 * Master: Mute
 * 
 *
 */
final class MasterMuteListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	MasterMuteListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// Anything but STATE_ON, not only an explicit off, sends the mute-off message.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_MASTER_MUTE_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_MASTER_MUTE_OFF.oscName, channel.playerIndex);

		}

	}

}
