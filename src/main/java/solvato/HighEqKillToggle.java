package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Toggles the high EQ kill of one deck on a press (data2 above 64); a release does nothing.
 */
final class HighEqKillToggle extends MidiStrokeAction {

	private MidiDeckController4 controller;

	HighEqKillToggle(MidiDeckController4 controller) {
		this.controller = controller;
	}

	@Override
	public final void perform(MidiStroke midiStroke, int player) {
		if (midiStroke.getData2() <= 64) {
			return;
		}
		// Player 1 is the left mixer section, any other the right one.
		MixerModel section = (player == 1) ? MixerPanel2.getInstance().getLeftSection()
				: MixerPanel2.getInstance().getRightSection();
		javax.swing.AbstractButton button = section.getEqHighButton();
		if (button != null) {
			button.setSelected(!button.isSelected());
		}
	}
}
