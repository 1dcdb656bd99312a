/*
 * Reports each state change of a SampleSlotButton to RemoteControlServer.sendSamplerButtonChanged
 * as that button's slot and a flag that is true only for STATE_ON.
 */
package solvato;

final class ToggleStateListener implements ObservableButtonListener
{
	private SampleSlotButton toggle;
	private RemoteControlServer controller;
	
	ToggleStateListener(RemoteControlServer controller, SampleSlotButton toggle)
	{
		this.controller = controller;
		this.toggle = toggle;
	}
	
	@Override
	public final void onStateChanged(ObservableButton obs, ObservableButtonState state)
	{
		RemoteControlServer.sendSamplerButtonChanged(controller, toggle.getSlot(), state.equals(ObservableButtonState.STATE_ON));
	}
}
