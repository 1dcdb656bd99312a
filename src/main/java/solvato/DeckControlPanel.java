/*
 * Builds a Swing panel of three stacked titled sections that let the user pick the effects button
 * mode (FX or Alt.) and the pitch slider mode (Pitch or Vol.), and set scratch sensitivity. Each
 * pair of radio buttons shares a ButtonGroup, so at most one button per pair is selected, and one
 * is always preselected. Construction reads the shared MIDI preferences singleton to restore both
 * selections. It then attaches the four listener classes, which hold this panel and write the
 * chosen mode back as 0 or 1 through the package-private button and preferences fields.
 */
package solvato;

import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class DeckControlPanel extends MidiConsolePanel {

	private I18nManager2 localizer;
	/**
	 * Package-private so the mode listeners can read which button is selected; fxButton2 maps to
	 * effects mode 0 and altButton to 1.
	 */
	ShortcutRadioButton fxButton2, altButton;
	/**
	 * Shared preferences singleton, read at build time and written by the listeners.
	 */
	MidiPreferences_BomeMidiTranslater preferences;
	/**
	 * volButton maps to pitch slider mode 1 and pitchButton to 0; the listeners also read these
	 * fields.
	 */
	ShortcutRadioButton volButton, pitchButton;

	public DeckControlPanel() {
		I18nManager2.getInstance();
		// Must be assigned before buildJogPanel runs, because that method reads the saved modes
		// from it.
		this.preferences = MidiPreferences_BomeMidiTranslater.getInstance();
		buildJogPanel();
	}

	private void buildJogPanel() {
		this.setOpaque(false);
		// Zero insets and vertical flow stack the three sections in one column that fills and
		// grows with the panel width.
		this.setLayout(new MigLayout("ins 0, flowy", "[fill,grow]", "[][][]"));

		{
			ButtonGroup groupJogFxButtons = new ButtonGroup();
			this.fxButton2 = new ShortcutRadioButton("FX".toUpperCase());
			this.fxButton2.setFont(ThemeManager.getInstance().microBoldFont);
			this.fxButton2.setForeground(Color.white);
			// This is only a default; the saved effects mode below replaces it.
			this.fxButton2.setSelected(true);
			this.fxButton2.setOpaque(false);
			this.altButton = new ShortcutRadioButton("Alt.".toUpperCase());
			this.altButton.setFont(ThemeManager.getInstance().microBoldFont);
			this.altButton.setForeground(Color.white);
			this.altButton.setOpaque(false);
			groupJogFxButtons.add(this.fxButton2);
			groupJogFxButtons.add(this.altButton);
			JXPanel panelJogFxButtons = createTitledPanel("Effects Button Mode");
			// Push gaps on both sides center the pair and keep at least 2 between the buttons.
			panelJogFxButtons.setLayout(new MigLayout("ins 0",
					"push[]2::[]push", "[]"));
			panelJogFxButtons.add(this.fxButton2, "");
			panelJogFxButtons.add(this.altButton, "");
			this.add(panelJogFxButtons, "");
		}

		{
			ButtonGroup groupJogPitchButtons = new ButtonGroup();
			this.pitchButton = new ShortcutRadioButton("Pitch");
			this.pitchButton.setFont(ThemeManager.getInstance().microBoldFont);
			this.pitchButton.setForeground(Color.white);
			this.pitchButton.setSelected(true);
			this.pitchButton.setOpaque(false);
			this.volButton = createJogButton("Vol.");
			// Look-and-feel hint asking for the small size variant of this button.
			this.volButton.putClientProperty("JComponent.sizeVariant",
					"small");
			this.volButton.setFont(ThemeManager.getInstance().microBoldFont);
			this.volButton.setForeground(Color.white);
			this.volButton.setOpaque(false);
			groupJogPitchButtons.add(this.pitchButton);
			groupJogPitchButtons.add(this.volButton);
			JPanel panelJogPitchButtons = createTitledPanel("Pitch Slider Mode");
			panelJogPitchButtons.setLayout(new MigLayout("ins 0, flowx",
					"push[]2::[]push", "[]"));
			panelJogPitchButtons.add(this.pitchButton, "");
			panelJogPitchButtons.add(this.volButton, "");
			this.add(panelJogPitchButtons, "");
		}

		{
			JPanel panelSensitivity = createTitledPanel("Scratch Sensitivity");
			panelSensitivity.setLayout(new MigLayout("ins 0",
					"push[]push", "[]"));
			// No reference to the spinner is kept here, so this panel never reads its value.
			panelSensitivity.add(new ScratchSensitivitySpinner(), "");
			this.add(panelSensitivity, "");
		}

		// Any stored value other than 1 falls back to FX. For example, 0 and an unexpected 2 both
		// select fxButton2.
		if (this.preferences.getEffectsMode() == 1) {
			this.altButton.setSelected(true);
		} else {
			this.fxButton2.setSelected(true);
		}
		// Listeners are attached only after the saved selection is restored, so restoring it does
		// not write back to preferences. Choosing Alt fires events on both buttons, but each
		// listener writes only when its own button is selected, which gives a single write of 1.
		fxButton2.addItemListener(new FxModeListener(this));
		altButton.addItemListener(new AltModeListener(this));

		// The pitch slider follows the same rule: 1 selects Vol., and any other value selects
		// Pitch.
		if (preferences.getPitchSliderMode() == 1) {
			volButton.setSelected(true);
		} else {
			pitchButton.setSelected(true);
		}
		pitchButton.addItemListener(new PitchModeListener(this));
		volButton.addItemListener(new VolModeListener(this));

	}

	private JPanel createScratchPanel() {
		JPanel panelSensitivity = createTitledPanel("Scratch Sensitivity");
		panelSensitivity.setLayout(new MigLayout("ins 0", "push[]push", "[]"));
		panelSensitivity.add(new ScratchSensitivitySpinner(), "");
		return panelSensitivity;
	}

	private JPanel createEffectsPanel() {
		ButtonGroup groupJogFxButtons = new ButtonGroup();
		this.fxButton2 = new ShortcutRadioButton("FX".toUpperCase());
		this.fxButton2.setFont(ThemeManager.getInstance().microBoldFont);
		this.fxButton2.setForeground(Color.white);
		this.fxButton2.setSelected(true);
		this.fxButton2.setOpaque(false);
		this.altButton = new ShortcutRadioButton("Alt.".toUpperCase());
		this.altButton.setFont(ThemeManager.getInstance().microBoldFont);
		this.altButton.setForeground(Color.white);
		this.altButton.setOpaque(false);
		groupJogFxButtons.add(this.fxButton2);
		groupJogFxButtons.add(this.altButton);
		JXPanel panelJogFxButtons = createTitledPanel("Effects Button Mode");
		panelJogFxButtons.setLayout(new MigLayout("ins 0", "push[]2::[]push",
				"[]"));
		panelJogFxButtons.add(this.fxButton2, "");
		panelJogFxButtons.add(this.altButton, "");
		return panelJogFxButtons;
	}

	private JPanel createPitchPanel() {
		ButtonGroup groupJogPitchButtons = new ButtonGroup();
		this.pitchButton = new ShortcutRadioButton("Pitch");
		this.pitchButton.setFont(ThemeManager.getInstance().microBoldFont);
		this.pitchButton.setForeground(Color.white);
		this.pitchButton.setSelected(true);
		this.pitchButton.setOpaque(false);
		this.volButton = createJogButton("Vol.");
		this.volButton.putClientProperty("JComponent.sizeVariant", "small");
		this.volButton.setFont(ThemeManager.getInstance().microBoldFont);
		this.volButton.setForeground(Color.white);
		this.volButton.setOpaque(false);
		groupJogPitchButtons.add(this.pitchButton);
		groupJogPitchButtons.add(this.volButton);
		JPanel panelJogPitchButtons = createTitledPanel("Pitch Slider Mode");
		panelJogPitchButtons.setLayout(new MigLayout("ins 0, flowx",
				"push[]2::[]push", "[]"));
		panelJogPitchButtons.add(this.pitchButton, "");
		panelJogPitchButtons.add(this.volButton, "");
		return panelJogPitchButtons;
	}

	private void bindListeners() {
		if (this.preferences.getEffectsMode() == 1) {
			this.altButton.setSelected(true);
		} else {
			this.fxButton2.setSelected(true);
		}
		fxButton2.addItemListener(new FxModeListener(this));
		altButton.addItemListener(new AltModeListener(this));

		if (preferences.getPitchSliderMode() == 1) {
			volButton.setSelected(true);
		} else {
			pitchButton.setSelected(true);
		}
		pitchButton.addItemListener(new PitchModeListener(this));
		volButton.addItemListener(new VolModeListener(this));

	}

	private static void showDemoFrame() {
		JFrame frame = new JFrame();
		frame.setBackground(Color.red);
		frame.add(new DeckControlPanel());
		frame.setVisible(true);
		frame.setSize(500, 500);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

}
