/*
 * Relays an observable button's state to its channel as the sample player slot 10 on or off
 * message.
 */
package solvato;

/**
 * 
 * Sample player pad 10
 * 
 *
 */
final class SamplePlayerSlot10Listener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	SamplePlayerSlot10Listener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// STATE_ON sends the on message, and every other state sends the off message.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_SAMPLEPLAYER_SLOT10_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SAMPLEPLAYER_SLOT10_OFF.oscName, channel.playerIndex);

		}

	}

}
