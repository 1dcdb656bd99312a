/*
 * Item listener that stores effects mode 0 in the panel's preferences whenever the panel's FX
 * button is the selected one.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FxModeListener implements ItemListener {

	private DeckControlPanel panel;

	FxModeListener(DeckControlPanel deckControlPanel) {
		this.panel = deckControlPanel;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (this.panel.fxButton2.isSelected()) {
			this.panel.preferences.setEffectsMode(0);
		}
	}
}
