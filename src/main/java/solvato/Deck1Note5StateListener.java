/*
 * Forwards each button state change to the controller as a pitch-range stroke for deck1Note5Off,
 * flagged true only when the new state equals STATE_ON.
 */
package solvato;

final class Deck1Note5StateListener implements ObservableButtonListener {
	private Radius1000Controller controller;

	Deck1Note5StateListener(Radius1000Controller controller) {
		this.controller = controller;
	}

	@Override
	public final void onStateChanged(final ObservableButton observableButton,
			final ObservableButtonState observableButtonState) {
		this.controller.sendPitchRangeStroke(
				Radius1000Controller.deck1Note5Off,
				observableButtonState.equals(ObservableButtonState.STATE_ON));
	}
}
