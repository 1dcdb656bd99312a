package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Stores the pitch slider mode "volume" when the volume button gets selected.
 */
final class VolumeSliderListener implements ItemListener {
	private EffectsPanel owner;
	
	VolumeSliderListener(EffectsPanel effectsPanel) {
		this.owner = effectsPanel;
	}

	@Override
	final public void itemStateChanged(ItemEvent e) { 
			// Item events also arrive on deselection. Mode 1 is stored only when volume is the
			// button now selected.
			if (this.owner.volumeButton.isSelected()) {
				this.owner.preferences.setPitchSliderMode(1) ;
			}
			
	}
}
