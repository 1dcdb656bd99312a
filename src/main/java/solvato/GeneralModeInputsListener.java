/*
 * Relays a selectable button's state to its channel as the general mode inputs on or off message.
 */
package solvato;

/**
 * 
 * General mode: inputs
 * 
 * 
 */
public class GeneralModeInputsListener implements SelectableButtonListener {

	private OutputButtonBinder channel;

	GeneralModeInputsListener(OutputButtonBinder channelInstance) {
		this.channel = channelInstance;
	}

	@Override
	public final void onStateChanged(SelectableButtonState state) {

		// Only STATE_ON and STATE_OFF send a message; a state equal to neither sends nothing.
		if (state.equals(SelectableButtonState.STATE_ON)) {

			channel.dispatchMessage(ControlOutput.OUT_GENERAL_MODE_INPUTS_ON.oscName, channel.playerIndex);

		} else if (state.equals(SelectableButtonState.STATE_OFF)) {

			channel.dispatchMessage(ControlOutput.OUT_GENERAL_MODE_INPUTS_OFF.oscName, channel.playerIndex);

		}

	}

	public GeneralModeInputsListener() {
	}

}
