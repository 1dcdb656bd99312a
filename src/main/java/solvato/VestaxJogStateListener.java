/*
 * On every button state change, sets the controller's jog state to 1. The button and state
 * arguments are not read.
 */
package solvato;

final class VestaxJogStateListener implements ObservableButtonListener
{
	private VestaxVci100Controller2 controller;

	VestaxJogStateListener(VestaxVci100Controller2 controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state)
	{
		this.controller.setJogState(1);
	}
}
