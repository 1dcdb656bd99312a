/*
 * Writes pitch slider mode 0 to the panel's preferences whenever its pitch radio button becomes
 * selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PitchSliderModeListener implements ItemListener {
	private EffectsPanel2 panel;

	PitchSliderModeListener(EffectsPanel2 newEffectsPanel) {
		this.panel = newEffectsPanel;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Ignores the deselect event sent when volume is chosen.
		if (this.panel.pitchButton.isSelected()) {
			this.panel.midiPreferences.setPitchSliderMode(0);
		}
	}
}
