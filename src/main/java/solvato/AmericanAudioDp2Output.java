/*
 * Settings page for how the DP2 pitch buttons behave, offered as a pitch bend and a pitch value
 * radio button under a translated bold header. The stored choice is an integer pitch button mode
 * in the DP2 preferences singleton: 0 for pitch bend, 1 for pitch value. loadSettings and
 * resetSettings copy that mode into the buttons through updateButtons, and saveSettings copies the
 * buttons back through readButtonsIntoMode before calling preferencesChanged. The constructor
 * creates the buttons, so these methods rely on construction having finished.
 */
package solvato;

import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;

import info.clearthought.layout.TableLayout;

import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

/**
 * Panel with options for the DP2 controller.
 */
public class AmericanAudioDp2Output extends SettingsPanel2 {
	
	// member attributes
	private I18nManager2 setupPanel;
	/**
	 * Taken once in the constructor and used by updateButtons and readButtonsIntoMode;
	 * saveSettings fetches the singleton again for preferencesChanged.
	 */
	private MidiPreferences_AmericanAudio_DP2 midiPreferences;
	private static MidiPreferences_AmericanAudio_DP2 sharedMidiPreferences;
	
	private ShortcutRadioButton pitchValueButton;
	private ShortcutRadioButton pitchBendButton;
	private ShortcutRadioButton showMixerWindow;
	private ThemedCheckBox checkBox;
	
	
	/**
	 * Creates an instance.
	 */
	public AmericanAudioDp2Output() {
		// create Preference Instance
		I18nManager2.getInstance();
		midiPreferences = MidiPreferences_AmericanAudio_DP2.getInstance();
		
		// Contents
		double[][] TL = new double[][]{{-2.0}, {-2.0, -2.0}};
		// One column with two preferred-height rows; only row 1 receives a component, the pitch
		// panel.
		setLayout(new TableLayout(TL));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		AntialiasedLabel header = new AntialiasedLabel("pitch_buttons_behaviour"); //$NON-NLS-1$
		// The placeholder text is handed to the translator together with a key path naming the DP2
		// header entry.
		I18nManager2.getInstance().translateLabel(header, "setup/midi/device[@id='american_audio_dp2']/jlabel[@id='pitch_buttons_behaviour']"); //$NON-NLS-1$
		header.setFont(header.getFont().deriveFont(Font.BOLD));
		
		JPanel pitchPanel = new JPanel();
		pitchPanel.setOpaque(false);
		add(pitchPanel, "0,1");
		pitchPanel.add(header);
		
		pitchValueButton = new ShortcutRadioButton(" Pitch Value"); //$NON-NLS-1$
		pitchValueButton.setOpaque(false);
		I18nManager2.getInstance().translateRadioButton(pitchValueButton, "setup/midi/device[@id='american_audio_dp2']/jradiobutton[@id='pitch_value']");
		pitchPanel.add(pitchValueButton);
		
		pitchBendButton = new ShortcutRadioButton(" Pitch Bend"); //$NON-NLS-1$
		pitchBendButton.setOpaque(false);
		I18nManager2.getInstance().translateRadioButton(this.pitchBendButton, "setup/midi/device[@id='american_audio_dp2']/jradiobutton[@id='pitch_bend']");
		pitchPanel.add(this.pitchBendButton);
		
		// Grouping makes the two buttons mutually exclusive; neither is selected until
		// updateButtons runs.
		ButtonGroup group = new ButtonGroup();
		group.add(this.pitchBendButton);
		group.add(this.pitchValueButton);
	}
	
	private static void showPitchConfigPanel() {
		PitchConfigPanel.getInstance().showAt(true, new Point(100, 100));
	}
	
	private void buildLayout() {
		double[][] TL = {
				{ -2.0 },
				{ -2.0,
					-2.0 }
		};
		setLayout(new TableLayout(TL));
		
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		
		AntialiasedLabel header = new AntialiasedLabel("pitch_buttons_behaviour"); //$NON-NLS-1$
		I18nManager2.getInstance().translateLabel(header, "setup/midi/device[@id='american_audio_dp2']/jlabel[@id='pitch_buttons_behaviour']"); //$NON-NLS-1$
		header.setFont(header.getFont().deriveFont(Font.BOLD));
		
		JPanel pitchPanel = new JPanel();
		pitchPanel.setOpaque(false);
		add(pitchPanel, "0,1");
		
		pitchPanel.add(header);
		
		pitchValueButton = new ShortcutRadioButton(" Pitch Value");
		pitchValueButton.setOpaque(false);
		I18nManager2.getInstance().translateRadioButton(pitchValueButton, "setup/midi/device[@id='american_audio_dp2']/jradiobutton[@id='pitch_value']");
		pitchPanel.add(pitchValueButton);
		
		pitchBendButton = new ShortcutRadioButton(" Pitch Bend");
		pitchBendButton.setOpaque(false);
		I18nManager2.getInstance().translateRadioButton(pitchBendButton, "setup/midi/device[@id='american_audio_dp2']/jradiobutton[@id='pitch_bend']");
		pitchPanel.add(pitchBendButton);
		
		ButtonGroup group = new ButtonGroup();
		group.add(pitchBendButton);
		group.add(pitchValueButton);
		
	}
	
	
	/** {@inheritDoc} */
	@Override
	public final void loadSettings() {
		updateButtons();
	}
	
	/** {@inheritDoc} */
	@Override
	public final void resetSettings() {
		// Reset shows the stored mode again, exactly as loadSettings does.
		updateButtons();
	}
	
	/** {@inheritDoc} */
	@Override
	public final void saveSettings() {
		readButtonsIntoMode();
		// The mode is written first so that preferencesChanged runs after the new value is in
		// place.
		MidiPreferences_AmericanAudio_DP2.getInstance().preferencesChanged();
	}
	
	/**
	 * Selects the button that matches the stored pitch button mode.
	 */
	@Override
	public final void updateButtons() {
		// Mode 0 selects pitch bend; 1, 2 and any other value select pitch value, so a stored 2 is
		// saved back as 1 on the next save.
		switch (midiPreferences.getPitchButtonMode()) {
			case 0:
				pitchBendButton.setSelected(true);
				break;
			case 1:
				pitchValueButton.setSelected(true);
				break;
			case 2:
			default:
				pitchValueButton.setSelected(true);
				break;
		}
	}
	
	/** Takes the buttons state values and writes them into the properties. */
	@Override
	public final void readButtonsIntoMode() {
		// Pitch bend is tested first; when neither button is selected, as before any updateButtons
		// call, mode 0 is written.
		if (pitchBendButton.isSelected()) {
			midiPreferences.setPitchButtonMode(0);
		} else if (pitchValueButton.isSelected()) {
			midiPreferences.setPitchButtonMode(1);
		} else {
			midiPreferences.setPitchButtonMode(0);
		}
	}
}
