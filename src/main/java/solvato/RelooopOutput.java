/*
 * Reloop settings panel: loadSettings copies the two stored flags into the inherited check boxes,
 * and saveSettings writes the boxes back. Both use the MidiPreferences_Reloop instance fetched
 * when the panel is created.
 */
package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

/**
 * Settings of the Reloop controllers: the Hercules consoles' first two (swap the pitch and volume
 * controls, search with the track buttons), kept in the Reloop preferences.
 */
public class RelooopOutput extends MidiDeviceOutput {

	private static final long serialVersionUID = 1L;

	private final MidiPreferences_Reloop preferences = MidiPreferences_Reloop.getInstance();

	public RelooopOutput() {
		super(false);
	}

	/** Shows the stored settings. */
	@Override
	public void loadSettings() {
		// Only these two boxes are read and written, and nothing is stored until saveSettings is
		// called.
		swapPitchVolumeBox.setSelected(preferences.isSwapPitchVolume());
		trackButtonsSearchBox.setSelected(preferences.isUseTrackButtonsForSearching());
	}

	/** Stores the settings shown. */
	@Override
	public void saveSettings() {
		preferences.setSwapPitchVolume(swapPitchVolumeBox.isSelected());
		preferences.setUseTrackButtonsForSearching(trackButtonsSearchBox.isSelected());
	}
}
