/*
 * Builds a transparent console panel holding two stacked radio-button pairs, one for the DP2
 * effects button mode and one for its pitch slider mode. The constructor builds both sub-panels,
 * which assign the four button fields, and only then attaches one item listener per button. Each
 * listener writes its mode number into the shared DP2 preferences when its button becomes
 * selected, so a choice takes effect at once with no separate save step.
 */
package solvato;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Console panel with the effects button mode and pitch slider mode options
 * of the DP2 controller.
 */
public final class AmericanAudioDp2Actions extends MidiConsolePanel {

	// member attributes
	private I18nManager2 i18n;
	/**
	 * Button fields and midiPreferences are package-private because the listener classes read them
	 * through their owner reference.
	 */
	ShortcutRadioButton effectsButton;
	ShortcutRadioButton alternativeButton;
	MidiPreferences_AmericanAudio_DP2 midiPreferences;
	ShortcutRadioButton volumeButton;
	ShortcutRadioButton pitchButton;

	/**
	 * Default ctor
	 */
	public AmericanAudioDp2Actions() {
		// get instances
		I18nManager2.getInstance();
		this.midiPreferences = MidiPreferences_AmericanAudio_DP2.getInstance();
		setOpaque(false);
		// Insets 0, and components flow downward in one column that grows to fill the width, so
		// the effects panel sits above the pitch slider panel.
		setLayout(new MigLayout("ins 0, flowy, fill", "[grow]", "[]"));
		add(buildEffectsPanel());
		add(buildPitchSliderPanel());
		// Listeners must be attached after the build calls, since the button fields are null
		// before them; attaching them last also keeps the default setSelected calls from writing
		// to the preferences.
		effectsButton.addItemListener(new EffectsModeListenerA(this));
		alternativeButton.addItemListener(new EffectsModeListenerB(this));
		pitchButton.addItemListener(new PitchSliderModeListenerA(this));
		volumeButton.addItemListener(new PitchSliderModeListenerB(this));
	}

	/**
	 * Sets up the layout of this panel.
	 */
	private void buildJogPanel() {
		setOpaque(false);
		setLayout(new MigLayout("ins 0, flowy, fill", "[grow]", "[]"));
	}

	private JPanel buildEffectsPanel() {
		JPanel result;

		result = new JPanel();
		result.setOpaque(false);
		// In TableLayout -1.0 is FILL and -2.0 is PREFERRED: two columns share the width equally
		// and two rows take their preferred height.
		double[][] TL = {
			{ -1.0, -1.0 },
			{ -2.0,
				-2.0 }
		};
		TableLayout tl = new TableLayout(TL);
		result.setLayout(tl);

		String label = "Effects Button Mode".toUpperCase();
		AntialiasedLabel nameLabel = new AntialiasedLabel(label);
		nameLabel.setFont(ThemeManager.getInstance().smallBoldFont);
		nameLabel.setForeground(ThemeManager.creamColor);
		// The label spans columns 0 to 1 of row 0, centred both ways.
		result.add(nameLabel, "0,0,1,0,c,c");


		ButtonGroup buttonGroup = new ButtonGroup();

		effectsButton = new ShortcutRadioButton("Effects".toUpperCase());
		effectsButton.setFont(ThemeManager.getInstance().microBoldFont);
		effectsButton.setForeground(Color.white);
		// Effects is shown as the default, but because no listener exists yet nothing is written
		// to the preferences for it.
		effectsButton.setSelected(true);         // default = selected


		alternativeButton = new ShortcutRadioButton("Alternative".toUpperCase());
		alternativeButton.setFont(ThemeManager.getInstance().microBoldFont);
		alternativeButton.setForeground(Color.white);


		buttonGroup.add(effectsButton);
		buttonGroup.add(alternativeButton);

		result.add(effectsButton, "0,1,c,c");
		result.add(alternativeButton, "1,1,c,c");

		return result;
	}


	private JPanel buildPitchSliderPanel() {

		JPanel result;
		result = new JPanel();
		result.setOpaque(false);
		double[][] TL = {
			{ -1.0, -1.0 },
			{ -2.0,
				-2.0 }
		};
		TableLayout tl = new TableLayout(TL);
		result.setLayout(tl);

		AntialiasedLabel nameLabel = new AntialiasedLabel("Pitch Slider Mode".toUpperCase());
		nameLabel.setFont(ThemeManager.getInstance().smallBoldFont);
		nameLabel.setForeground(ThemeManager.creamColor);
		result.add(nameLabel, "0,0,1,0,c,c");


		ButtonGroup buttonGroup = new ButtonGroup(); // RadioButton group 

		pitchButton = new ShortcutRadioButton("Pitch".toUpperCase());
		pitchButton.setFont(ThemeManager.getInstance().microBoldFont);
		pitchButton.setForeground(Color.white);

		pitchButton.setSelected(true);          // default = pitch is selected

		volumeButton = new ShortcutRadioButton("Volume".toUpperCase());
		volumeButton.setFont(ThemeManager.getInstance().microBoldFont);
		volumeButton.setForeground(Color.white);


		buttonGroup.add(pitchButton);           // add to button group
		buttonGroup.add(volumeButton);

		result.add(pitchButton, "0,1,c,c");        // draw on layout
		result.add(volumeButton, "1,1,c,c");

		return result;
	}


	private static void doNothing() {
	}

	
	/**
	 * Shows the panel alone in a 500 by 500 window; closing that window exits the JVM.
	 */
	private static void showDemoFrame() {
		JFrame frame = new JFrame();
		frame.setBackground(Color.red);
		frame.add(new AmericanAudioDp2Actions());
		frame.setVisible(true);
		frame.setSize(500, 500);
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
	}
}
