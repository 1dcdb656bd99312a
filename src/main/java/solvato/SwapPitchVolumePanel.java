/*
 * Settings panel with one checkbox for the console's swap pitch/volume preference, which
 * HerculesVolumeKnobHandler reads to send volume knob strokes to the pitch incremental handler
 * instead. The constructor builds the box, loading copies the preference into it, and saving
 * copies it back.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import net.miginfocom.swing.MigLayout;

public class SwapPitchVolumePanel extends SettingsPanel2 {

	private I18nManager2 translator;

	private MidiPreferences_HerculesConsole hardwarePrefs;

	private static SwapPitchVolumePanel instance;

	private ThemedCheckBox swapCheckBox;

	public SwapPitchVolumePanel() {
		translator = I18nManager2.getInstance();
		hardwarePrefs = MidiPreferences_HerculesConsole.getInstance();
		buildUi();
	}

	/**
	 * Builds the UI.
	 */
	private void buildUi() {
		setLayout(new MigLayout("ins 5, fill", "[]", "[]"));
		swapCheckBox = new ThemedCheckBox("Swap pitch/volume");
		translator
				.translateCheckBox(
						swapCheckBox,
						"setup/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");

		add(swapCheckBox, "");
	}

	@Override
	public final void refresh() {
		// The null check lets refresh run before buildUi has created the box, which
		// loadFromPreferences does not allow.
		if (swapCheckBox != null) {
			swapCheckBox.setSelected(hardwarePrefs.isSwapPitchVolume());
		}
	}

	/**
	 * Save the settings to the prefs.
	 */
	@Override
	public final void saveSettings() {
		saveToPreferences();
	}

	@Override
	public final void loadSettings() {
		loadFromPreferences();
	}

	@Override
	public final void loadFromPreferences() {
		swapCheckBox.setSelected(hardwarePrefs.isSwapPitchVolume());
	}

	@Override
	public final void saveToPreferences() {
		// This class attaches no listener to the box, so ticking it changes the preference only
		// when the settings are saved.
		hardwarePrefs.setSwapPitchVolume(swapCheckBox.isSelected());
	}
}
