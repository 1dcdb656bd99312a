/*
 * Relays each state change of an observed button to RemoteControlServer.sendButtonState, along
 * with the controller given at construction.
 */
package solvato;

final class ControlEventForwarder implements ObservableButtonListener
{
	private RemoteControlServer controller;
	
	ControlEventForwarder(RemoteControlServer controller)
	{
		this.controller = controller;
	}
	
	@Override
	public final void onStateChanged(ObservableButton obs, ObservableButtonState state)
	{
		RemoteControlServer.sendButtonState(controller, obs, state);
	}
	
}
