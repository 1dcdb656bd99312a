/*
 * Copies the observed button's state onto the controller's jogStrokeHigh light: on for STATE_ON
 * and off for any other state.
 */
package solvato;

final class ShiftStateListener implements ObservableButtonListener{
	
	private BcdDeckController controller;
	
	ShiftStateListener(BcdDeckController controller) {
		this.controller = controller;
	}

	@Override
	public final void onStateChanged(final ObservableButton source, ObservableButtonState state) {
		this.controller.sendButtonState(this.controller.jogStrokeHigh, state.equals(ObservableButtonState.STATE_ON));
	}
}
