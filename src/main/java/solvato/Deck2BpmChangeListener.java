package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Internal ChangeListener class to update the knob LED of deck 2 unless the
 * display shows the BPM.
 */
final class Deck2BpmChangeListener implements ChangeListener {
	/**
	 * Owning deck controller.
	 */
	private MidiDeckController controller;

	/**
	 * @param controller
	 *            bounded controller context
	 */
	Deck2BpmChangeListener(MidiDeckController controller) {
		this.controller = controller;
	}

	@Override
	public final void stateChanged(ChangeEvent event) {
		// This is skipped while the display shows the BPM. The LCD level field shows
		// the pitch slider's value, as refreshBpmDisplay does in this mode.
		if (!controller.translator.isShowBPMInDisplay())
			MidiDeckController.showLevel(2,
					controller.rightPitchSlider.getValue());
	}
}
