/*
 * Edits four Xponent MIDI preference flags through check boxes. loadSettings copies the stored
 * flags into the boxes and saveSettings copies them back. refresh and reset both reload, so boxes
 * ticked but not yet saved are dropped. apply saves and then notifies the preferences object of
 * the change.
 */
package solvato;

import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;

public class XponentSettingsPanel extends AbstractPanel {

	private I18nManager2 i18n = I18nManager2.getInstance();
	private MidiPreferences_xponent prefs = MidiPreferences_xponent.getInstance();
	private static XponentSettingsPanel instance;
	private ThemedCheckBox disableCrossfaderBox;
	private ThemedCheckBox syncButtonsBox;
	private ThemedCheckBox directPlayBox;
	private ThemedCheckBox pitchModeBox;
	
	public XponentSettingsPanel() {
		
		buildLayout();
	}
	
	private void buildLayout() {
		
		// One preferred-width column and four preferred-height rows; only rows 0 to 2 receive
		// boxes.
		setLayout(new TableLayout(
				
				new double[][] {{TableLayout.PREFERRED},
						        {TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED, TableLayout.PREFERRED}}));

		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		// Each box gets its literal label and is then passed with its key to translateCheckBox.
		disableCrossfaderBox = new ThemedCheckBox(" Disable Crossfader");
		i18n.translateCheckBox(disableCrossfaderBox, "setup/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
		add(disableCrossfaderBox,  "0,0");
		
		syncButtonsBox = new ThemedCheckBox(" Use Sync Buttons for Mixer/FileArchive");
		i18n.translateCheckBox(syncButtonsBox, "setup/midi/device[@id='xponent']/jlabel[@id='use_sync_buttons_for_mixer_filearchive']");
		add(syncButtonsBox, "0,1");
		
		// The direct play box is created and kept in sync but not shown.
		directPlayBox = new ThemedCheckBox(" Use Direct Play Mode");
		i18n.translateCheckBox(directPlayBox, "setup/midi/device[@id='xponent']/jlabel[@id='use_direct_play_mode']");
		
		pitchModeBox = new ThemedCheckBox(" Use always Pitch Mode for Jogwheels");
		i18n.translateCheckBox(pitchModeBox, "setup/midi/device[@id='xponent']/jlabel[@id='use_pitchmode_for_jogwheels']");
		// Takes row 2, directly under the sync buttons box.
		add(pitchModeBox, "0,2");
	}


	@Override
	public final void refresh() {
		
		this.loadSettings();
	}

	@Override
	public final void reset() {
		
		this.loadSettings();
	}

	@Override
	public final void apply() {
		
		this.saveSettings();
		// Runs once after all four setters, so the one change notice covers the whole set.
		MidiPreferences_xponent.getInstance().preferencesChanged();

	}

	@Override
	public final void loadSettings() {
		
		disableCrossfaderBox.setSelected(prefs.isDisableCrossfafer());
		syncButtonsBox.setSelected(prefs.isUseSyncButtonsForMixerFileArchive());
		// The hidden direct play box still reads its flag, so saveSettings writes back the loaded
		// value.
		directPlayBox.setSelected(prefs.isUseDirectPlayMode());
		pitchModeBox.setSelected(prefs.isUseAlwaysPitchModeForJogwheels());
	}

	@Override
	public final void saveSettings() {

		// Each flag is written from its box in the same order it was loaded.
		prefs.setDisableCrossfader(disableCrossfaderBox.isSelected());
		prefs.setUseSyncButtonsForMixerFileArchive(syncButtonsBox.isSelected());
		prefs.setUseDirectPlayMode(directPlayBox.isSelected());
		prefs.setUseAlwaysPitchModeForJogwheels(pitchModeBox.isSelected());
	}
}
