package solvato;

import com.solvato.midi.denon.sc2000.MidiPreferences_Denon_DNSC2000;

import javax.swing.BorderFactory;

/**
 * Setup page of the Denon SC2000 with one check box: whether the AUDIO CONTROL reset dials control
 * the effects. Edits stay in the box until apply writes them back.
 */
public class DenonSc2000Output extends SettingsPanel2 {

	private I18nManager2 i18n;

	private MidiPreferences_Denon_DNSC2000 midiPreferences;

	private ThemedCheckBox resetEffectsCheckBox;

	public DenonSc2000Output() {
		super();
		this.i18n = I18nManager2.getInstance();
		this.midiPreferences = MidiPreferences_Denon_DNSC2000.getInstance();

		final double[][] tablesizes = {{ -2.0 }, { -2.0 }};
		this.setLayout(new TableLayout(tablesizes));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		this.resetEffectsCheckBox = new ThemedCheckBox();
		this.i18n.translateCheckBox(this.resetEffectsCheckBox,
				"setup/midi/device[@id='denon']/jlabel[@id='use_reset_effects_function']");
		this.add(this.resetEffectsCheckBox, "0,0");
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
		if (this.resetEffectsCheckBox != null) {
			this.resetEffectsCheckBox.setSelected(this.midiPreferences.isUseResetEffectsFunction());
		}
	}

	/**
	 * The preference change reaches the SC2000 controller, which rebinds the reset dials.
	 */
	@Override
	public final void saveSettings() {
		if (this.resetEffectsCheckBox != null) {
			this.midiPreferences.setUseResetEffectsFunction(this.resetEffectsCheckBox.isSelected());
		}
	}
}
