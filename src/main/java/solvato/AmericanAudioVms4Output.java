package solvato;

import com.solvato.midi.americanAudio.vms4.MidiPreferences_VMS4;

import javax.swing.BorderFactory;

/**
 * Setup page of the American Audio VMS4 with one check box: whether the mixer controls of the
 * device (crossfader and channel strips) are ignored. Edits stay in the box until apply writes them
 * back.
 */
public class AmericanAudioVms4Output extends SettingsPanel2 {

	private I18nManager2 i18n;

	private MidiPreferences_VMS4 midiPreferences;

	private ThemedCheckBox disableMixerCheckBox;

	public AmericanAudioVms4Output() {
		super();
		this.i18n = I18nManager2.getInstance();
		this.midiPreferences = MidiPreferences_VMS4.getInstance();

		final double[][] tablesizes = {{ -2.0 }, { -2.0 }};
		this.setLayout(new TableLayout(tablesizes));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		this.disableMixerCheckBox = new ThemedCheckBox();
		this.i18n.translateCheckBox(this.disableMixerCheckBox,
				"setup/midi/device[@id='general']/jlabel[@id='disable_crossfader']");
		this.add(this.disableMixerCheckBox, "0,0");
	}

	/**
	 * reset and refresh both discard unsaved edits by reloading the stored preference.
	 */
	@Override
	public final void reset() {
		this.loadSettings();
	}

	@Override
	public final void refresh() {
		this.loadSettings();
	}

	@Override
	public final void apply() {
		this.saveSettings();
	}

	@Override
	public final void loadSettings() {
		if (this.disableMixerCheckBox != null) {
			this.disableMixerCheckBox.setSelected(this.midiPreferences.isDisableMixerControls());
		}
	}

	@Override
	public final void saveSettings() {
		if (this.disableMixerCheckBox != null) {
			this.midiPreferences.setDisableMixerControls(this.disableMixerCheckBox.isSelected());
		}
	}
}
