/*
 * Settings panel for the console's jog wheel pitch-bend offsets and scratch-button behaviour. The
 * constructor lays out two 0 to 100 percent spinners, a speed-offset check box and a radio button,
 * and seeds the spinners and check box from MidiPreferences_HerculesConsole. onOpen and onReset
 * copy the stored preferences into the controls through loadFromPreferences, and apply writes them
 * back through savePreferences, so edits stay in the controls until apply.
 */
package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.awt.Point;

import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

public class JogwheelSettingsPanel extends SettingsPanel2
{

	private I18nManager2 t2;
	
	private MidiPreferences_HerculesConsole consolePreferences;
	
	private static JogwheelSettingsPanel instance;
	
	private ThemedCheckBox spareCheckBox;
	private NumericSpinner jogwheelOffsetSpinner;
	private NumericSpinner speedOffsetSpinner;

	private ThemedCheckBox useSpeedOffsetBox;
	
	private ShortcutRadioButton scratchAutoDjBox;
	

	public JogwheelSettingsPanel()
	{
		I18nManager2.getInstance();
		
		// The scratch flag is read and written through this cached field, while the other settings
		// go to the singleton directly.
		consolePreferences = MidiPreferences_HerculesConsole.getInstance();
		setLayout(new MigLayout("flowx", "", ""));
		add(new AntialiasedLabel("Jogwheel Pitch Bend Offset (%)"));
		// The range is 0 to 100 in steps of 1, and the initial value is the stored offset.
		jogwheelOffsetSpinner = new NumericSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance()
				.getJogwheelPitchingOffset(), 0, 100, 1));
		add(jogwheelOffsetSpinner, "wrap");
		
		useSpeedOffsetBox = new ThemedCheckBox("Use Speed Offset");
		useSpeedOffsetBox.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		add(useSpeedOffsetBox, "wrap,span 2 0");
		add(new AntialiasedLabel("Jogwheel Pitch Bend Speed Offset (%)"), "");
		
		speedOffsetSpinner = new NumericSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance()
				.getJogwheelPitchingSpeedOffset(), 0, 100, 1));
		add(speedOffsetSpinner, "wrap");
		// Its selection is not set here; loadFromPreferences sets it from the stored Auto-DJ flag.
		scratchAutoDjBox = new ShortcutRadioButton("use Scratchbutton to control the Auto-DJ");

		// Localizes the radio button from its entry under the Hercules Rmx setup path.
		I18nManager2.getInstance().localizeButton(scratchAutoDjBox, "setup/midi/device[@id='hercules']/device[@id='rmx']/jradiobutton[@id='scratch_autoDJ']");
		scratchAutoDjBox.setOpaque(false);
		add(scratchAutoDjBox, "");
	}
	
	
	
	/**
	 * Shows the pitch config panel at a fixed location.
	 */
	private static void showAtDefaultLocation()
	{
		// Opens the pitch config panel at the point (100, 100).
		PitchConfigPanel panel 	= PitchConfigPanel.getInstance();
		
		// Justify left/top by default
		int x = 100;
		int y = 100;
		panel.showAt(true, new Point(x, y));
	}
	
	
	/**
	 * Builds the controls of this panel.
	 */
	private void buildControls()
	{
		// Repeats the constructor's layout steps, creating new components and reassigning the
		// control fields.
		setLayout(new MigLayout("flowx", "", ""));
		add(new AntialiasedLabel("Jogwheel Pitch Bend Offset (%)"));
		jogwheelOffsetSpinner = new NumericSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance()
				.getJogwheelPitchingOffset(), 0, 100, 1));
		add(jogwheelOffsetSpinner, "wrap");
		
		useSpeedOffsetBox = new ThemedCheckBox("Use Speed Offset");
		useSpeedOffsetBox.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		add(useSpeedOffsetBox, "wrap,span 2 0");
		add(new AntialiasedLabel("Jogwheel Pitch Bend Speed Offset (%)"), "");
		
		speedOffsetSpinner = new NumericSpinner(new SpinnerNumberModel(MidiPreferences_HerculesConsole.getInstance()
				.getJogwheelPitchingSpeedOffset(), 0, 100, 1));
		add(speedOffsetSpinner, "wrap");
		
		scratchAutoDjBox = new ShortcutRadioButton("use Scratchbutton to control the Auto-DJ");
		I18nManager2.getInstance().localizeButton(scratchAutoDjBox, "setup/midi/device[@id='hercules']/device[@id='rmx']/jradiobutton[@id='scratch_autoDJ']");
		scratchAutoDjBox.setOpaque(false);
		add(scratchAutoDjBox, "");
	}

	
	/** {@inheritDoc} */
	@Override
	public final void onOpen()
	{
		loadFromPreferences();
	}

	/** {@inheritDoc} */
	@Override
	public final void onReset()
	{
		loadFromPreferences();
	}

	/** {@inheritDoc} */
	@Override
	public final void apply()
	{
		savePreferences();
	}
	
	/** {@inheritDoc} */
	@Override
	public final void loadFromPreferences()
	{
		// Overwrites any unsaved edits in the controls with the stored values.
		jogwheelOffsetSpinner.setValue(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset());
		speedOffsetSpinner.setValue(MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset());
		useSpeedOffsetBox.setSelected(MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset());
		
		scratchAutoDjBox.setSelected(consolePreferences.isUseScratchButtonForAutoDJ());
	}

	/** {@inheritDoc} */
	@Override
	public final void savePreferences()
	{	
		// getIntValue is stored as is; the spinner models limit values to 0 through 100.
		MidiPreferences_HerculesConsole.getInstance().setJogwheelPitchingOffset(jogwheelOffsetSpinner.getIntValue());
		MidiPreferences_HerculesConsole.getInstance().setJogwheelPitchingSpeedOffset(speedOffsetSpinner.getIntValue());
		MidiPreferences_HerculesConsole.getInstance().setUseJogwheelPitchingSpeedOffset(useSpeedOffsetBox.isSelected());
		
		// Stores the radio button state as the scratch-button-for-Auto-DJ flag, the same
		// preference HerculesConsoleBindings reads when it builds the scratch button mapping.
		consolePreferences.useScratchButtonForAutoDJ(scratchAutoDjBox.isSelected());
	}
}
