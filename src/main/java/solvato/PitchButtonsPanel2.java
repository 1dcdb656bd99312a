/*
 * Shows a translated header and two exclusive radio buttons for the pitch button mode, and moves
 * that choice between the buttons and the Bome translator preferences. The constructor builds the
 * widgets but selects neither button. updateFromPreferences, reached through reload and reset,
 * selects one button from the stored mode. savePreferences, reached through apply, writes the
 * selected button back before apply announces the change.
 */
package solvato;

import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;

import info.clearthought.layout.TableLayout;

import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class PitchButtonsPanel2 extends AbstractPanel {
	private I18nManager2 binder = I18nManager2.getInstance();

	private MidiPreferences_BomeMidiTranslater midiPreferences;

	private static MidiPreferences_BomeMidiTranslater sharedPreferences;

	private ShortcutRadioButton pitchValueButton;

	private ShortcutRadioButton pitchBendButton;

	private ShortcutRadioButton pitchSpareButton;

	private ThemedCheckBox statusPanel;

	public PitchButtonsPanel2() {
		this.midiPreferences = MidiPreferences_BomeMidiTranslater.getInstance();

		// In TableLayout, -2.0 means preferred size, giving one column and two rows, of which only
		// row 1 receives content.
		double[][] dSize = { { -2.0 }, // Columns
				{ -2.0, -2.0 } }; // Rows

		this.setLayout(new TableLayout(dSize));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		HeaderLabel pitchButtonsLabel = new HeaderLabel("pitch_buttons_behaviour");
		// The path addresses this label's entry in the translation data.
		I18nManager2.getInstance().translateLabel(pitchButtonsLabel, "setup/midi/device[@id='denon']/jlabel[@id='pitch_buttons_behaviour']");
		pitchButtonsLabel.setFont(pitchButtonsLabel.getFont().deriveFont(Font.BOLD));

		JPanel pitchPanel = new JPanel();
		pitchPanel.setOpaque(false);
		this.add(pitchPanel, "0,1");

		pitchPanel.add(pitchButtonsLabel);

		this.pitchValueButton = new ShortcutRadioButton(" Pitch Value");
		I18nManager2.getInstance().translateRadioButton(this.pitchValueButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_value']");

		pitchPanel.add(this.pitchValueButton);

		this.pitchBendButton = new ShortcutRadioButton(" Pitch Bend");
		I18nManager2.getInstance().translateRadioButton(this.pitchBendButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");

		pitchPanel.add(this.pitchBendButton);

		// The order of adding does not matter, since the group only makes the two buttons
		// exclusive.
		ButtonGroup pitchGroup = new ButtonGroup();
		pitchGroup.add(this.pitchBendButton);
		pitchGroup.add(this.pitchValueButton);
	}

	/**
	 * Opens the shared pitch configuration panel at point (100, 100).
	 */
	private static void showPitchSettings() {
		PitchConfigPanel pitchConfigPanel = PitchConfigPanel.getInstance();
		pitchConfigPanel.showAt(true, new Point(100, 100));
	}

	/**
	 * Repeats the constructor's layout and creates new button instances, so updateFromPreferences
	 * must run afterwards to give them a selection.
	 */
	private void buildLayout() {
		double[][] dSize = { { -2.0 }, // Columns
				{ -2.0, -2.0 } }; // Rows

		this.setLayout(new TableLayout(dSize));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		HeaderLabel pitchButtonsLabel = new HeaderLabel("pitch_buttons_behaviour");
		I18nManager2.getInstance().translateLabel(pitchButtonsLabel, "setup/midi/device[@id='denon']/jlabel[@id='pitch_buttons_behaviour']");
		pitchButtonsLabel.setFont(pitchButtonsLabel.getFont().deriveFont(Font.BOLD));

		JPanel pitchPanel = new JPanel();
		pitchPanel.setOpaque(false);
		this.add(pitchPanel, "0,1");

		pitchPanel.add(pitchButtonsLabel);

		this.pitchValueButton = new ShortcutRadioButton(" Pitch Value");
		I18nManager2.getInstance().translateRadioButton(this.pitchValueButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_value']");

		pitchPanel.add(this.pitchValueButton);

		this.pitchBendButton = new ShortcutRadioButton(" Pitch Bend");
		I18nManager2.getInstance().translateRadioButton(this.pitchBendButton, "setup/midi/device[@id='denon']/jradiobutton[@id='pitch_bend']");

		pitchPanel.add(this.pitchBendButton);

		ButtonGroup pitchGroup = new ButtonGroup();
		pitchGroup.add(this.pitchBendButton);
		pitchGroup.add(this.pitchValueButton);
	}

	@Override
	public final void reload() {
		this.updateFromPreferences();
	}

	@Override
	public final void reset() {
		this.updateFromPreferences();
	}

	@Override
	public final void apply() {
		this.savePreferences();
		// Because the panel saves first, the notification goes out only after the new mode is
		// stored.
		MidiPreferences_BomeMidiTranslater.getInstance().preferencesChanged();
	}

	@Override
	public final void updateFromPreferences() {
		// Mode 0 selects pitch bend, while 1 and any other value select pitch value. A stored 5
		// therefore shows as pitch value and is saved back as 1.
		switch (this.midiPreferences.getPitchButtonMode()) {
			case 0 :
				this.pitchBendButton.setSelected(true);

				break;
			case 1 :
				this.pitchValueButton.setSelected(true);

				break;
			default :
				this.pitchValueButton.setSelected(true);
		}
	}

	@Override
	public final void savePreferences() {
		// Neither button is selected only before updateFromPreferences has run, and that case
		// writes 0, the same as pitch bend.
		if (this.pitchBendButton.isSelected()) {
			this.midiPreferences.setPitchButtonMode(0);
		} else if (this.pitchValueButton.isSelected()) {
			this.midiPreferences.setPitchButtonMode(1);
		} else {
			this.midiPreferences.setPitchButtonMode(0);
		}
	}
}
