package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

/**
 * Midi handler which resets the dir/files mode of the Folder panel.
 */
final class DirFilesModeHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller
	 *            The Hercules deck controller.
	 */
	DirFilesModeHandler(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Sets the dir/files mode to 0 and refreshes the dir files.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		int data2 = stroke.getData2();
		// Only a press above the center resets the mode. The mode is written as 0 before
		// refreshDirFiles runs.
		if (data2 > controller.midiCenterValue) {
			MidiPreferences_HerculesConsole.getInstance().setDirFilesMode(0);
			controller.refreshDirFiles();
		}
	}
}
