package solvato;

import javax.swing.AbstractButton;

/**
 * Toggles the flanger of one deck on a press (data2 above 64); a release does nothing.
 */
final class FlangerToggle extends MixerButtonToggle {

	FlangerToggle(MidiDeckController4 controller) {
		super(() -> 65);
	}

	@Override
	AbstractButton buttonOf(MixerModel section) {
		return section.getFlangerButton();
	}
}
