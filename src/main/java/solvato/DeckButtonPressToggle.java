package solvato;

import com.solvato.midi.MidiStroke;

/**
 * A key of MidiDeckController4 that clicks one button of the player's deck on a press (data2
 * above 64); a release does nothing. The subclass names the button.
 */
abstract class DeckButtonPressToggle extends MidiStrokeAction {

	private MidiDeckController4 controller;

	DeckButtonPressToggle(MidiDeckController4 controller) {
		this.controller = controller;
	}

	/** The button this key clicks on the deck. */
	abstract javax.swing.AbstractButton buttonOf(SoundPlayerPanel deck);

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
		if (midiStroke.getData2() <= 64) {
			return;
		}
		SoundPlayerPanel deck = this.controller.getDeck(player);
		if (deck != null) {
			buttonOf(deck).doClick();
		}
	}
}
