package solvato;

/**
 * This class listens to the states of the TOGGLE button on a player. If there
 * is any state change the LED on vestax will be changed accordingly
 */
final class ToggleStroke1Listener implements ButtonStateListener2 {

	/**
	 * The owner is kept so the receiver's stroke field is read again at each state change.
	 */
	private VestaxTr1Receiver owner;

	/**
	 * sets the receiver
	 * 
	 * @param owner
	 *            the receiver
	 */
	ToggleStroke1Listener(final VestaxTr1Receiver owner) {
		this.owner = owner;
	}

	/**
	 * If the state of the observed button is ON the STROKE on the vestax will
	 * be sent. Otherwise the STROKE is send off and the on vestax will be set
	 * OFF.
	 * 
	 * @param button
	 *            the observed button
	 * @param state
	 *            the new state
	 */
	@Override
	public final void onStateChanged(final ObservableButton button, final ObservableButtonState state) {
		// Only STATE_ON lights the LED. Every other state sends deck1ToggleStroke as off.
		owner.sendButtonState(owner.deck1ToggleStroke, state.equals(ObservableButtonState.STATE_ON));
	}

}
