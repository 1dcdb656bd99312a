/*
 * Ignores which button changed and what its new state is: every change sets the owner's jog state
 * to 1.
 */
package solvato;

/**
 * Deck 1's counterpart of ModeChangeListener: any state change of deck 1's cue holder sets the
 * jog state of deck 1.
 */
final class DeckOneButtonListener implements ObservableButtonListener {

	private VestaxVci100Controller2 owner;

	DeckOneButtonListener(VestaxVci100Controller2 controller) {
		owner = controller;
	}

	@Override
	public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
		owner.setJogState(1);
	}

}
