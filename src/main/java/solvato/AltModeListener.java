/*
 * Item listener that stores effects mode 1 in the panel's preferences whenever the panel's Alt
 * button is the selected one.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AltModeListener implements ItemListener {

	private DeckControlPanel panel;

	AltModeListener(DeckControlPanel deckControlPanel) {
		this.panel = deckControlPanel;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (this.panel.altButton.isSelected()) {
			this.panel.preferences.setEffectsMode(1);
		}

	}
}
