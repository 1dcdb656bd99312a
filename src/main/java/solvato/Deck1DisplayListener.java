package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Internal Listener class to refresh the display of deck 1 when it shows the
 * BPM.
 */
final class Deck1DisplayListener implements PropertyChangeListener {
	/**
	 * Owning deck controller.
	 */
	private MidiDeckController controller;

	/**
	 * @param controller
	 *            bounded controller context
	 */
	Deck1DisplayListener(MidiDeckController controller) {
		this.controller = controller;
	}

	@Override
	public final void propertyChange(PropertyChangeEvent event) {
		// This acts only in the case Deck1BpmChangeListener skips, so the two listeners never act
		// under the same display setting.
		if (controller.translator.isShowBPMInDisplay())
			controller.refreshVolumeDisplay(1);
	}
}
