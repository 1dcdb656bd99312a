/*
 * On any state change of an observed button, sets the controller's jog state to 2, whatever the
 * new state is.
 */
package solvato;

final class ModeChangeListener implements ObservableButtonListener {

	private VestaxVci100Controller2 owner;


	ModeChangeListener(VestaxVci100Controller2 controller) {
		owner = controller;
	}

	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
		owner.setJogState(2);
	}
	
}
