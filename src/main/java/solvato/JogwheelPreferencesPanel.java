/*
 * Swing preference page for jogwheel pitch bend settings and the scratch-button Auto-DJ option of
 * the Hercules console. The constructor builds the controls seeded from the
 * MidiPreferences_HerculesConsole singleton; onShow and onReset copy stored values back into the
 * controls through loadSettings, and onApply writes the controls to the singleton through
 * saveSettings, so edits stay in the controls until apply.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.awt.Point;

import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

public class JogwheelPreferencesPanel extends AbstractPanel {
	private I18nManager2 binder;
	private MidiPreferences_HerculesConsole preferences;
	
	private static JogwheelPreferencesPanel instance;
	private ThemedCheckBox scratchCheck;
	private NumericSpinner offsetSpinner;
	private NumericSpinner speedOffsetSpinner;
	private ThemedCheckBox speedOffsetCheck;
	private ThemedRadioButton autoDjRadio;
	
	public JogwheelPreferencesPanel() {
        I18nManager2.getInstance();
        preferences = MidiPreferences_HerculesConsole.getInstance();
        setLayout(new MigLayout("flowx", "", ""));
        
		add(new AntialiasedLabel("Jogwheel Pitch Bend Offset (%)"));
		// SpinnerNumberModel requires the initial value to lie between 0 and 100; a stored offset
		// outside that range makes the model constructor throw IllegalArgumentException and the
		// page is not built.
		offsetSpinner = new NumericSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset(), //initial value 
                0, //min
                100, //max
                1));  
		add(offsetSpinner, "wrap");
		
		speedOffsetCheck = new ThemedCheckBox("Use Speed Offset");
		speedOffsetCheck.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		// In MigLayout, span 2 lets the checkbox take two columns of its row and wrap starts a new
		// row after it.
		add(speedOffsetCheck, "wrap,span 2 0");

		add(new AntialiasedLabel("Jogwheel Pitch Bend Speed Offset (%)"), "");
		speedOffsetSpinner = new NumericSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset(), //initial value 
                0, //min
                100, //max
                1));  
		add(speedOffsetSpinner, "wrap");
		
		autoDjRadio = new ThemedRadioButton("use Scratchbutton to control the Auto-DJ");
		I18nManager2.getInstance().localizeButton(autoDjRadio, "setup/midi/device[@id='hercules']/device[@id='rmx']/jradiobutton[@id='scratch_autoDJ']");
		autoDjRadio.setOpaque(false);
		add(autoDjRadio, "");
	}
	
	private static void showWindow() {
		PitchConfigPanel.getInstance().showAt(true, new Point(100,100));

	}
	
	/**
	 * Repeats the constructor's steps; calling it on a built panel adds a second set of controls
	 * and points the fields at the new ones.
	 */
	private void buildLayout() {
        setLayout(new MigLayout("flowx", "", ""));
        
		add(new AntialiasedLabel("Jogwheel Pitch Bend Offset (%)"));
		offsetSpinner = new NumericSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset(), //initial value 
                0, //min
                100, //max
                1));  
		add(offsetSpinner, "wrap");
		
		speedOffsetCheck = new ThemedCheckBox("Use Speed Offset");
		speedOffsetCheck.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		add(speedOffsetCheck, "wrap,span 2 0");

		add(new AntialiasedLabel("Jogwheel Pitch Bend Speed Offset (%)"), "");
		speedOffsetSpinner = new NumericSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset(), //initial value 
                0, //min
                100, //max
                1));  
		add(speedOffsetSpinner, "wrap");
		
		autoDjRadio = new ThemedRadioButton("use Scratchbutton to control the Auto-DJ");
		I18nManager2.getInstance().localizeButton(autoDjRadio, "setup/midi/device[@id='hercules']/device[@id='rmx']/jradiobutton[@id='scratch_autoDJ']");
		autoDjRadio.setOpaque(false);
		add(autoDjRadio, "");
	}

	/**
	 * Reloading on every show means stored values changed since the last display replace whatever
	 * the controls still held.
	 */
	@Override
	public final void onShow() {
		loadSettings();		
	}

	/**
	 * Reset discards unsaved edits by reading the stored values again.
	 */
	@Override
	public final void onReset() {
		loadSettings();
	}

	@Override
	public final void onApply() {
		saveSettings();		
	}

	/**
	 * Each control is set from its own stored value, so the checkbox and the speed spinner are
	 * independent: an unchecked speed offset still shows its stored number.
	 */
	@Override
	public final void loadSettings() {
		offsetSpinner.setValue(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset());
		speedOffsetSpinner.setValue(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset());
		speedOffsetCheck.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		autoDjRadio.setSelected(preferences.isUseScratchButtonForAutoDJ());
	}

	/**
	 * Writes all four settings on every apply, unchanged ones included; the scratch setting goes
	 * through the cached preferences field rather than a fresh getInstance call.
	 */
	@Override
	public final void saveSettings() {
		MidiPreferences_HerculesConsole.getInstance().setJogwheelPitchingOffset(offsetSpinner.getIntValue());
		MidiPreferences_HerculesConsole.getInstance().setJogwheelPitchingSpeedOffset(speedOffsetSpinner.getIntValue());
		MidiPreferences_HerculesConsole.getInstance().setUseJogwheelPitchingSpeedOffset(speedOffsetCheck.isSelected());
		preferences.useScratchButtonForAutoDJ(autoDjRadio.isSelected());
	}
}
