/*
 * Builds the mixer strip for one recording input: three equalizer bands with kill buttons, gain,
 * monitor and pan knobs, a level display, a gain fader, an enable toggle, a power switch and a
 * config button. All of them are bound to the engine of one RecordingEngineController and to a
 * path derived from the panel's index. Widget state moves through loadState and saveState.
 * applyInputSelection turns the enable toggle and the power switch into recording, gain and
 * monitor-mute settings on the engine. Listener classes call back into the package-visible fields
 * index, enableBox, model and configButton.
 */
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
	/**
	 * The input number MainPanel passes in; it forms the xpath and is compared with
	 * MainPanel.initialIndex to pick the primary or secondary setup page.
	 */
	int index;
	EqualizerOnOffButton enableBox;
	private EqBandSlider eqHighSlider;
	private EqKillButton eqHighKill;
	private EqBandSlider eqMidSlider;
	private EqKillButton eqMidKill;
	private EqBandSlider eqLowSlider;
	private EqKillButton eqLowKill;
	private GainKnob gainKnob;
	private MonitorKnob monitorKnob;
	private PanKnob panKnob;
	RecordingEngineController model;
	private LevelsPanel lcdDisplay;
	private AbstractPlayer engine;
	SkinnedButton2 configButton;
	private String xpath;
	private VolumeFader gainSlider;
	private MonitorButton powerSwitch;
	private InputsPreferencesDialog inputsDialog;

	
	/**
	 * Order matters: the engine must come from the model before any widget is built on it, and
	 * createControls must run before the add calls, which would otherwise receive null fields.
	 */
	public InputPanel(int index, AbstractPlayer player) {
		this.index = index;
		skin = Skin2.getInstance();
		model = new RecordingEngineController(player);
		// For index 2 this is inputs/input[@id='input2'], the element used for the skin layout and
		// passed to every widget.
		xpath = "inputs/input[@id='input" + this.index + "']";
		engine = model.getEngine();
		lcdDisplay = new LevelsPanel(engine, xpath);
		// The level display receives the model's level updates, and applyInputSelection clears it
		// when recording stops.
		model.setListener(lcdDisplay);
		gainSlider = new InputChangeListener(this, engine, xpath);
		enableBox = new EqualizerOnOffButton(this, model);
		powerSwitch = new MonitorButton(engine, xpath);
		powerSwitch.addItemListener(new InputToggleListener(this));
		configButton = new ConfigButton(this);
		configButton.addItemListener(new ConfigToggleListener(this));
		configButton.loadSkinElement(xpath + "/button[@id='config']");
		
		createControls();
		
		// With no layout manager, children keep the bounds they are given; updateUI then applies
		// the skin element at xpath to this panel.
		setLayout(null);
		add(enableBox);
		add(configButton);
		add(eqHighSlider);	
		add(eqHighKill);
		add(eqMidSlider);
		add(eqMidKill);
		add(eqLowSlider);
		add(eqLowKill);
		add(gainKnob);
		add(monitorKnob);
		add(panKnob);
		add(lcdDisplay);
		add(gainSlider);
		add(powerSwitch);
		updateUI();
	}


	/**
	 * Repeats the constructor's widget construction and adding for the current index and the
	 * model's current engine.
	 */
	private void rebuildControls() {
		xpath = "inputs/input[@id='input" + this.index + "']";
		engine = model.getEngine();
		lcdDisplay = new LevelsPanel(engine, xpath);
		model.setListener(lcdDisplay);
		gainSlider = new InputChangeListener(this, engine, xpath);
		enableBox = new EqualizerOnOffButton(this, model);
		powerSwitch = new MonitorButton(engine, xpath);
		powerSwitch.addItemListener(new InputToggleListener(this));
		configButton = new ConfigButton(this);
		configButton.addItemListener(new ConfigToggleListener(this));
		configButton.loadSkinElement(xpath + "/button[@id='config']");
		this.createControls();
		this.setLayout(null);
		this.add(enableBox);
		this.add(configButton);
		add(eqHighSlider);	
		add(eqHighKill);
		add(eqMidSlider);
		add(eqMidKill);
		add(eqLowSlider);
		add(eqLowKill);
		add(gainKnob);
		add(monitorKnob);
		add(panKnob);
		add(lcdDisplay);
		add(gainSlider);
		add(powerSwitch);
		this.updateUI();
	}


	/**
	 * Opens the setup dialog as ConfigToggleListener does: the primary input page for
	 * MainPanel.initialIndex, otherwise the secondary one.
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
	
	/**
	 * Band 2 is the high band, 1 the mid and 0 the low; engine and xpath must already be set.
	 */
	private void createControls(){
		eqHighSlider = new EqBandSlider(engine, 2, xpath);
		eqHighKill = new EqKillButton(2, engine, xpath);
		eqMidSlider = new EqBandSlider(engine, 1, xpath);
		eqMidKill = new EqKillButton(1, engine, xpath);
		eqLowSlider = new EqBandSlider(engine, 0, xpath);
		eqLowKill = new EqKillButton(0, engine, xpath);
		gainKnob = new GainKnob(engine, xpath);
		monitorKnob = new MonitorKnob(engine, xpath);
		panKnob = new PanKnob(engine, xpath);
	}

	
	@Override
	public final void updateUI() {
		try {
			// JPanel's constructor calls updateUI before this class's fields are assigned, so skin
			// is still null then and the skin is applied only by the explicit call at the end of
			// the constructor.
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
	 * Each widget reads its own stored state; saveState writes the same twelve widgets.
	 */
	public final void loadState() {
		gainKnob.readState();
		monitorKnob.readState();
		panKnob.readState();
		eqHighSlider.readState();
		eqMidSlider.readState();
		eqLowSlider.readState();
		gainSlider.readState();
		powerSwitch.readState();	
		enableBox.readState();
		eqHighKill.readState();
		eqMidKill.readState();
		eqLowKill.readState();
	}
	
	
	public final void saveState() {
		gainKnob.saveState();
		monitorKnob.saveState();
		panKnob.saveState();
		eqHighSlider.saveState();
		eqMidSlider.saveState();
		eqLowSlider.saveState();
		gainSlider.saveState();
		powerSwitch.saveState();
		enableBox.saveState();
		eqHighKill.saveState();
		eqMidKill.saveState();
		eqLowKill.saveState();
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
		// Recording is started only while engine.isEnabled() is false, so repeated calls do not
		// restart it. Only the both-off case stops recording and clears the meter, and loop mode
		// is on exactly when the power switch is off.
		boolean powerSource = powerSwitch.isSelected();
		
		// Enable on, power on: records at the fader's gain with the monitor audible.
		if (gainButton == true && powerSource == true){
			model.setGainLevel(gainSlider.getGainLevel());
			
			if (engine.isEnabled()){
				// Do nothing
			} else {
				model.startRecording();
			}
			engine.setMonitorMuted(false);	
		} else if (gainButton == false && powerSource == true){	
			// Enable off, power on: recording keeps running but at gain 0, and the monitor stays
			// audible.
			model.setGainLevel(0);
			if (engine.isEnabled()){
				// Do nothing
			} else {
				model.startRecording();
			}
			engine.setMonitorMuted(false);
		} else if (gainButton == true && powerSource == false){
			// Enable on, power off: records at the fader's gain with the monitor muted.
			model.setGainLevel(gainSlider.getGainLevel());
			if (engine.isEnabled()){
				// Do nothing
			} else {
				model.startRecording();
			}
			engine.setMonitorMuted(true);
		} else {
			// Both off: recording stops, the monitor is muted and the level display is cleared.
			model.setGainLevel(gainSlider.getGainLevel());			
			model.stopRecording();
			engine.setMonitorMuted(true);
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
