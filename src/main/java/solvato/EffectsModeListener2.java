/*
 * Writes effects mode 0 to the panel's preferences whenever its effects radio button becomes
 * selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EffectsModeListener2 implements ItemListener {
	private EffectsPanel2 panel;

	EffectsModeListener2(EffectsPanel2 newEffectPanel) {
		this.panel = newEffectPanel;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Skips the deselect event that also arrives when the other button is chosen.
		if (this.panel.effectsButton.isSelected()) {
			this.panel.midiPreferences.setEffectsMode(0);
		}
	}
}
