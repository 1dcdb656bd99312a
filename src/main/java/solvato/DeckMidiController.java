package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;

/**
 * Captures input MidiStrokes of the Hercules console and relays them to the bound handlers.
 */
public class DeckMidiController extends AbstractDeckController {
	/** The mixer sections of the two channels (fetched in bindButtonListeners). */
	private MixerPanel leftSection;
	private MixerPanel rightSection;

	// The jog routines the jog handler picks by mode (see JogwheelHandler below).

	/** A jog turn on a playing deck: bends the pitch. */
	final void performCue(int deck, MidiStroke stroke) {
		onPitchJog(deck, stroke);
	}

	/** A jog turn in vinyl mode: scratches. */
	final void performOnDeck(MidiStroke stroke, int deck) {
		onScratch(deck, stroke);
	}

	/** A jog turn on a stopped deck: searches. */
	final void performJog(int deck, MidiStroke stroke) {
		onJogSeek(deck, stroke);
	}

	/** Jog mode 1: the pitch. */
	final void performMode1(int deck, MidiStroke stroke) {
		onJogPitchBend(deck, stroke);
	}

	/** Jog mode 2: searches through the track. */
	final void performMode2(int deck, MidiStroke stroke) {
		onJogSeek(deck, stroke);
	}


   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke auxStrokeOne;
   MidiStroke auxStrokeTwo;
   MidiStroke cueStroke;
   MidiStroke loadStroke;
   MidiStroke playStroke;
   MidiStroke syncStroke;
   MidiStroke vinylButtonOne;
   MidiStroke vinylButtonTwo;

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
		ThreeButtonsModeHandler threeButtonsModeHandler = new ThreeButtonsModeHandler(this);
		// Three-buttons mode goes straight into actionMap instead of through bindAction.
		this.actionMap.put(ActionIds.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE, threeButtonsModeHandler);
		HerculesVolumeKnobHandler herculesVolumeKnobHandler = new HerculesVolumeKnobHandler(this);
		bindAction(ActionIds.ACTION_HERCULES_VOLUME_KNOB, herculesVolumeKnobHandler);
		VolumeIncrementalHandler volumeIncrementalHandler = new VolumeIncrementalHandler(this);
		bindAction(ActionIds.ACTION_MIXER_VOLUME_INCREMENTAL, volumeIncrementalHandler);
		bindPitchIncremental();
		bindAdditionalActions();
		DirFilesModeHandler dirFilesModeHandler = new DirFilesModeHandler(this);
		bindAction(ActionIds.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, dirFilesModeHandler);
		FocusTableHandler focusTableHandler = new FocusTableHandler(this);
		bindAction(ActionIds.ACTION_SPECIAL_SWITCH_FOCUS_TABLE, focusTableHandler);
		bindSamplePlayerSlots();
		SampleCueModeHandler sampleCueModeHandler = new SampleCueModeHandler(this);
		bindAction(ActionIds.ACTION_SWITCH_SAMPLE_CUE_MODE, sampleCueModeHandler);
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

    /** The bindings not made by the base class or above. */
    private void bindAdditionalActions() {
        bindSampleCueMode();
        bindOpenCloseGroup();
        bindVolumeKnob();
        bindVolumeIncremental();
        bindThreeButtons();
    }

	private void bindSampleCueMode() {
		SampleCueModeHandler sampleCueModeHandler = new SampleCueModeHandler(
				this);
		bindAction(ActionIds.ACTION_SWITCH_SAMPLE_CUE_MODE,
				sampleCueModeHandler);
	}

	protected void bindFocusTable() {
		FocusTableHandler focusTableHandler = new FocusTableHandler(this);
		bindAction(ActionIds.ACTION_SPECIAL_SWITCH_FOCUS_TABLE,
				focusTableHandler);
	}

	/**
	 * The folder panel after its dir/files mode was reset (DirFilesModeHandler, bound to "open or
	 * close selected group"): opens the file archive tree's selected group, or closes it.
	 */
	final void refreshDirFiles() {
		expandOrCollapseTree();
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

/**
 * Midi receiver which handles the jogwheel.
 */
final class JogwheelHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	JogwheelHandler(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Handles the jogwheel of the specified deck depending on the current mode.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		int data2 = stroke.getData2();
		int translatedData2;
		// Example with center 63 and ledMaxValue 127: data2 65 gives 63 - 63 = 0, data2 127 gives
		// 62, and data2 1 gives 64. The two halves swap.
		if (data2 > controller.midiCenterValue) {
			translatedData2 = controller.midiCenterValue
					- (controller.ledMaxValue - data2 + 1);
		} else
			translatedData2 = data2 + controller.midiCenterValue;

		// The stroke is rewritten in place, so updateJogDirection and the perform calls below see
		// the translated value.
		stroke.setMidiValues(
				stroke.getShortMessage().getChannel(),
				stroke.getShortMessage().getCommand(),
				stroke.getData1(), translatedData2);
		controller.updateJogDirection(stroke.getData2());

		// Mode 0 chooses jog or cue; modes 1 and 2 have their own routines. Any other mode
		// performs nothing but still updates lastJogState.
		if (controller.midiMode == 0) {
			SoundPlayerPanel currentDeck = controller.getDeck(deckNum);
			PlayButton playButton = null;
			if (currentDeck != null) {
				playButton = currentDeck.getPlayButton();
			}
			if (SystemPreferences.getInstance().isVinylMode()) {
				if (AbstractDeckController.isTimersSuspended()) {
					// deckFlags must hold a Boolean for deckNum. A missing play button, or play
					// button state 0 or 2, skips the cue path.
					if (!controller.deckFlags.get(deckNum)
							.booleanValue()
							&& (playButton != null)
							&& (playButton.getState() != 2)
							&& (playButton.getState() != 0)) {
						controller.performCue(deckNum, stroke);
					} else
						controller.performOnDeck(stroke, deckNum);
				} else
					controller.performOnDeck(stroke, deckNum);
			} else {
				// Outside vinyl mode, a deck that is inactive, stopped, or flagged while timers
				// are suspended is jogged. A null deck goes to cue.
				if ((currentDeck != null)
						&& ((!currentDeck.isActive())
								|| (currentDeck.getPlayer().isStopped()) || ((AbstractDeckController
								.isTimersSuspended()) && controller.deckFlags
								.get(deckNum).booleanValue()))) {
					controller.performJog(deckNum, stroke);
				} else {
					controller.performCue(deckNum, stroke);
				}
			}
		} else if (controller.midiMode == 1)
			controller.performMode1(deckNum, stroke);
		else if (controller.midiMode == 2)
			controller.performMode2(deckNum, stroke);
		// Runs for every stroke, whatever the mode.
		controller.lastJogState = controller.jogState;
	}
}
}
