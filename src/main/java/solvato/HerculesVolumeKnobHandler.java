package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

/**
 * Midi handler which redirects to the right handler, depending on the preferences settings.
 */
final class HerculesVolumeKnobHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	HerculesVolumeKnobHandler(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Redirects to the right handler, depending on the preferences settings.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		AbstractMidiReceiver receiver = null;
		// The swap preference is read on every stroke, so a change takes effect with the next
		// turn. The chosen receiver gets the same stroke and deck.
		if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
			receiver = (AbstractMidiReceiver) controller.getReceivers().get(
					ActionIds.ACTION_SP_PITCH_INCREMENTAL);
		} else {
			receiver = (AbstractMidiReceiver) controller.getReceivers().get(
					ActionIds.ACTION_MIXER_VOLUME_INCREMENTAL);
		}
		// If no receiver is registered under that id, the stroke is dropped.
		if (receiver != null) {
			receiver.perform(stroke, deckNum);
		}
	}
}
