package solvato;

/**
 * Listens to the SolvaTo button state and sends midi accordingly to the
 * vestax
 * 
 */
final class DelayedButtonListener1 implements ButtonStateListener2 {

	private VestaxTr1Receiver owner;

	/**
	 * sets the receiver
	 * 
	 * @param owner
	 *            the receiver
	 */
	DelayedButtonListener1(VestaxTr1Receiver owner) {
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
	public final void onStateChanged(ObservableButton button, final ObservableButtonState state) {
		try {
			// Waits 100 ms on the notifying thread before the LED update. If interrupted, the
			// trace is printed, the interrupt flag stays cleared, and the stroke is still sent.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		owner.sendButtonState(owner.deck1ButtonStroke, state.equals(ObservableButtonState.STATE_ON));
	}

}
