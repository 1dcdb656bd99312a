/*
 * Builds and drives the talk-over settings page: a microphone card (initComponents) with
 * recording, playback and four talk-over sliders, and an inputs card (buildRootPanel) with two
 * input panels. Every device combo and conflict label is registered in the key-indexed maps under
 * one key (4 for the microphone card, 5 and 6 for the inputs), and apply and close walk those maps
 * to save selections to SystemPreferences or restore them from it. Slider moves go through the
 * on...Changed hooks to the update...Label methods, which retitle the slider's border and write
 * all four talk-over values at once. load must run initComponents before clicking the microphone
 * button, because that button's listener shows layoutPanel.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JSlider;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class TalkOverSettingsPanel extends AbstractSettingsPanel implements ActionListener {
	/**
	 * Ids passed to the two settings buttons in createButtonPanel.
	 */
	public static String microphoneId = "tov";
	public static String inputsId = "inputs";
	SystemPreferences preferences;
	private ConfigLookup configLookup;
	JSlider reducedSlider;
	CardPanel layoutPanel;
	private SettingsButton microphoneButton;
	private JXPanel reducedPanel;
	ControlHandle autoCheckBox;
	private JXPanel outputPanel;
	private JSlider outputSlider;
	/**
	 * Message templates read once at class load; each update...Label method fills one with its
	 * slider's value through String.format.
	 */
	private static final String outputVolumeMessage = ConfigResolver.getInstance().getText("setup/tov/params/message[@id='output_volume']");
	private static final String reducedVolumeMessage = ConfigResolver.getInstance().getText("setup/tov/params/message[@id='reduced_volume']");
	private static final String thresholdMessage = ConfigResolver.getInstance()
	                                                             .getText("setup/tov/params/message[@id='threshold']");
	private static final String releaseTimeMessage = ConfigResolver.getInstance()
	                                                               .getText("setup/tov/params/message[@id='release_time']");
	private JSlider thresholdSlider;
	private JSlider releaseSlider;
	private JXPanel thresholdPanel;
	private JXPanel releasePanel;
	private JXPanel recordingPanel;
	private static String proOnlyText = ConfigLookup.getInstance().getText("setup/audio/message[@id='pro_only']");
	/**
	 * Names for every recording-device combo, gathered once in the static block below, so every
	 * combo built later lists the devices known when the class was loaded.
	 */
	private static ArrayList inputDeviceNames;
	/**
	 * Input key to chosen recording device index; hasConflict treats 0 as no device, and close
	 * refills the map from preferences.
	 */
	static HashMap<Integer, Integer> inputAssignments;

	static {
	    //computes a list of all names to be used for the recording devices combos
	    String[] devices = AudioEngine.getRecorderDevices();
	    inputDeviceNames = new ArrayList();
	    for (String dev:devices) {
	        inputDeviceNames.add(dev);
	    }
	    if (inputAssignments == null) {
	        inputAssignments = new HashMap<Integer, Integer>();
	    }
    }

	/** The input-to-recording-device choices (the same map as inputAssignments), as the combo listeners name it. */
	static final HashMap<Integer, Integer> selections = inputAssignments;

	/**
	 * Applies a recording device chosen for an input: when another input already uses it, the
	 * conflict is shown and the other input's combo goes back to "none" (see hasConflict).
	 */
	static void applySelection(TalkOverSettingsPanel owner, int inputIndex, int deviceIndex) {
		owner.hasConflict(inputIndex, deviceIndex);
	}

	private CardPanel innerPanel;
    /**
     * Format template filled in hasConflict with the name of the input that already holds the
     * device.
     */
    static final String conflictMessage = ConfigResolver
            .getInstance().getText("inputs/preferences/message[@id='conflicts']");

	CardPanel rootPanel;
	
	private static int INDEX_ZERO = 0;
	private static int INDEX_ONE = 1;
	private static int INDEX_TWO = 2;

	/**
	 * These maps share their keys: 4 for the microphone card, 5 and 6 for the two inputs. apply
	 * looks up the input and monitor combos with the keys of playerDevices, so every key must be
	 * registered in each map.
	 */
	private HashMap<Integer, DeviceComboBox> playerDevices = new HashMap<Integer, DeviceComboBox>();
	private HashMap<Integer, DeviceComboBox> monitorDevices = new HashMap<Integer, DeviceComboBox>();
	HashMap<Integer, DeviceComboBox> inputDevices = new HashMap<Integer, DeviceComboBox>();
	HashMap<Integer, HeaderLabel> conflictLabels = new HashMap<Integer, HeaderLabel>();

	@Override
	public final void cleanup() {
	}
  	
	/**
	 * Only caches the lookup and preferences singletons; the widgets are built later, in load.
	 */
	public TalkOverSettingsPanel() {
		this.configLookup = ConfigLookup.getInstance();
		preferences = SystemPreferences.getInstance();
		AppController.getInstance().getMixer();
	}
	
	@Override
	protected final RadioButtonPanel createButtonPanel() {
		// Kept in a field so that load can click it once the cards exist.
		this.microphoneButton = new SettingsButton(TalkOverSettingsPanel.microphoneId,
				this.configLookup.getText("setup/tov/jlabel[@id='microphone']/label"));
		AudioEngine.isFeatureEnabled(4);
		this.microphoneButton.addActionListener(new MicrophoneButtonListener(this));
		
		SettingsButton inputsButton = new SettingsButton(TalkOverSettingsPanel.inputsId,
				this.configLookup.getText("setup/tov/jlabel[@id='inputs']/label"));
		inputsButton.addActionListener(new InputsButtonListener(this));
		
		// The superclass panel receives the microphone button first, then the inputs button.
		RadioButtonPanel buttonPanel = super.createButtonPanel();
		buttonPanel.addItem(this.microphoneButton);
		buttonPanel.addItem(inputsButton);
		return buttonPanel;
	}

	@Override
	protected final void load() {
		super.load();
		// initComponents must run before doClick, because the click's listener shows layoutPanel,
		// which initComponents builds. A later load skips that rebuild because layoutPanel is then
		// non-null, while buildRootPanel still runs every time.
		initComponents();
		this.rootPanel = buildRootPanel();
		
		// Fires MicrophoneButtonListener, so the microphone card is the one shown after loading.
		microphoneButton.doClick();
	}

    private CardPanel buildRootPanel() {
        JXPanel inputPanel;
		// The inputs card: two input panels stacked in one filling column, registered under keys 5
		// and 6.
		CardPanel inner = new CardPanel(this, this);
		inner.setLayout(new MigLayout("insets 0 ", "[fill, grow]", "[]"));
		inputPanel = createInputPanel(1, 5);
		inner.add(inputPanel, "");
		inputPanel = createInputPanel(2, 6);
		inner.add(inputPanel, "newline");
		CardPanel container = new CardPanel(this, this);
		// Without feature 4 the inputs card is added inside a PanelWrapper's panel; with it, the
		// card is added directly.
		if (!AudioEngine.isFeatureEnabled(4)) {
			PanelWrapperBase wrapper = new PanelWrapper(inner);
			container.add(wrapper.panel, "grow");
		}else{
			container.add(inner, "grow");
		}
        return container;
    }

	/**
	 * index is used only in the "Input n" title; inputIndex is the key for the panel's combos and
	 * conflict label, so building again with the same key replaces the earlier map entries.
	 */
	private JXPanel createInputPanel(int index, int inputIndex) {
		JXPanel inputPanel = new JXPanel();
		inputPanel.setOpaque(false);
		// set the panel border
		String inputstr = "Input " + index;
		inputPanel.setBorder(BorderFactory2.createTitledBorderFor(inputstr, inputPanel));
		
		//create the recording device panel
		JXPanel recordingPanel = new JXPanel(new MigLayout("insets 0 ", "[fill, grow]", "[]"));
        recordingPanel.setOpaque(false);
        recordingPanel.setBorder(BorderFactory2.createTitledBorderFor(this.configLookup.getText("setup/tov/message[@id='recording_device']"), recordingPanel));
        //create recording panel components
        final DeviceComboBox micCombo = new DeviceComboBox();
        micCombo.addItemListener(new InputSelectListener(this,inputIndex,micCombo));
        micCombo.setModel(new ComboBoxModel2((String[]) inputDeviceNames.toArray(new String[inputDeviceNames.size()])));
        // Blank text reserves the label's space until hasConflict writes a message; line wrap lets
        // a long message break inside the column.
        HeaderLabel conflictsLabel = new HeaderLabel("                ");
        conflictsLabel.setForeground(Color.red);
        conflictsLabel.setLineWrap(true);
        conflictLabels.put(inputIndex,conflictsLabel);
        //add recording panel components to panel
        recordingPanel.add(micCombo,"grow, wmin 0");
        recordingPanel.add(conflictsLabel, "newline, grow ");

        //create the playback device panel
		JXPanel playbackPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
		playbackPanel.setOpaque(false);
		playbackPanel.setBorder(BorderFactory2.createTitledBorderFor(
				this.configLookup.getText("setup/tov/message[@id='playback_device']"), playbackPanel));
		//create playback panel components
		final DeviceComboBox playerCombo = new DeviceComboBox();
		final DeviceComboBox monitorCombo = new DeviceComboBox();
        // Both playback combos are built from the same soundcard array, which is fetched again for
        // each panel.
        final String[] soundcards = AudioEngine.getSoundcardsParsed();
		playerCombo.setModel(new ComboBoxModel2(soundcards));
		monitorCombo.setModel(new ComboBoxModel2(soundcards));
		playerDevices.put(inputIndex, playerCombo);
		monitorDevices.put(inputIndex, monitorCombo);
		inputDevices.put(inputIndex, micCombo);
        HeaderLabel playerLabel = new HeaderLabel("Player");
        HeaderLabel monitorLabel = new HeaderLabel("Monitor");
        //add playback panel components to panel
		playbackPanel.add(playerLabel,"");
        playbackPanel.add(playerCombo,"grow, wmin 0");
        playbackPanel.add(monitorLabel,"newline");
        playbackPanel.add(monitorCombo,"grow,wmin 0");
        
        // hidemode 3 removes any hidden child from the layout entirely.
        inputPanel.setLayout(new MigLayout("insets 0 0 0 0, hidemode 3 ", "[fill,grow]", "[fill]"));
        inputPanel.add(recordingPanel,"");
        inputPanel.add(playbackPanel,"");
		return inputPanel;
	}

	// reports whether another input already uses the given recording device and shows the conflict
	boolean hasConflict(int inputIndex, int deviceIndex) {
		// Scans the assignment of every other input, and a value of 0 never conflicts. Example:
		// with {5→2, 6→0}, hasConflict(6, 2) finds key 5 holding 2. It writes the conflict text
		// naming " Input 5" on input 6's label, sets input 5's combo to index 0 and returns true.
		// hasConflict(6, 3) finds no match, clears the label and returns false.
		for (Integer key : inputAssignments.keySet()) {
			int otherInput = key.intValue();
			if (otherInput != inputIndex && inputAssignments.get(Integer.valueOf(otherInput)).intValue() != 0
					&& inputAssignments.get(Integer.valueOf(otherInput)).intValue() == deviceIndex) {
				// The message and the reset happen only when the calling input has a label; true
				// is returned either way.
				if (conflictLabels.get(inputIndex) != null) {
					String inputName = " Input " + String.valueOf(otherInput);
					// Key 0 is named as the microphone rather than by its number.
					if (otherInput == 0) {
						inputName = "the Microphone";
					}
					String message = String.format(conflictMessage, inputName);
					conflictLabels.get(inputIndex).setText(message);
					// Moves the other input's combo to index 0, the value that the scan above
					// treats as unassigned.
					inputDevices.get(otherInput).setSelectedIndex(0);
				}
				return true;
			}
		}
		if (conflictLabels.get(inputIndex) != null) {
			conflictLabels.get(inputIndex).setText("");
		}
		return false;
	}

	protected void initComponents() {
		// Builds the microphone card only once; a repeat call returns at once and keeps the
		// existing widgets and map entries.
		if (this.layoutPanel != null) {
			return;
		}
		
		this.autoCheckBox = new ControlHandle("Use automatic talk over");
		// Enabled by feature 4, then forced off in either basic mode; in those modes the label
		// also gets the pro-only text in place of $1.
		this.autoCheckBox.setEnabled(AudioEngine.isFeatureEnabled(4));
		String autotTov = this.configLookup.getText("setup/tov/jcheckbox[@id='automatic_tov']/label");
		String autoText = " ";
		if (AudioEngine.isBasicDemo() || AudioEngine.isBasic()) {
			autoText = autotTov.replace("$1", proOnlyText);
			this.autoCheckBox.setEnabled(false);
		}else {
			autoText = autotTov.replace("$1", " ");
		}
		this.autoCheckBox.setText(autoText);
		this.autoCheckBox.addItemListener(new AutoCheckListener(this));
		
		// JSlider(orientation 0 = horizontal, min, max, value): a stored value outside 0..100
		// makes the constructor throw IllegalArgumentException.
		this.reducedSlider = new JSlider(0, 0, 100, SystemPreferences.getInstance().getTOVParamReducedValue());
        this.reducedSlider.setPaintTicks(true);
        this.reducedSlider.setPaintTrack(true);
        this.reducedSlider.setPaintLabels(true);
        this.reducedSlider.setMinorTickSpacing(5);
        this.reducedSlider.setMajorTickSpacing(10);
        this.reducedSlider.setOpaque(false);
        // Only the reduced slider also responds to the mouse wheel.
        this.reducedSlider.addMouseWheelListener(new ReducedWheelListener(this));
        this.reducedSlider.addChangeListener(new ReducedChangeListener( this));
        this.reducedPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
        this.reducedPanel.setOpaque(false);
        this.reducedPanel.setBorder(BorderFactory2.createTitledBorderFor(" ", this.reducedPanel));
        this.reducedPanel.add(this.reducedSlider);
        
        this.recordingPanel = new JXPanel(new MigLayout("insets 0", "[fill, grow]", "[]"));
        this.recordingPanel.setOpaque(false);
        this.recordingPanel.setBorder(BorderFactory2.createTitledBorderFor(this.configLookup.getText("setup/tov/message[@id='recording_device']"), this.recordingPanel));
        final DeviceComboBox micCombo = new DeviceComboBox();
        // The microphone combo has its own select listener but uses the same shared device-name
        // list as the inputs.
        micCombo.addItemListener(new MicrophoneSelectListener(this,micCombo));
        micCombo.setModel(new ComboBoxModel2((String[]) inputDeviceNames.toArray(new 
        		String[inputDeviceNames.size()])));
        HeaderLabel conflictsLabel = new HeaderLabel("                       ");
        conflictsLabel.setForeground(Color.red);
        conflictsLabel.setLineWrap(true);
        // Key 4 registers the microphone card in the same maps as the inputs, so apply and close
        // handle it alongside keys 5 and 6.
        conflictLabels.put(4,conflictsLabel);
        this.recordingPanel.add(micCombo,"grow, wmin 0");
        this.recordingPanel.add(conflictsLabel, "newline, grow ");

		JXPanel playbackPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
		playbackPanel.setOpaque(false);
		playbackPanel.setBorder(BorderFactory2.createTitledBorderFor(
				this.configLookup.getText("setup/tov/message[@id='playback_device']"), playbackPanel));
		 
		final DeviceComboBox playerCombo = new DeviceComboBox();
		final DeviceComboBox monitorCombo = new DeviceComboBox();
        
		String[] soundcards = AudioEngine.getSoundcardsParsed();
		playerCombo.setModel(new ComboBoxModel2(soundcards));
		monitorCombo.setModel(new ComboBoxModel2(soundcards));
        
        HeaderLabel playerLabel = new HeaderLabel("Player");
        HeaderLabel monitorLabel = new HeaderLabel("Monitor");
        playbackPanel.add(playerLabel,"");
		playbackPanel.add(playerCombo,"grow, wmin 0");
        playbackPanel.add(monitorLabel,"newline");
        playbackPanel.add(monitorCombo,"grow,wmin 0");
        playerDevices.put(4, playerCombo);
        monitorDevices.put(4, monitorCombo);
        inputDevices.put(4, micCombo);
        // Each talk-over slider starts from its stored value. Its change listener leads through
        // on...Changed to an update...Label call, which retitles the border and saves all four
        // values.
        this.outputSlider = new JSlider(0, 0, 100, SystemPreferences.getInstance().getTOVParamOutputVolume());
        this.outputSlider.setPaintTicks(true);
        this.outputSlider.setPaintTrack(true);
        this.outputSlider.setPaintLabels(true);
        this.outputSlider.setMinorTickSpacing(5);
        this.outputSlider.setMajorTickSpacing(10);
        this.outputSlider.setOpaque(false);
        this.outputSlider.addChangeListener(new OutputChangeListener(this));
        this.outputPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
        this.outputPanel.setOpaque(false);
        this.outputPanel.setBorder(BorderFactory2.createTitledBorderFor(" ", this.outputPanel));
        this.outputPanel.add(this.outputSlider);
        
        this.thresholdSlider = new JSlider(0, 0, 100, SystemPreferences.getInstance().getTOVParamThreshold());
        this.thresholdSlider.setPaintTicks(true);
        this.thresholdSlider.setPaintTrack(true);
        this.thresholdSlider.setPaintLabels(true);
        this.thresholdSlider.setMinorTickSpacing(5);
        this.thresholdSlider.setMajorTickSpacing(10);
        this.thresholdSlider.setOpaque(false);
        this.thresholdSlider.addChangeListener(new ThresholdChangeListener( this));
        this.thresholdPanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
        this.thresholdPanel.setOpaque(false);
        this.thresholdPanel.setBorder(BorderFactory2.createTitledBorderFor(" ", this.thresholdPanel));
        this.thresholdPanel.add(this.thresholdSlider);
        
        // Release runs 0..1000, with ticks every 50 and 100 and no number labels, unlike the
        // 0..100 sliders; a stored value outside that range makes the constructor throw.
        this.releaseSlider = new JSlider(0, 0, 1000, SystemPreferences.getInstance().getTOVParamReleaseDelay());
        this.releaseSlider.setPaintTicks(true);
        this.releaseSlider.setPaintTrack(true);
        this.releaseSlider.setPaintLabels(false);
        this.releaseSlider.setMinorTickSpacing(50);
        this.releaseSlider.setMajorTickSpacing(100);
        this.releaseSlider.setOpaque(false);
        this.releaseSlider.addChangeListener(new ReleaseChangeListener( this));
        this.releasePanel = new JXPanel(new MigLayout("insets 0", "[fill,grow]", "[]"));
        this.releasePanel.setOpaque(false);
        this.releasePanel.setBorder(BorderFactory2.createTitledBorderFor(" ", this.releasePanel));
        this.releasePanel.add(this.releaseSlider);

		JXPanel tovPanel = new JXPanel();
		// hidemode 2 collapses the threshold and release panels, gaps included, when
		// setThresholdVisible hides them.
		tovPanel.setLayout(new MigLayout("insets 0, hidemode 2", "[grow, fill][grow, fill]", "[]"));
        tovPanel.setOpaque(false);
        tovPanel.setBorder(BorderFactory2.createTitledBorderFor("Talkover",playbackPanel));
        tovPanel.add(this.outputPanel," ");
        tovPanel.add(this.reducedPanel," ");
        // The checkbox gets its own row spanning both columns, between the volume sliders and the
        // threshold/release pair.
        tovPanel.add(this.autoCheckBox,"newline, spanx 2 , grow");
        tovPanel.add(this.thresholdPanel, " newline");
        tovPanel.add(this.releasePanel, "grow");

        this.layoutPanel = new CardPanel(this, this);
        // Two equal columns: recording and playback sit side by side, with the talk-over group
        // below spanning both.
        this.layoutPanel.setLayout(new MigLayout("insets 0, hidemode 2", "[grow, fill, 50%][grow, fill, 50%]", "[]"));
        // Both device panels are wrapped under the same feature-4 rule as the inputs card.
        if (!AudioEngine.isFeatureEnabled(4)) {
        	PanelWrapperBase wrapper = new PanelWrapper(recordingPanel);
            this.layoutPanel.add(wrapper.panel, "grow,newline");
        }else{
        	this.layoutPanel.add(recordingPanel, "grow,newline");
        }
        if (!AudioEngine.isFeatureEnabled(4)) {
        	PanelWrapperBase wrapper = new PanelWrapper(playbackPanel);
            this.layoutPanel.add(wrapper.panel, "grow");
        }else{
            this.layoutPanel.add(playbackPanel, "grow");
        }
        this.layoutPanel.add(tovPanel, "grow, newline, spanx2 ");
    }

    private static void doNothing() {
	}

	/**
	 * Hides or shows the threshold and release panels together.
	 */
	final void setThresholdVisible(boolean b) {
		this.thresholdPanel.setVisible(b);
		this.releasePanel.setVisible(b);
		// Revalidating before pack lets the setup dialog's size follow the new visibility.
		this.layoutPanel.revalidate();
		SetupDialog dlg = SetupDialog.getInstance();
		dlg.dialog.pack();
	}

	/**
	 * Like the other update methods, retitles the border and then saves all four sliders, so each
	 * slider move reaches preferences at once, not only on apply.
	 */
	final void updateReleaseLabel() {
		String releaseMessage = String.format(releaseTimeMessage, new Object[] { Integer.valueOf(this.releaseSlider.getValue()) });
		BorderFactory2.setBorderTitle(this.releasePanel, releaseMessage);
		this.releasePanel.repaint();
		savePreferences();
	}

	final void updateOutputLabel() {
		String outputMessage = String.format(outputVolumeMessage,
                Integer.valueOf(this.outputSlider.getValue()));

        BorderFactory2.setBorderTitle(this.outputPanel, outputMessage);

        this.outputPanel.repaint();
            // The player volume gets the slider value times 100, so 75 gives 7500; the monitor is
            // then set to level 0 and muted.
            int maxFadeTime = this.outputSlider.getValue() * 100;
    		savePreferences();
            AppController.getInstance().getMixer().getPlayer().setVolumeLevel(maxFadeTime);
            AppController.getInstance().getMixer().getPlayer().setMonitorLevel(0);
            AppController.getInstance().getMixer().getPlayer().setMonitorMuted(true);
	}

	final void updateThresholdLabel() {
		String thresholdMessageLabel = String.format(thresholdMessage, new Object[] { Integer.valueOf(this.thresholdSlider.getValue()) });
		BorderFactory2.setBorderTitle(this.thresholdPanel, thresholdMessageLabel);
		this.thresholdPanel.repaint();
		savePreferences();
	}

	/**
	 * Reads all four sliders, so every caller needs all of them to have been built by
	 * initComponents first.
	 */
	private void savePreferences() {
		this.preferences.setTOVParams(this.outputSlider.getValue(), this.thresholdSlider.getValue(),
				this.reducedSlider.getValue(), this.releaseSlider.getValue());

	}

	@Override
	public final void actionPerformed(ActionEvent event) {
	}

	/** The release slider moved (see updateReleaseLabel). */
	final void onReleaseChanged() {
		updateReleaseLabel();
	}

	/** The reduced volume slider moved (see updateReducedLabel). */
	final void onReducedChanged() {
		updateReducedLabel();
	}

	/** The output volume slider moved (see updateOutputLabel). */
	final void onOutputChanged() {
		updateOutputLabel();
	}

	/** The threshold slider moved (see updateThresholdLabel). */
	final void onThresholdChanged() {
		updateThresholdLabel();
	}

	/** Automatic talk over on or off: threshold and release show only when it is on. */
	final void setAutoMode(boolean auto) {
		setThresholdVisible(auto);
	}

	final void updateReducedLabel() {
		String reducedMessage = String.format(reducedVolumeMessage, new Object[] { Integer.valueOf(this.reducedSlider.getValue()) });
		BorderFactory2.setBorderTitle(this.reducedPanel, reducedMessage);
		this.reducedPanel.repaint();
		savePreferences();
	}

	@Override
	public final boolean apply() {
		// Walks the keys of playerDevices (4, 5 and 6 once load has run) and reads the input and
		// monitor combos under the same key; each combo's selected index is saved for that key.
		for (int key : this.playerDevices.keySet()) {
				DeviceComboBox micioCombo = this.inputDevices.get(Integer.valueOf(key));
				DeviceComboBox playerCombo = this.playerDevices.get(Integer.valueOf(key));
				DeviceComboBox monitorCombo = this.monitorDevices.get(Integer.valueOf(key));
				int micioInputIndex = micioCombo.getSelectedIndex();
				int playerOutputIndex = playerCombo.getSelectedIndex();
				int monitorOutputIndex = monitorCombo.getSelectedIndex();
				this.preferences.setInputSoundcards(key, playerOutputIndex, monitorOutputIndex, micioInputIndex);
		}
		
		// The talk-over values and auto mode are saved after the soundcards, and then the mixer
		// and the info panel are refreshed.
		this.preferences.setTOVParams(this.outputSlider.getValue(), this.thresholdSlider.getValue(),
				this.reducedSlider.getValue(), this.releaseSlider.getValue());
		this.preferences.setTOVAutoMode(this.autoCheckBox.isSelected());

		PlayerControllerWrapper mixerController = AppController.getInstance().getMixer();
		mixerController.refreshMixer();
		InfoPanel infoPanel = AppContext4.getInstance().getInfoPanel();
        infoPanel.refresh();
		return false;
	}

	@Override
	public final void discardChanges() {
		// Discarding reloads every control from preferences through close.
		close();
	}
	
	@Override
	public final void close() {
		
		// Each stored index is clamped into the combo's range: 7 with three names selects 2, and
		// -1 selects 0. inputAssignments receives the stored index itself, not the clamped one.
		for (int key : this.inputDevices.keySet()) {
			int index = this.preferences.getInputMainSoundcard_in(key);
			DeviceComboBox micioCombo = this.inputDevices.get(Integer.valueOf(key));
			micioCombo.setSelectedIndex(Math.max(0, Math.min(index, inputDeviceNames.size() - 1)));
			inputAssignments.put(key, index);
		}
		
		// The playback combos are clamped the same way against the current soundcard count.
		for (int key : this.playerDevices.keySet()) {
			int index = this.preferences.getInputMainSoundcard_out(key);
			DeviceComboBox playerCombo = this.playerDevices.get(Integer.valueOf(key));
			playerCombo.setSelectedIndex(Math.max(0, Math.min(index, AudioEngine.getSoundcardsParsed().length - 1)));
		}
		for (int key : this.monitorDevices.keySet()) {
			int index = this.preferences.getInputMonitorSoundcard_out(key);
			DeviceComboBox monitorCombo = this.monitorDevices.get(Integer.valueOf(key));
			monitorCombo.setSelectedIndex(Math.max(0, Math.min(index, AudioEngine.getSoundcardsParsed().length - 1)));
		}
		// Sets the stored slider values and then calls each update method. Those calls retitle the
		// borders, write the four values back to preferences and push the output volume to the
		// player.
		this.outputSlider.setValue(this.preferences.getTOVParamOutputVolume());
		this.reducedSlider.setValue(this.preferences.getTOVParamReducedValue());
		this.releaseSlider.setValue(this.preferences.getTOVParamReleaseDelay());
		this.thresholdSlider.setValue(this.preferences.getTOVParamThreshold());
		updateThresholdLabel();
		updateOutputLabel();
		updateReducedLabel();
		updateReleaseLabel();
		// The checkbox is shown only when compareVersions puts the stored app version at or above
		// 3.1.0; otherwise threshold and release stay hidden whatever the auto mode.
		boolean isBasic = AppContext3.compareVersions(SystemPreferences.getInstance().getAppVersion(), "3.1.0") >= 0;
		this.autoCheckBox.setVisible(isBasic);
		if (isBasic) {
			this.autoCheckBox.setSelected(this.preferences.isTOVAutoMode());
			setThresholdVisible(this.preferences.isTOVAutoMode());
		} else {
			setThresholdVisible(false);
		}
	}
    
	/**
	 * Runs the same slider, label and checkbox refresh as close, without touching the device
	 * combos.
	 */
	private void refreshControls() {
		this.outputSlider.setValue(this.preferences.getTOVParamOutputVolume());
		this.reducedSlider.setValue(this.preferences.getTOVParamReducedValue());
		this.releaseSlider.setValue(this.preferences.getTOVParamReleaseDelay());
		this.thresholdSlider.setValue(this.preferences.getTOVParamThreshold());
		updateThresholdLabel();
		updateOutputLabel();
		updateReducedLabel();
		updateReleaseLabel();
		boolean isBasic = AppContext3.compareVersions(SystemPreferences.getInstance().getAppVersion(), "3.1.0") >= 0;
		this.autoCheckBox.setVisible(isBasic);
		if (isBasic) {
			this.autoCheckBox.setSelected(this.preferences.isTOVAutoMode());
			setThresholdVisible(this.preferences.isTOVAutoMode());
		} else {
			setThresholdVisible(false);
		}
		
	}
	
	/**
	 * Runs the same saving and refresh steps as apply, but returns no result.
	 */
	private void applySoundcards(){
			
			for (int key : this.playerDevices.keySet()) {
					DeviceComboBox micioCombo = this.inputDevices.get(Integer.valueOf(key));
					DeviceComboBox playerCombo = this.playerDevices.get(Integer.valueOf(key));
					DeviceComboBox monitorCombo = this.monitorDevices.get(Integer.valueOf(key));
					int micioInputIndex = micioCombo.getSelectedIndex();
					int playerOutputIndex = playerCombo.getSelectedIndex();
					int monitorOutputIndex = monitorCombo.getSelectedIndex();
					this.preferences.setInputSoundcards(key, playerOutputIndex, monitorOutputIndex, micioInputIndex);
			}
			
			this.preferences.setTOVParams(this.outputSlider.getValue(), this.thresholdSlider.getValue(),
					this.reducedSlider.getValue(), this.releaseSlider.getValue());
			this.preferences.setTOVAutoMode(this.autoCheckBox.isSelected());

			PlayerControllerWrapper mixerController = AppController.getInstance().getMixer();
			mixerController.refreshMixer();
			InfoPanel infoPanel = AppContext4.getInstance().getInfoPanel();
            infoPanel.refresh();
			
	}
	
	/**
	 * Saves only the talk-over values and auto mode and refreshes the mixer; the device choices
	 * and the info panel are left alone.
	 */
	private void applyTov(){
		this.preferences.setTOVParams(this.outputSlider.getValue(), this.thresholdSlider.getValue(),
				this.reducedSlider.getValue(), this.releaseSlider.getValue());
		this.preferences.setTOVAutoMode(this.autoCheckBox.isSelected());
		PlayerControllerWrapper mixerController = AppController.getInstance().getMixer();
		mixerController.refreshMixer();
	}
	
  }
