/*
 * Item listener that writes pitch slider mode 1 to the panel's preferences whenever the panel's
 * Vol. button becomes the selected one.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VolModeListener implements ItemListener {

	private DeckControlPanel panel;

	VolModeListener(DeckControlPanel deckControlPanel) {
		this.panel = deckControlPanel;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (this.panel.volButton.isSelected()) {
			this.panel.preferences.setPitchSliderMode(1);
		}

	}
}
