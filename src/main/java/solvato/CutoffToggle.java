package solvato;

import javax.swing.AbstractButton;

/**
 * Toggles the cut-off filter of one deck on a press (data2 above 64); a release does nothing.
 */
final class CutoffToggle extends MixerButtonToggle {

	CutoffToggle(MidiDeckController4 controller) {
		super(() -> 65);
	}

	@Override
	AbstractButton buttonOf(MixerModel section) {
		return section.getCutoffButton();
	}
}
