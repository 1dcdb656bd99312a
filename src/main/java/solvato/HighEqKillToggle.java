package solvato;

import javax.swing.AbstractButton;

/**
 * Toggles the high EQ kill of one deck on a press (data2 above 64); a release does nothing.
 */
final class HighEqKillToggle extends MixerButtonToggle {

	HighEqKillToggle(MidiDeckController4 controller) {
		super(() -> 65);
	}

	@Override
	AbstractButton buttonOf(MixerModel section) {
		return section.getEqHighButton();
	}
}
