package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for switching between pitch slider modes.
 * 
 */
final class PitchSliderModeListenerA implements ItemListener {
	
	// member attributes
	private AmericanAudioDp2Actions owner;
	
	/**
	 * Creates an instance.
	 */
	PitchSliderModeListenerA(AmericanAudioDp2Actions _owner) {
		owner = _owner;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		{
			// Item events fire for both deselect and select. Checking this button means slider
			// mode 0 is written only when pitch becomes selected.
			if (owner.pitchButton.isSelected()) {
				owner.midiPreferences.setPitchSliderMode(0);
			}
		}
	}
}
