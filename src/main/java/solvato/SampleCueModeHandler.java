package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

/**
 * Midi handler which performs a change of the cue mode of the sample player.
 */
final class SampleCueModeHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	SampleCueModeHandler(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Toggles the sample cue mode when the button has been pressed.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		int data2 = stroke.getData2();
		// Only a press above the center toggles the mode. Releases are ignored.
		if (data2 > controller.midiCenterValue) {
			// The mode toggles between 0 and 1. Any other stored mode is left unchanged.
			switch (MidiPreferences_HerculesConsole.getInstance()
					.getSampleCueMode()) {
			case 0:
				MidiPreferences_HerculesConsole.getInstance().setSampleCueMode(
						1);
				break;
			case 1:
				MidiPreferences_HerculesConsole.getInstance().setSampleCueMode(
						0);
				break;
			}
		}
	}
}
