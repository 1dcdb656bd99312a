package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for changes to the scratch switch; applies the new state to deck 1
 */
final class ScratchSwitchListener implements ItemListener {

	private DenonLightController mixer;

	ScratchSwitchListener(DenonLightController m) {
		mixer = m;
	}

	public final void itemStateChanged(ItemEvent e) {
		// Always applies to deck 1. Selected means scratch on, and deselected means off.
		DenonLightController.applyScratchState(mixer, 1, e.getStateChange() == ItemEvent.SELECTED);
	}
}
