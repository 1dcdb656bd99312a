package solvato;

/**
 * Toggles the loop out button of one deck on a press (data2 above 64); a release does nothing.
 */
final class LoopOutToggle extends DeckButtonPressToggle {

	LoopOutToggle(MidiDeckController4 controller) {
		super(controller);
	}

	@Override
	javax.swing.AbstractButton buttonOf(SoundPlayerPanel deck) {
		return deck.getTempoButton();
	}
}
