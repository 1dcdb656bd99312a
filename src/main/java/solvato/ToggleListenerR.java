/*
 * Sends a pitch range stroke on deck2Note5On, passing true only when the button's new state is
 * STATE_ON.
 */
package solvato;

final class ToggleListenerR implements ObservableButtonListener {

	ToggleListenerR(Radius1000Controller ctrl) {
		super();
		this.parent = ctrl;
	}

	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
		parent.sendPitchRangeStroke(Radius1000Controller.deck2Note5On, state.equals(ObservableButtonState.STATE_ON));
	}

	private Radius1000Controller parent;

}
