package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

/**
 * Settings of the Hercules DJ consoles: swap the pitch and volume controls, search with the track
 * buttons, use the scratch button for the auto DJ, and the pitch offset of the jog wheels.
 */
public class MidiDeviceOutput extends SettingsPanel2 {

	private static final long serialVersionUID = 1L;

	private final MidiPreferences_HerculesConsole preferences = MidiPreferences_HerculesConsole.getInstance();

	private ThemedCheckBox swapPitchVolumeBox;
	private ThemedCheckBox trackButtonsSearchBox;
	private ThemedCheckBox scratchAutoDjBox;
	private ThemedCheckBox jogSpeedOffsetBox;

	public MidiDeviceOutput() {
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		swapPitchVolumeBox = new ThemedCheckBox("Swap pitch and volume");
		swapPitchVolumeBox.setOpaque(false);
		add(swapPitchVolumeBox);
		trackButtonsSearchBox = new ThemedCheckBox("Use the track buttons for searching");
		trackButtonsSearchBox.setOpaque(false);
		add(trackButtonsSearchBox);
		scratchAutoDjBox = new ThemedCheckBox("Use the scratch button for the auto DJ");
		scratchAutoDjBox.setOpaque(false);
		add(scratchAutoDjBox);
		jogSpeedOffsetBox = new ThemedCheckBox("Use the jog wheel pitching speed offset");
		jogSpeedOffsetBox.setOpaque(false);
		add(jogSpeedOffsetBox);
	}

	/** Shows the stored settings. */
	@Override
	public void loadSettings() {
		swapPitchVolumeBox.setSelected(preferences.isSwapPitchVolume());
		trackButtonsSearchBox.setSelected(preferences.isUseTrackButtonsForSearching());
		scratchAutoDjBox.setSelected(preferences.isUseScratchButtonForAutoDJ());
		jogSpeedOffsetBox.setSelected(preferences.isUseJogwheelPitchingSpeedOffset());
	}

	/** Stores the settings shown. */
	@Override
	public void saveSettings() {
		preferences.setSwapPitchVolume(swapPitchVolumeBox.isSelected());
		preferences.setUseTrackButtonsForSearching(trackButtonsSearchBox.isSelected());
		preferences.useScratchButtonForAutoDJ(scratchAutoDjBox.isSelected());
		preferences.setUseJogwheelPitchingSpeedOffset(jogSpeedOffsetBox.isSelected());
	}
}
