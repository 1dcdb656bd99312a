/*
 * Lights deck one's effect light only while the observed button is on and deck one's stored effect
 * mode is 0. Any other state or mode turns the light off.
 */
package solvato;

final class PlaylistOneStateListener implements ObservableButtonListener {
	
	private MixerControlMapping controller;

	PlaylistOneStateListener(final MixerControlMapping controller) {
		this.controller = controller;
	}

	@Override
	public final void onStateChanged(final ObservableButton button, final ObservableButtonState state) {
		this.controller.sendButtonState(this.controller.effectLedOneStroke,
				state.equals(ObservableButtonState.STATE_ON)
						&& (int) this.controller.effectModes.get(1) == 0);
	}
}
