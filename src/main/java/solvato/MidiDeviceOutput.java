/*
 * A settings panel of check boxes stacked vertically that mirrors the Hercules console preferences
 * singleton. loadSettings copies each stored flag into its box, and saveSettings writes each box
 * back. Edits reach the preferences only when saveSettings runs, because toggling a box stores
 * nothing. The boolean constructor leaves out the scratch and jog boxes for panels that need only
 * the swap and search boxes.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

/**
 * Settings of the Hercules DJ consoles: swap the pitch and volume controls, search with the track
 * buttons, use the scratch button for the auto DJ, and the pitch offset of the jog wheels. The
 * Reloop controllers' panel ({@link RelooopOutput}) shows the first two.
 */
public class MidiDeviceOutput extends SettingsPanel2 {

	private static final long serialVersionUID = 1L;

	ThemedCheckBox swapPitchVolumeBox;
	ThemedCheckBox trackButtonsSearchBox;
	private ThemedCheckBox scratchAutoDjBox;
	private ThemedCheckBox jogSpeedOffsetBox;

	public MidiDeviceOutput() {
		// The public constructor shows all four boxes.
		this(true);
	}

	/** @param herculesBoxes whether the scratch button and jog wheel boxes are shown too */
	MidiDeviceOutput(boolean herculesBoxes) {
		// Transparent with an empty 5-pixel border, so the parent's background shows around the
		// boxes.
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		swapPitchVolumeBox = addBox("Swap pitch and volume");
		trackButtonsSearchBox = addBox("Use the track buttons for searching");
		if (herculesBoxes) {
			scratchAutoDjBox = addBox("Use the scratch button for the auto DJ");
			jogSpeedOffsetBox = addBox("Use the jog wheel pitching speed offset");
		}
	}

	/**
	 * Creates a transparent box and appends it below the earlier ones, so the order of calls in
	 * the constructor is the order on screen.
	 */
	private ThemedCheckBox addBox(String text) {
		ThemedCheckBox box = new ThemedCheckBox(text);
		box.setOpaque(false);
		add(box);
		return box;
	}

	/** Shows the stored settings. */
	@Override
	public void loadSettings() {
		// The preferences are read from the singleton on every call, so the boxes show the values
		// current at load time.
		MidiPreferences_HerculesConsole preferences = MidiPreferences_HerculesConsole.getInstance();
		swapPitchVolumeBox.setSelected(preferences.isSwapPitchVolume());
		trackButtonsSearchBox.setSelected(preferences.isUseTrackButtonsForSearching());
		scratchAutoDjBox.setSelected(preferences.isUseScratchButtonForAutoDJ());
		jogSpeedOffsetBox.setSelected(preferences.isUseJogwheelPitchingSpeedOffset());
	}

	/** Stores the settings shown. */
	@Override
	public void saveSettings() {
		MidiPreferences_HerculesConsole preferences = MidiPreferences_HerculesConsole.getInstance();
		preferences.setSwapPitchVolume(swapPitchVolumeBox.isSelected());
		preferences.setUseTrackButtonsForSearching(trackButtonsSearchBox.isSelected());
		preferences.useScratchButtonForAutoDJ(scratchAutoDjBox.isSelected());
		preferences.setUseJogwheelPitchingSpeedOffset(jogSpeedOffsetBox.isSelected());
	}
}
