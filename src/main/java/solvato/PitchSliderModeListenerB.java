package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for switching between pitch slider modes.
 * 
 */
final class PitchSliderModeListenerB implements ItemListener {
	
	// member attributes
	private AmericanAudioDp2Actions owner;
	
	/**
	 * Creates an instance.
	 */
	PitchSliderModeListenerB(AmericanAudioDp2Actions _owner) {
		owner = _owner;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		{
			// Item events fire for both deselect and select. Checking this button means slider
			// mode 1 is written only when volume becomes selected.
			if (owner.volumeButton.isSelected()) {
				owner.midiPreferences.setPitchSliderMode(1);
			}
		}
	}
}
