package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Toggles the loop out button of one deck on a press (data2 above 64); a release does nothing.
 */
final class LoopOutToggle extends MidiStrokeAction {

	private MidiDeckController4 controller;

	LoopOutToggle(MidiDeckController4 controller) {
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
		if (midiStroke.getData2() <= 64) {
			return;
		}
		SoundPlayerPanel deck = this.controller.getDeck(player);
		if (deck != null) {
			deck.getTempoButton().doClick();
		}
	}
}
