package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

/**
 * Captures input MidiStrokes of the Hercules console and relays them to the bound handlers.
 */
public class DeckMidiController extends AbstractDeckController {

	/**
	 * Status 176 is a MIDI control change. Controllers 15 and 16 carry the channel on/off state
	 * sent by ThreeButtonsModeHandler.
	 */
	public static final MidiStroke channelOneStroke = new MidiStroke(0, 176,
			15);

	public static final MidiStroke channelTwoStroke = new MidiStroke(0, 176,
			16);

	/**
	 * Has the same values as auxStrokeOne, which is assigned in bindButtonListeners.
	 */
	public static MidiStroke lastTouchTime = new MidiStroke(0, 176, 22);

	private static MidiStroke cachedStroke;

	private PitchSwitchButton leftModel;
	private PitchSwitchButton rightModel;

	static {
		// The stroke is created but not kept.
		new MidiStroke(0, 176, 26);
	}

	/**
	 * Constructor.
	 * 
	 */
	public DeckMidiController(final Receiver out, int eqMode) {
		super(out);
		// Stroke fields are assigned here, before refreshButtonLights runs, so the refresh uses
		// these values.
		bindButtonListeners();
		refreshButtonLights();
		useSmoothedScratch = true;
		setTimersSuspended(false);
		setTempoFactor(0.300000D);
		// Handlers treat data2 above this value as a press. With 63, values 64 to 127 press and 0
		// to 63 release.
		midiCenterValue = 63;
	}

	/**
	 * Binds actions to the deck.
	 */
	@Override
	protected final void bindActions() {
		// Base bindings are registered first, and the bindings below are added after them.
		super.bindActions();
		DeckMidiController controller = this;
		ThreeButtonsModeHandler threeButtonsModeHandler = new ThreeButtonsModeHandler(controller);
		// Three-buttons mode goes straight into actionMap instead of through bindAction.
		controller.actionMap.put(ActionIds.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE, threeButtonsModeHandler);
		HerculesVolumeKnobHandler herculesVolumeKnobHandler = new HerculesVolumeKnobHandler(controller);
		controller.bindAction(ActionIds.ACTION_HERCULES_VOLUME_KNOB, herculesVolumeKnobHandler);
		VolumeIncrementalHandler volumeIncrementalHandler = new VolumeIncrementalHandler(controller);
		controller.bindAction(ActionIds.ACTION_MIXER_VOLUME_INCREMENTAL, volumeIncrementalHandler);
		bindPitchIncremental();
		bindAdditionalActions();
		DirFilesModeHandler dirFilesModeHandler = new DirFilesModeHandler(controller);
		controller.bindAction(ActionIds.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, dirFilesModeHandler);
		FocusTableHandler focusTableHandler = new FocusTableHandler(controller);
		controller.bindAction(ActionIds.ACTION_SPECIAL_SWITCH_FOCUS_TABLE, focusTableHandler);
		bindSamplePlayerSlots();
		SampleCueModeHandler sampleCueModeHandler = new SampleCueModeHandler(controller);
		controller.bindAction(ActionIds.ACTION_SWITCH_SAMPLE_CUE_MODE, sampleCueModeHandler);
		// The overridable jogwheel binding runs here, so a subclass override replaces
		// JogwheelHandler.
		bindJogwheel();
		bindAction(ActionIds.ACTION_MIXER_MASTER_VOLUME,
				new MasterVolumeHandler2(this));
	}

	private void readMidiMode() {

		bindAction(ActionIds.ACTION_MIXER_MASTER_VOLUME,
				new MasterVolumeHandler2(this));
	}

	@Override
	protected void bindJogwheel() {
		bindAction(ActionIds.ACTION_SP_JOGWHEEL, new JogwheelHandler(this));
	}

	private void bindSampleCueMode() {
		SampleCueModeHandler sampleCueModeHandler = new SampleCueModeHandler(
				this);
		bindAction(ActionIds.ACTION_SWITCH_SAMPLE_CUE_MODE,
				sampleCueModeHandler);
	}

	private void bindFocusTable() {
		FocusTableHandler focusTableHandler = new FocusTableHandler(this);
		bindAction(ActionIds.ACTION_SPECIAL_SWITCH_FOCUS_TABLE,
				focusTableHandler);
	}

	private void bindOpenCloseGroup() {
		DirFilesModeHandler dirFilesModeHandler = new DirFilesModeHandler(this);
		bindAction(ActionIds.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP,
				dirFilesModeHandler);
	}

	@Override
	protected final void bindPitchFader() {
		PitchFaderHandler3 pitchFaderHandler = new PitchFaderHandler3(this);
		bindAction(ActionIds.ACTION_SP_PITCH_FADER, pitchFaderHandler);
	}

	@Override
	protected final void bindPitchIncremental() {
		PitchIncrementalHandler pitchIncrementalHandler = new PitchIncrementalHandler(this);
		bindAction(ActionIds.ACTION_SP_PITCH_INCREMENTAL,
				pitchIncrementalHandler);
	}

	private void bindVolumeKnob() {
		HerculesVolumeKnobHandler herculesVolumeKnobHandler = new HerculesVolumeKnobHandler(
				this);
		bindAction(ActionIds.ACTION_HERCULES_VOLUME_KNOB,
				herculesVolumeKnobHandler);
	}

	private void bindVolumeIncremental() {
		VolumeIncrementalHandler volumeIncrementalHandler = new VolumeIncrementalHandler(
				this);
		bindAction(ActionIds.ACTION_MIXER_VOLUME_INCREMENTAL,
				volumeIncrementalHandler);
	}

	private void bindThreeButtons() {
		ThreeButtonsModeHandler threeButtonsModeHandler = new ThreeButtonsModeHandler(
				this);
		this.actionMap.put(ActionIds.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE,
				threeButtonsModeHandler);
	}

	@Override
	public void bindButtonListeners() {
		// Strokes must be assigned before super.bindButtonListeners, which binds whatever the
		// fields hold. Controller 22 matches lastTouchTime, and controller 26 matches the stroke
		// built in the static block.
		auxStrokeOne = new MidiStroke(0, 176, 22);
		auxStrokeTwo = new MidiStroke(0, 176, 26);
		playStroke = new MidiStroke(0, 176, 9);
		cueStroke = new MidiStroke(0, 176, 3);
		syncStroke = new MidiStroke(0, 176, 8);
		loadStroke = new MidiStroke(0, 176, 2);
		super.bindButtonListeners();
		// The sections are fetched after the base binding, from the MixerPanel2 singleton.
		leftSection = MixerPanel2.getInstance().getLeftSection();
		rightSection = MixerPanel2.getInstance().getRightSection();
		MixerPanel2.getInstance().getCrossfaderSection().getCrossfadeButton()
				.addObservableButtonListener(new DeckButtonListener(this));

	}

	@Override
	public void preferenceChange(PreferenceChangeEvent event) {
		// Only the vinyl-mode key is handled. Both vinyl buttons get the state read from
		// SystemPreferences, not the value carried by the event.
		if (event.getKey().equals("sp.change_vinyl_mode")) {
			sendButtonState(vinylButtonOne, SystemPreferences.getInstance()
					.isVinylMode());
			sendButtonState(vinylButtonTwo, SystemPreferences.getInstance()
					.isVinylMode());
		}
	}

}
