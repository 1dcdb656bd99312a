/*
 * Writes effects mode 1 to the panel's preferences whenever its alternative radio button becomes
 * selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AlternativeModeListener implements ItemListener {
	private EffectsPanel2 panel;

	AlternativeModeListener(EffectsPanel2 newPanel) {
		this.panel = newPanel;
	}

	@Override
	public final void itemStateChanged(ItemEvent e) {
		// Deselect events reach this listener too, and this check ignores them.
		if (this.panel.alternativeButton.isSelected()) {
			this.panel.midiPreferences.setEffectsMode(1);
		}
	}
}
