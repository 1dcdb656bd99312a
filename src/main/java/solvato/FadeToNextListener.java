/*
 * Relays an observable button's state to its channel as the fade-to-next on or off message.
 */
package solvato;

/**
 * 
 * Fade to next
 * 
 *
 */
final class FadeToNextListener implements ObservableButtonListener {

	private OutputButtonBinder channel;

	FadeToNextListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(ObservableButton source, ObservableButtonState state) {

		// Only STATE_ON sends the on message; every other state sends the off message.
		if (state.equals(ObservableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_FADE_TO_NEXT_ON.oscName, channel.playerIndex);

		} else {

			channel.dispatchMessage(ControlOutput.OUT_FADE_TO_NEXT_OFF.oscName, channel.playerIndex);

		}

	}

}
