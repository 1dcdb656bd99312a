package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import net.miginfocom.swing.MigLayout;

/**
 * Provides the settings panel of the Hercules DJ Console controller.
 */
public class MidiSettingsPanel extends SettingsPanel2 {

	/**
	 * Instance of the translation manager.
	 */
	private I18nManager2 translator = I18nManager2.getInstance();

	/**
	 * Instance of MidiPreferences_HerculesConsole.
	 */
	private MidiPreferences_HerculesConsole midiPreferences = MidiPreferences_HerculesConsole.getInstance();

	/**
	 * Checkbox for using the scratch button to control the Auto-DJ.
	 */
	private ThemedCheckBox autoDjCheckBox;

	/**
	 * Checkbox for swapping the pitch and volume functions.
	 */
	private ThemedCheckBox swapPitchVolumeCheckBox;

	/**
	 * Constructor.
	 */
	public MidiSettingsPanel() {
		super();

		// The check boxes exist only after this call, and the settings methods below read them.
		buildLayout();
	}

	/**
	 * Sets the controls to match the saved preferences.
	 */
	@Override
	public final void readSettings() {
		// Only the swap box is null-checked here. updateControls then reads both boxes without a
		// check, so it relies on buildLayout having created them.
		if (swapPitchVolumeCheckBox != null) {
			swapPitchVolumeCheckBox.setSelected(midiPreferences.isSwapPitchVolume());
		}
		updateControls();
	}

	/**
	 * Writes the control values to the preferences.
	 **/
	@Override
	public final void saveSettings() {
		// Saving and writing perform the same work.
		writeSettings();
	}

	/**
	 * Restores the controls from the preferences.
	 * 
	 */
	@Override
	public final void revertSettings() {
		// Re-reading the preferences discards any check box changes that have not been saved.
		updateControls();
	}

	/**
	 * Populates control values from the preferences.
	 * 
	 */
	@Override
	public final void updateControls() {
		autoDjCheckBox.setSelected(midiPreferences.isUseScratchButtonForAutoDJ());
		swapPitchVolumeCheckBox.setSelected(midiPreferences.isSwapPitchVolume());
	}

	/**
	 * Writes the control values to the preferences.
	 * 
	 */
	@Override
	public final void writeSettings() {
		midiPreferences.useScratchButtonForAutoDJ(autoDjCheckBox.isSelected());
		midiPreferences.setSwapPitchVolume(swapPitchVolumeCheckBox.isSelected());
	}

	/**
	 * Builds the check boxes and panel layout.
	 */
	private void buildLayout() {
		// Layout
		this.setLayout(new MigLayout("flowx", "", ""));

		// Swap pitch fader and volume checkbox
		swapPitchVolumeCheckBox = new ThemedCheckBox("Swap pitch/volume");
		// The text passed to the constructor is the label before translation, and the key path
		// picks the translated entry.
		translator.translateCheckBox(swapPitchVolumeCheckBox,
				"setup/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");
		this.add(swapPitchVolumeCheckBox, "");

		autoDjCheckBox = new ThemedCheckBox("use Scratchbutton to control the Auto-DJ");
		translator
				.translateCheckBox(
						autoDjCheckBox,
						"setup/midi/device[@id='hercules']/device[@id='rmx']/jradiobutton[@id='scratch_autoDJ']");
		// Without opacity, the panel background shows through the check box.
		autoDjCheckBox.setOpaque(false);
		// The newline constraint puts this box on its own row below the swap box, instead of
		// beside it as flowx would.
		this.add(autoDjCheckBox, "newline");
	}
}
