package solvato;

import com.solvato.midi.reloop.MidiPreferences_Reloop;

import info.clearthought.layout.TableLayout;

import java.awt.Point;

import javax.swing.BorderFactory;

/**
 * The config panel for the reloop dialog.
 */
public class ReloopSwapPitchVolumePanel extends SettingsPanel2 {

	private I18nManager2 resources = I18nManager2.getInstance();
	/**
	 * Settings are read from and written to the Reloop MIDI preferences singleton.
	 */
	private MidiPreferences_Reloop midiPreferences = MidiPreferences_Reloop.getInstance();

	// instance of this class
	private static ReloopSwapPitchVolumePanel instance;

	// swaps pitch and volume controls
	private ThemedCheckBox swapCheckBox;

	/**
	 * Constructor - builds the structure of the panel containing all
	 * components
	 */
	public ReloopSwapPitchVolumePanel() {
		
		// one column and one row of preferred size
		double[][] size = {
				{-2.0}, 
				{-2.0}};

		// Uses the same layout as buildLayout(): one preferred-size cell with a 5-pixel border on
		// every side.
		this.setLayout(new TableLayout(size));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		swapCheckBox = new ThemedCheckBox();
		resources.translateCheckBox(swapCheckBox, "setup/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");
		// "0,0" places the checkbox in the single cell.
		add(swapCheckBox, "0,0");
		
	}
	
	/**
	 * Shows the pitch config panel.
	 */
	private static void showPanel() {
		PitchConfigPanel.getInstance().showAt(true, new Point(100, 100));
	}


	/**
	 * Builds the layout for the config panel.
	 */
	private void buildLayout() {

		// one column and one row of preferred size
		double[][] size = {
				{-2.0}, 
				{-2.0}};

		this.setLayout(new TableLayout(size));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		swapCheckBox = new ThemedCheckBox();
		resources.translateCheckBox(swapCheckBox, "setup/midi/device[@id='hercules']/jlabel[@id='swap_pitch_volume']");
		this.add(swapCheckBox, "0,0");
		
	}

	@Override
	public final void updateView() {
		// Guarded so that a call before the checkbox exists does nothing.
		if (swapCheckBox != null) {
			swapCheckBox.setSelected(midiPreferences.isSwapPitchVolume());
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void restoreSettings() {
		// Restoring re-reads the stored preference into the checkbox.
		loadSettings();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void saveSettings() {
		// Saving writes the checkbox state back to the preference.
		storeSettings();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void loadSettings() {
		// Unlike updateView(), this assumes the checkbox already exists.
		swapCheckBox.setSelected(midiPreferences.isSwapPitchVolume());
 	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void storeSettings() {
		midiPreferences.setSwapPitchVolume(swapCheckBox.isSelected());
 	}
	
}
