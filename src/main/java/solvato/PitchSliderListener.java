package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Stores the pitch slider mode "pitch" when the pitch button gets selected.
 */
final class PitchSliderListener implements ItemListener {
	private EffectsPanel owner;
	
	PitchSliderListener(EffectsPanel effectsPanel) {
		this.owner = effectsPanel;
	}

	@Override
	final public void itemStateChanged(ItemEvent e) { 
			// Item events also arrive on deselection. Mode 0 is stored only when pitch is the
			// button now selected.
			if (this.owner.pitchButton.isSelected()) {
				this.owner.preferences.setPitchSliderMode(0);
			}
			
	}
}
