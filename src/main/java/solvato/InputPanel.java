package solvato;

import com.solvato.widgets.master.inputs.InputsPreferencesDialog;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

/**
 * Represents a single recording device.
 */
public final class InputPanel extends JXPanel {
	
	private Skin2 skin;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	int index;
	EqualizerOnOffButton enableBox;
	private EqBandSlider levelKnob;
	private EqKillButton levelSlider;
	private EqBandSlider trimKnob;
	private EqKillButton trimSlider;
	private EqBandSlider eqKnob;
	private EqKillButton eqSlider;
	private GainKnob muteSwitch;
	private MonitorKnob soloSwitch;
	private PanKnob phaseSwitch;
	RecordingEngineController model;
	private LevelsPanel lcdDisplay;
	private AbstractPlayer config;
	SkinnedButton2 configButton;
	private String xpath;
	private VolumeFader gainSlider;
	private MonitorButton powerSwitch;
	private InputsPreferencesDialog inputsDialog;

	
	public InputPanel(int index, AbstractPlayer player) {
		this.index = index;
		skin = Skin2.getInstance();
		model = new RecordingEngineController(player);
		xpath = "inputs/input[@id='input" + this.index + "']";
		config = model.getEngine();
		lcdDisplay = new LevelsPanel(config, xpath);
		// The controller and this panel share one levels display.
		model.setListener(lcdDisplay);
		gainSlider = new InputChangeListener(this, config, xpath);
		enableBox = new EqualizerOnOffButton(this, model);
		powerSwitch = new MonitorButton(config, xpath);
		powerSwitch.addItemListener(new InputToggleListener(this));
		configButton = new ConfigButton(this);
		configButton.addItemListener(new ConfigToggleListener(this));
		configButton.loadSkinElement(xpath + "/button[@id='config']");
		
		createControls();
		
		// With a null layout, child bounds come from the skin through applyPanel. In Swing,
		// controls added earlier are painted on top.
		setLayout(null);
		add(enableBox);
		add(configButton);
		add(levelKnob);	
		add(levelSlider);
		add(trimKnob);
		add(trimSlider);
		add(eqKnob);
		add(eqSlider);
		add(muteSwitch);
		add(soloSwitch);
		add(phaseSwitch);
		add(lcdDisplay);
		add(gainSlider);
		add(powerSwitch);
		updateUI();
	}


	private void rebuildControls() {
		xpath = "inputs/input[@id='input" + this.index + "']";
		config = model.getEngine();
		lcdDisplay = new LevelsPanel(config, xpath);
		model.setListener(lcdDisplay);
		gainSlider = new InputChangeListener(this, config, xpath);
		enableBox = new EqualizerOnOffButton(this, model);
		powerSwitch = new MonitorButton(config, xpath);
		powerSwitch.addItemListener(new InputToggleListener(this));
		configButton = new ConfigButton(this);
		configButton.addItemListener(new ConfigToggleListener(this));
		configButton.loadSkinElement(xpath + "/button[@id='config']");
		this.createControls();
		this.setLayout(null);
		this.add(enableBox);
		this.add(configButton);
		add(levelKnob);	
		add(levelSlider);
		add(trimKnob);
		add(trimSlider);
		add(eqKnob);
		add(eqSlider);
		add(muteSwitch);
		add(soloSwitch);
		add(phaseSwitch);
		add(lcdDisplay);
		add(gainSlider);
		add(powerSwitch);
		this.updateUI();
	}


	/**
	 * The input at initialIndex opens the primary-input setup page; every other index opens the
	 * secondary one.
	 */
	private void saveDisplayMode() {
		if (index == MainPanel.initialIndex){
			SetupDialog.getInstance().showSetup("mac_and_inputs",
			MixerWindow.PRIMARY_INPUT);
		} else {
			SetupDialog.getInstance().showSetup("mac_and_inputs",
			MixerWindow.SECONDARY_INPUT);
		}
	}
	
	private void createControls(){
		// Each slider and kill button pair shares one band number: 2, 1 or 0.
		levelKnob = new EqBandSlider(config, 2, xpath);
		levelSlider = new EqKillButton(2, config, xpath);
		trimKnob = new EqBandSlider(config, 1, xpath);
		trimSlider = new EqKillButton(1, config, xpath);
		eqKnob = new EqBandSlider(config, 0, xpath);
		eqSlider = new EqKillButton(0, config, xpath);
		muteSwitch = new GainKnob(config, xpath);
		soloSwitch = new MonitorKnob(config, xpath);
		phaseSwitch = new PanKnob(config, xpath);
	}

	
	@Override
	public final void updateUI() {
		try {
			// The JPanel constructor calls updateUI before skin is assigned, so this guard skips
			// that first call.
			if (skin == null) {
				return;
			}
			Element root = skin.getElement(xpath);
			SkinParser.readLayout(root, new WidgetInfo());
			SkinParser.applyPanel(root, this);
		} catch (Exception e) {
			logger
					.log(
							Level.WARNING,
							"Skin is corrupt! Couldn't load lcd background image path.",
							e);
		}
	}

	
	/**
	 * Every control reads its stored state; saveState writes the same set in the same order.
	 */
	public final void loadState() {
		muteSwitch.readState();
		soloSwitch.readState();
		phaseSwitch.readState();
		levelKnob.readState();
		trimKnob.readState();
		eqKnob.readState();
		gainSlider.readState();
		powerSwitch.readState();	
		enableBox.readState();
		levelSlider.readState();
		trimSlider.readState();
		eqSlider.readState();
	}
	
	
	public final void saveState() {
		muteSwitch.saveState();
		soloSwitch.saveState();
		phaseSwitch.saveState();
		levelKnob.saveState();
		trimKnob.saveState();
		eqKnob.saveState();
		gainSlider.saveState();
		powerSwitch.saveState();
		enableBox.saveState();
		levelSlider.saveState();
		trimSlider.saveState();
		eqSlider.saveState();
	}

	
	public final void applyInputSelection() {
		/*
		 * Cases and table:  
		 * -- gain button is off (A)
		 * -- gain button is on (B)
		 * -- power button is off (C)
		 * -- power button is on (D)
		 * AC
		 * AD
		 * BC
		 * BD
		 */
		boolean gainButton = enableBox.isSelected();
		// Recording is started only while config.isEnabled() is false, so repeated calls do not
		// restart it. Only the both-off case stops recording and clears the meter, and loop mode
		// is on exactly when the power switch is off.
		boolean powerSource = powerSwitch.isSelected();
		
		if (gainButton == true && powerSource == true){
			model.setGainLevel(gainSlider.getGainLevel());
			
			if (config.isEnabled()){
				// Do nothing
			} else {
				model.startRecording();
			}
			config.setLoop(false);	
		} else if (gainButton == false && powerSource == true){	
			// With the enable box off, gain is forced to 0 but recording still starts.
			model.setGainLevel(0);
			if (config.isEnabled()){
				// Do nothing
			} else {
				model.startRecording();
			}
			config.setLoop(false);
		} else if (gainButton == true && powerSource == false){
			model.setGainLevel(gainSlider.getGainLevel());
			if (config.isEnabled()){
				// Do nothing
			} else {
				model.startRecording();
			}
			config.setLoop(true);
		} else {
			model.setGainLevel(gainSlider.getGainLevel());			
			model.stopRecording();
			config.setLoop(true);
			// The levels display is given null once recording stops.
			lcdDisplay.setLevels(null);
		}
	}

	
	public final int getIndex() {
		return index;
	}


	public final RecordingEngineController getModel() {
		return model;
	}


	public final EqualizerOnOffButton getEnableBox() {
		return enableBox;
	}
}
