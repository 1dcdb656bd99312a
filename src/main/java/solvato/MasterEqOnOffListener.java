/*
 * Relays an observable button's state to its channel as the master EQ on or off message.
 */
package solvato;

/**
 * 
 * Master: EQ "on off" setting 
 * 
 *
 */
final class MasterEqOnOffListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	MasterEqOnOffListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// The source button is ignored; only whether the state equals STATE_ON decides which
		// message is sent.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_MASTER_EQ_ON_OFF_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_MASTER_EQ_ON_OFF_OFF.oscName, channel.playerIndex);

		}

	}

}
