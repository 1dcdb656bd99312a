package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Internal Listener class to refresh the display of deck 2 when it shows the
 * BPM.
 */
final class Deck2DisplayListener implements PropertyChangeListener {
	/**
	 * Owning deck controller.
	 */
	private MidiDeckController controller;

	/**
	 * @param controller
	 *            bounded controller context
	 */
	Deck2DisplayListener(MidiDeckController controller) {
		this.controller = controller;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		// This acts only in the case Deck2BpmChangeListener skips, so the two listeners never act
		// under the same display setting.
		if (controller.translator.isShowBPMInDisplay())
			controller.refreshVolumeDisplay(2);
	}
}
