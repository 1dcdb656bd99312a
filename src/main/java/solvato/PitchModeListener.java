/*
 * Item listener that writes pitch slider mode 0 to the panel's preferences whenever its Pitch
 * button becomes the selected one.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PitchModeListener implements ItemListener {

	private DeckControlPanel panel;

	PitchModeListener(DeckControlPanel deckControlPanel) {
		this.panel = deckControlPanel;
	}

	@Override
	public final void itemStateChanged(ItemEvent event) {
		if (this.panel.pitchButton.isSelected()) {
			this.panel.preferences.setPitchSliderMode(0);
		}

	}
}
