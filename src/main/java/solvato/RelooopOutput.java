package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

/**
 * Settings of the Reloop controllers: swap the pitch and volume controls, and search with the
 * track buttons.
 */
public class RelooopOutput extends SettingsPanel2 {

	private static final long serialVersionUID = 1L;

	private final MidiPreferences_Reloop preferences = MidiPreferences_Reloop.getInstance();

	private ThemedCheckBox swapPitchVolumeBox;
	private ThemedCheckBox trackButtonsSearchBox;

	public RelooopOutput() {
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		swapPitchVolumeBox = new ThemedCheckBox("Swap pitch and volume");
		swapPitchVolumeBox.setOpaque(false);
		add(swapPitchVolumeBox);
		trackButtonsSearchBox = new ThemedCheckBox("Use the track buttons for searching");
		trackButtonsSearchBox.setOpaque(false);
		add(trackButtonsSearchBox);
	}

	/** Shows the stored settings. */
	@Override
	public void loadSettings() {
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
