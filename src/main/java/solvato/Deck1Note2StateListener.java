/*
 * Forwards each button state change to the controller as a pitch-range stroke for deck1Note2Off,
 * flagged true only when the new state is STATE_ON.
 */
package solvato;

final class Deck1Note2StateListener implements ObservableButtonListener {
	private Radius1000Controller controller;

	Deck1Note2StateListener(Radius1000Controller controller) {
		this.controller = controller;
	}

	@Override
	public final void onStateChanged(final ObservableButton observableButton,
			final ObservableButtonState observableButtonState) {
		this.controller.sendPitchRangeStroke(
				Radius1000Controller.deck1Note2Off,
				observableButtonState.equals(ObservableButtonState.STATE_ON));
	}
}
