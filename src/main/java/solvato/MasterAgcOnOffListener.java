/*
 * Relays an observable button's state to its channel as the master AGC on or off message.
 */
package solvato;

/**
 * 
 * Master: AGC on off 
 * 
 *
 */
final class MasterAgcOnOffListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	MasterAgcOnOffListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// STATE_ON sends the on message; any other state falls through to the off branch.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_MASTER_AGC_ON_OFF_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_MASTER_AGC_ON_OFF_OFF.oscName, channel.playerIndex);

		}

	}

}
