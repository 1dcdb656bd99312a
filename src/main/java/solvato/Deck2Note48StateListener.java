/*
 * Mirrors each button state change to the controller as a pitch-range stroke for deck2Note48On,
 * with the flag true only for STATE_ON.
 */
package solvato;

final class Deck2Note48StateListener implements ObservableButtonListener {
	private Radius1000Controller controller;

	Deck2Note48StateListener(Radius1000Controller controller) {
		this.controller = controller;
	}

	@Override
	public final void onStateChanged(final ObservableButton observableButton,
			final ObservableButtonState observableButtonState) {
		this.controller.sendPitchRangeStroke(
				Radius1000Controller.deck2Note48On,
				observableButtonState.equals(ObservableButtonState.STATE_ON));
	}
}
