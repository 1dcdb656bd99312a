/*
 * Relays an observable button's state to its channel as the sample player slot 12 on or off
 * message.
 */
package solvato;

/**
 * 
 * Sample player pad 12
 * 
 *
 */
final class SamplePlayerSlot12Listener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	SamplePlayerSlot12Listener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// Only STATE_ON picks the on message; any other state, whatever it is, sends the off
		// message.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_SAMPLEPLAYER_SLOT12_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SAMPLEPLAYER_SLOT12_OFF.oscName, channel.playerIndex);

		}

	}

}
