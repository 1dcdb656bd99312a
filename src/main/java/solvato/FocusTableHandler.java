package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

/**
 * Midi handler which performs a change of the table focus.
 */
final class FocusTableHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	FocusTableHandler(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Switches the focus between Playlist and Folder panel.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		MidiPreferences_HerculesConsole prefs = MidiPreferences_HerculesConsole
				.getInstance();
		// The stored table is read on every stroke, even a release.
		int focusTable = prefs.getFocusTable();
		int data2 = stroke.getData2();
		// Only a press above the center switches focus.
		if (data2 > controller.midiCenterValue) {
			// Table 0 focuses player 2's playlist and stores 1. Any other value focuses the folder
			// group tree and stores 0, so an unknown value falls back to 0.
			if (focusTable == 0) {
				FocusCyclePolicy.getInstance().focusComponent(
						DualSoundPlayer.getInstance().getPlayer2()
								.getPlaylistView().getComponent());
				prefs.setFocusTable(1);
			} else {
				FocusCyclePolicy.getInstance().focusComponent(
						FileArchivePanel.getInstance().getGroupTree());
				prefs.setFocusTable(0);
			}
		}
	}
}
