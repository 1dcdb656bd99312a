package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for switching effects mode.
 * 
 */
final class EffectsModeListenerA implements ItemListener {
	
	// member attributes
	private AmericanAudioDp2Actions owner;
	
	/**
	 * Creates an instance.
	 */
	EffectsModeListenerA(AmericanAudioDp2Actions _owner) {
		owner = _owner;
	}
	
	/** {@inheritDoc} */
	@Override
	public final void itemStateChanged(ItemEvent arg0) {
		{
			// Item events fire for both deselect and select. Checking this button means mode 0 is
			// written only when effects becomes selected.
			if (owner.effectsButton.isSelected()) {
				owner.midiPreferences.setEffectsMode(0);
			}
		}
	}
	
}
