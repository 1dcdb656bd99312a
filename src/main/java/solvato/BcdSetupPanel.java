/*
 * Settings panel with two check boxes that mirror two flags of the device's MIDI preferences
 * singleton. The constructor only builds the widgets. loadSettings copies the stored flags into
 * the boxes and saveSettings writes the box states back. reset and refresh both reload, and apply
 * saves. Labels come from the translation manager, looked up by path-like keys into its text
 * resources.
 */
package solvato;

import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

import info.clearthought.layout.TableLayout;

import java.awt.Point;

import javax.swing.BorderFactory;

public class BcdSetupPanel extends SettingsPanel2 {

	/**
	 * Translation manager, used only to label the two check boxes.
	 */
	private I18nManager2 mixer;

	private MidiPreferences_BCD2000 midiPreferences;

	private static BcdSetupPanel instance;

	private ThemedCheckBox pitchBendCheckBox;

	private ThemedCheckBox eqOrderCheckBox;

	public BcdSetupPanel() {
		super();
		this.mixer = I18nManager2.getInstance();
		this.midiPreferences = MidiPreferences_BCD2000.getInstance();

		// TableLayout with one column and two rows, all sized PREFERRED (-2.0), so each box takes
		// its natural size; the cell strings below read "column,row".
		final double[][] tablesizes = {{ -2.0 }, { -2.0, -2.0 }};

		this.setLayout(new TableLayout(tablesizes));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// The constructor never sets the boxes' state, so the stored values show only after
		// loadSettings runs through reset or refresh.
		this.pitchBendCheckBox = new ThemedCheckBox();
		this.mixer.translateCheckBox(this.pitchBendCheckBox,
				"setup/midi/device[@id='behringer']/jlabel[@id='use_pitch_bend_buttons_for_pitch_value']");
		this.add(this.pitchBendCheckBox, "0,0");

		this.eqOrderCheckBox = new ThemedCheckBox();
		this.mixer.translateCheckBox(this.eqOrderCheckBox,
				"setup/midi/device[@id='behringer']/jlabel[@id='use_solvato_eq_order']");
		this.add(this.eqOrderCheckBox, "0,1");
	}
	
	private static void openSetup() {
		PitchConfigPanel.getInstance().showAt(true, new Point(100, 100));
	}

	private void buildLayout() {
		final double[][] tablesizes = {{ -2.0 }, { -2.0, -2.0 }};

		this.setLayout(new TableLayout(tablesizes));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		this.pitchBendCheckBox = new ThemedCheckBox();
		this.mixer.translateCheckBox(this.pitchBendCheckBox,
				"setup/midi/device[@id='behringer']/jlabel[@id='use_pitch_bend_buttons_for_pitch_value']");
		this.add(this.pitchBendCheckBox, "0,0");

		this.eqOrderCheckBox = new ThemedCheckBox();
		this.mixer.translateCheckBox(this.eqOrderCheckBox,
				"setup/midi/device[@id='behringer']/jlabel[@id='use_solvato_eq_order']");
		this.add(this.eqOrderCheckBox, "0,1");
	}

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
		// The null checks turn this into a no-op for any box that has not been built yet.
		if (this.pitchBendCheckBox != null) {
			this.pitchBendCheckBox.setSelected(this.midiPreferences.isUsePitchBendButtonsForPitchValue());
		}
		if (this.eqOrderCheckBox != null) {
			this.eqOrderCheckBox.setSelected(this.midiPreferences.isUseSolvaToEQOrder());
		}
	}

	@Override
	public final void saveSettings() {
		// Writes each box's selected state into the preferences singleton; nothing is written for
		// a box that is null.
		if (this.pitchBendCheckBox != null) {
			this.midiPreferences.setChangePitchBendValue(this.pitchBendCheckBox.isSelected());
		}
		if (this.eqOrderCheckBox != null) {
			this.midiPreferences.setUseSolvaToEqOrder(this.eqOrderCheckBox.isSelected());
		}
	}
}
