/*
 * Writes pitch slider mode 1 to the panel's preferences whenever its volume radio button becomes
 * selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VolumeSliderModeListener implements ItemListener {
	private EffectsPanel2 panel;

	VolumeSliderModeListener(EffectsPanel2 newEffectPanel) {
		this.panel = newEffectPanel;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Ignores the deselect event sent when pitch is chosen.
		if (this.panel.volumeButton.isSelected()) {
			this.panel.midiPreferences.setPitchSliderMode(1);
		}
	}
}
