/*
 * Relays an observable button's state to its channel as the switch pitch/time on or off message.
 */
package solvato;

/**
 * 
 * Player: Switch pitch / time
 * 
 *
 */
final class SwitchPitchTimeListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	SwitchPitchTimeListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// STATE_ON sends the on message with the channel's playerIndex; every other state sends
		// the off message.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_SP_SWITCH_PITCH_TIME_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SP_SWITCH_PITCH_TIME_OFF.oscName, channel.playerIndex);

		}

	}

}
