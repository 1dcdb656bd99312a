package solvato;

/**
 * Toggles the loop in button of one deck on a press (data2 above 64); a release does nothing.
 */
final class LoopInToggle extends DeckButtonPressToggle {

	LoopInToggle(MidiDeckController4 controller) {
		super(controller);
	}

	@Override
	javax.swing.AbstractButton buttonOf(SoundPlayerPanel deck) {
		return deck.getHeaderButton();
	}
}
