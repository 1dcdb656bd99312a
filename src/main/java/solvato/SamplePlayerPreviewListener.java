/*
 * Relays an observable button's state to its channel as the sample player preview-button on or off
 * message.
 */
package solvato;

/**
 * 
 * Sample player: Preview button
 * 
 *
 */
final class SamplePlayerPreviewListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	SamplePlayerPreviewListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// The message carries the channel's playerIndex; any state except STATE_ON sends the off
		// message.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_SAMPLEPLAYER_PREVIEWBUTTON_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_SAMPLEPLAYER_PREVIEWBUTTON_OFF.oscName, channel.playerIndex);

		}

	}

}
