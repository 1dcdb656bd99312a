/*
 * Relays button state changes to the owner's scratch on its stored target, which is enabled only
 * for STATE_ON.
 */
package solvato;

final class StateListenerAdapter implements ButtonStateListener2 {

	private MidiDeckController4 owner;
	
	StateListenerAdapter(MidiDeckController4 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onStateChanged(ObservableButton2 button, ButtonState state) {

		owner.applyScratch(owner.scratchTarget, state.equals(ButtonState.STATE_ON));
	}
}
