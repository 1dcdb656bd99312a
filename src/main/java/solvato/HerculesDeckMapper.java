/*
 * Maps a MIDI console onto the player. mapButtonEventHandlers builds the strokes that address the
 * console's lights, and bindActions with its register methods attach handler objects to mixer,
 * player, EQ and function actions. Those handlers get this mapper and reach back into its
 * package-visible fields, such as slotStates, the strokes, the thresholds and the jog stamps, so
 * those fields are the state they share. Lights are sent with sendButtonState along three paths:
 * bindActions darkens some at start, playerStateChanged follows hot-cue changes, and
 * preferenceChange and restoreState follow the vinyl and AutoDJ settings. The constructor reads
 * the jog settings, fills slotStates, builds the strokes and four Swing timers, and adds itself as
 * preference listener last.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

public final class HerculesDeckMapper extends AbstractDeckController {

	/** Which effect toggle the EQ kill handlers switch: 0 the first, 1 the second. */
	int focusTableMode = 0;


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    SkinnedButton2 autoDjButton;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke slot1Stroke;
    MidiStroke slot2Stroke;
	// Lights, controls and settings this controller assigns in its constructor and bind methods.
	MidiStroke breakStroke;
	int defaultBpm;
	MidiStroke gainStroke;
	boolean isLoad;
	MidiStroke jogCenterReleaseStroke;
	MidiStroke jogCenterStroke;
	MidiStroke jogLeftAltReleaseStroke;
	MidiStroke jogLeftAltStroke;
	MidiStroke jogLeftReleaseStroke;
	MidiStroke jogLeftStroke;
	/**
	 * Jogwheel pitching offset, kept current by preferenceChange under the key jpo.
	 */
	int jogLengthConstant;
	MidiStroke jogTouchReleaseStroke;
	MidiStroke jogTouchStroke;
	/**
	 * Jogwheel pitching speed offset, refreshed under the key jpso.
	 */
	int maxScratchSteps;
	MidiStroke pitchFaderStroke;
	int sampleDivider;
	MidiStroke scratchAutoDjStroke;
	MidiStroke scratchStroke;
	MidiStroke sourceAltStroke;
	MidiStroke sourceStroke;
	MidiStroke talkoverStroke;
	/**
	 * Refreshed under the key ujpso.
	 */
	boolean useJogwheelPitchingSpeedOffset;
	MidiStroke vinylModeStroke;
	MidiStroke volumeFaderStroke;


	private int counter;
	/** Lights the scratch LED with the AutoDJ button's state while the scratch button serves AutoDJ. */
	private final ObservableButtonListener autoDjListener = new ObservableButtonListener() {
		// preferenceChange adds this listener when the scratch button is set to serve AutoDJ and
		// removes it when that setting is turned off, so the scratch light follows the AutoDJ
		// button only in between.
		public void onStateChanged(ObservableButton button, ObservableButtonState state) {
			sendButtonState(scratchAutoDjStroke, state.equals(ObservableButtonState.STATE_ON));
		}
	};
	private DeckControlView deckControl1;
	private DeckControlView deckControl2;
	int selectedDeck = 1;
	private ControlElement controlElement1;
	private ControlElement controlElement2;
	private ControlElement controlElement3;
	private ControlElement controlElement4;
	private ControlElement controlElement5;
	private ControlElement controlElement6;
	/**
	 * Each array holds two timers built in the constructor; both are null until then.
	 */
	private Timer pitchTimers[] = null;
	private Timer scratchTimers[] = null;
	/**
	 * Period in ms of all four timers, read once when they are built, so changing it later leaves
	 * existing timers at 100 ms.
	 */
	private int timerDelay = 100;
	/**
	 * Keys 1 and 2, both set to false in the constructor; SamplerSlotOffHandler looks up the entry
	 * for its stroke argument.
	 */
	HashMap<Integer, Boolean> slotStates = new HashMap<Integer, Boolean>(2);
	long lastEventTime;

	/** Lights of deck 1 and deck 2 as the selected deck (the two source lights). */
	MidiStroke deckKey1;
	MidiStroke deckKey2;
	/** Values above these press the break/encue/reset and talkover keys; at or above activationThreshold the scratch key holds console mode 1. */
	int jogThreshold = 64;
	int activationThreshold = 64;
	/** Times (ms) of the latest and of the previous jog message (MixerDispatchHandler). */
	long scratchStamp;
	long lastScratchStamp;

	/** Lights or darkens a deck selection light. */
	void setMappedKey(MidiStroke key, boolean on) {
		// A null key is ignored, which covers deck keys read before mapButtonEventHandlers has set
		// them.
		if (key != null) {
			sendButtonState(key, on);
		}
	}

	/** The signed jog value of a relative jog message (1..63 forward, 65..127 backward); stamps the message's time. */
	int scale(MidiStroke stroke) {
		// The time is taken on every call, before conversion, so even a jog value of 0 updates the
		// stamp.
		scratchStamp = System.currentTimeMillis();
		return HerculesMidiController.getSignedJogValue(stroke);
	}

	/** Console mode 0 on a deck that plays: the jog bends its pitch. */
	void playDeck(int deck, int value) {
		// Deck and value reach bendDeck unchanged.
		bendDeck(deck, value);
	}

	/** Console mode 1: the jog moves the selection in the file tree. */
	void browseDeck(int deck, int value) {
		// Only the sign counts: a jog value of 5 moves one row, the same as 1, and 0 moves
		// nothing; the deck argument is not read.
		if (value > 0) {
			FileArchivePanel.getInstance().getGroupTree().selectNextRow();
		} else if (value < 0) {
			FileArchivePanel.getInstance().getGroupTree().selectPreviousRow();
		}
	}

	/** Console mode 2: the jog moves the selection in the track table. */
	void selectDeck(int deck, int value) {
		TrackTable table = FileArchivePanel.getInstance().getTableModel();
		// Same sign rule as browseDeck, applied to the track table instead of the group tree.
		if (value > 0) {
			table.selectNextRow();
		} else if (value < 0) {
			table.selectPreviousRow();
		}
	}

	/** The scratch key held: console mode (midiMode) set to the given mode. */
	void setConsoleModeToScratch(int mode) {
		setMidiMode(mode);
	}

	/** Same as {@link #setConsoleModeToScratch(int)}. */
	static void switchConsoleMode(int mode) {
		// Static, so callers need no mapper instance; the effect is the same as the instance
		// method.
		setMidiMode(mode);
	}

	/**
	 * The scratch key let go after it held console mode 1: its light shows the AutoDJ button again
	 * where it serves AutoDJ, else the vinyl mode (as preferenceChange sets it).
	 */
	void restoreState() {
		enabled = false;
		// scratchAutoDjStroke and vinylModeStroke are built with the same numbers (0x29), so one
		// light shows either the AutoDJ state or the vinyl mode; a null autoDjButton leaves it
		// dark.
		if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
			sendButtonState(scratchAutoDjStroke, autoDjButton != null && autoDjButton.isSelected());
		} else {
			sendButtonState(vinylModeStroke, SystemPreferences.getInstance().isVinylMode());
		}
	}
	boolean scratching = false;
	boolean enabled = true;

	@Override
	public final void playerStateChanged(PlayerEvent event) {
        SoundPlayerPanel panel = event.player;
        // Events without a player end here, before any light is touched.
        if(panel == null)
            return;
        panel.getIndex();
		// Events 0 to 3 and 14 change no light, and any id not listed falls through the switch
		// with no effect.
		switch (event.eventId) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			// Event 11 is what releasePlayerCue broadcasts after clearing a hot cue. The light is
			// on only while the stored position is above 0, so the -1 written there turns it off.
			// Panel index 1 drives jogTouchStroke and every other index drives
			// jogTouchReleaseStroke.
			case 11:
				if (event.player.getPlayer().getHotCuePosition() > 0L) {
					if (event.player.getIndex() == 1) {
						sendButtonState(jogTouchStroke, true);
					} else {
						sendButtonState(
								jogTouchReleaseStroke, true);
					}
				} else if (event.player.getIndex() == 1) {
					sendButtonState(jogTouchStroke, false);
				} else {
					sendButtonState(
							jogTouchReleaseStroke, false);
				}
				break;
			case 14:
                break;
		}
    }

    public HerculesDeckMapper(Receiver receiver, int tempo) {
        super(receiver);
		// The jog settings are read once here. After that, preferenceChange refreshes each one
		// when its key changes.
		maxScratchSteps = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
		jogLengthConstant = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
		useJogwheelPitchingSpeedOffset = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
		isLoad = false;
		// All lights are cleared before any stroke exists, so the console starts dark until
		// refreshButtons runs.
		setPowerState(false);
		setSpeedFactor(1.0D);
		midiCenterValue = 64;
		int newBpm = 125;
		defaultBpm = newBpm;
		sampleDivider = 10;
        // Both sample slots start off, so a lookup of key 1 or 2 in SamplerSlotOffHandler finds a
        // value.
        slotStates.put(1,false);
        slotStates.put(2,false);
        // The strokes and autoDjButton must be set before refreshButtons and before the preference
        // listener is added, because preferenceChange sends to vinylModeStroke and
        // scratchAutoDjStroke and calls autoDjButton.
        mapButtonEventHandlers();
        refreshButtons();
        // Building a Swing Timer does not start it; once started, each timer here fires at once
        // (initial delay 0) and then every 100 ms.
        createPitchTimers();
        createScratchTimers();
	    MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
    }


	@Override
	protected final void mapButtonEventHandlers() {

		jogCenterStroke = new MidiStroke(0x0, 0xb0, 0xb);

		jogCenterReleaseStroke = new MidiStroke(0x0, 0xb0, 0x23);
		// Strokes with equal arguments address the same control: jogLeftAltStroke equals
		// jogLeftStroke and jogLeftAltReleaseStroke equals jogLeftReleaseStroke.
		jogLeftStroke = new MidiStroke(0x0, 0xb0,0xd);
		jogLeftReleaseStroke = new MidiStroke(0x0, 0xb0, 0x25);
		jogLeftAltStroke = new MidiStroke(0x0, 0xb0,0xd);
		jogLeftAltReleaseStroke = new MidiStroke(0x0, 0xb0, 0x25);
		// These two light the hot-cue state, jogTouchStroke for panel index 1 and
		// jogTouchReleaseStroke for any other index (playerStateChanged, event 11).
		jogTouchStroke = new MidiStroke(0x0, 0xb0, 12);
		jogTouchReleaseStroke = new MidiStroke(0x0, 0xb0, 0x24);

		pitchFaderStroke = new MidiStroke(0x0, 0xb0,0x07);
		volumeFaderStroke = new MidiStroke(0x0, 0xb0, 0x1f);

		scratchStroke = new MidiStroke(0x0, 0xb0, 0x14);
		breakStroke = new MidiStroke(0x0, 0xb0, 0x18);
		// vinylModeStroke and scratchAutoDjStroke share 0x29, which is why preferenceChange and
		// restoreState send only one of them for a given setting.
		vinylModeStroke = new MidiStroke(0x0, 0xb0, 0x29);
		scratchAutoDjStroke = new MidiStroke(0x0, 0xb0, 0x29);
		sourceStroke = new MidiStroke(0x0, 0xb0, 8);
		gainStroke = new MidiStroke(0x0, 0xb0, 21);
		talkoverStroke = new MidiStroke(0x0, 0xb0,0x13);
		sourceAltStroke = new MidiStroke(0x0, 0xb0,0x17);
		// The source lights show which deck the shared controls address (DeckSwitchHandler).
		deckKey1 = sourceStroke;
		deckKey2 = sourceAltStroke;
		// The button whose state the scratch light shows while the scratch button serves AutoDJ.
		autoDjButton = FadingPanel2.getMixerInstance().getAutomixToggle();

		// Runs after every stroke above is built, and before the base mapping.
		refreshVinylState();
		super.mapButtonEventHandlers();

	}
    /**
     * Clears the hot cue in cueSlot by writing -1 to the player and to the archive; a deck without
     * a track returns at once. Event 11, which turns the light off, is sent only when storeHotCue
     * reports success, so after a failed store the player already holds -1 but the light keeps its
     * old state.
     */
    void releasePlayerCue(int slotIndex, int cueSlot) {
        SoundPlayerPanel panel = getDeck(slotIndex);
        Track track = panel.getTrack();
        if(track == null)
            return;
        panel.getPlayer().setHotCuePosition(-1L);
        boolean success = FileArchive.getInstance().storeHotCue(track, cueSlot, -1L);
        if(success)
            PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(panel, 11, track));
    }

    /**
     * A deck with no track or a track with no hot-cue map does nothing. The int cueSlot is boxed
     * to Integer for the lookup. Example: a slot holding 52000 jumps there; a slot holding -1
     * (left by releasePlayerCue), 0 or no entry sets a new cue, since only positive positions
     * count as stored.
     */
    void triggerPlayerCue(int slotIndex, int cueSlot) {
        SoundPlayerPanel panel = getDeck(slotIndex);
        Track track = panel.getTrack();
        if(track == null)
            return;
        HashMap map = FileArchive.getInstance().getHotCues(track);
        if(map == null) {
            return;
        }
        // A stored position jumps to the hot cue, otherwise the slot is set
        if(map.get(cueSlot) != null && (Long)map.get(cueSlot) > 0L) {
            panel.jumpToHotCue(cueSlot);
        } else {
            getDeck(slotIndex).setHotCue(cueSlot);
        }
    }
	
	/**
	 * pitchTimers[0] fires DeferredActionListener, whose task switches off the left deck's pitch
	 * control on the event thread; pitchTimers[1] fires DeferredDeckListener.
	 */
	private void createPitchTimers() {
		this.pitchTimers = new Timer[2];
		this.pitchTimers[0] = new Timer(this.timerDelay, new DeferredActionListener(this));
		this.pitchTimers[0].setInitialDelay(0);

		this.pitchTimers[1] = new Timer(this.timerDelay, new DeferredDeckListener(this));
		this.pitchTimers[1].setInitialDelay(0);
	}
	
	/**
	 * Same pattern for the scratch pair, with DeferredMasterListener and ActionRunner; each timer
	 * reads timerDelay when it is built.
	 */
	private void createScratchTimers() {
		this.scratchTimers = new Timer[2];
		this.scratchTimers[0] = new Timer(this.timerDelay, new DeferredMasterListener(this));
		this.scratchTimers[0].setInitialDelay(0);

		this.scratchTimers[1] = new Timer(this.timerDelay, new ActionRunner(this));
		this.scratchTimers[1].setInitialDelay(0);
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent event) {
		// Each recognised key refreshes only its own value or lights and then returns; any other
		// key is ignored. The jog keys reread the preference object rather than the event's value.
		if (event.getKey().equals("jpo")) {
			jogLengthConstant = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
			return;
		}
		if (event.getKey().equals("jpso")) {
			maxScratchSteps = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
			return;
		}
		if (event.getKey().equals("ujpso")) {
			useJogwheelPitchingSpeedOffset = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
			return;
		}
		if (event.getKey().equals("sp.change_vinyl_mode")) {
			// While the scratch button serves AutoDJ, the vinyl setting is not shown on the shared
			// 0x29 light, which is sent dark instead.
			if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
				sendButtonState(vinylModeStroke, false);
				return;
			}
			boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
			sendButtonState(vinylModeStroke, vinylMode);
			return;
		}
		if (event.getKey().equals("use_scratch_button_for_autodj")) {
			// Switched on: the listener is attached so later AutoDJ changes relight the scratch
			// light, and the button's current state is sent at once.
			if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
				autoDjButton.addObservableButtonListener(autoDjListener);
				sendButtonState(scratchAutoDjStroke, autoDjButton.isSelected());
				return;
			}
			// Switched off: the listener is detached, the shared light is darkened, and the vinyl
			// mode is sent last.
			autoDjButton.removeObservableButtonListener(autoDjListener);
			sendButtonState(scratchAutoDjStroke, false);
			boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
			sendButtonState(vinylModeStroke, vinylMode);
		}
	}

    @Override
    protected final void registerEqActions() {
        // High, mid and low kill map to the first, second and third toggle handler, in that order.
        ToggleFirstHandler toggleAHandler = new ToggleFirstHandler(this);
        this.actionHandlers.put(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, toggleAHandler);
        ToggleSecondHandler toggleBHandler = new ToggleSecondHandler(this);
        this.actionHandlers.put(ActionIds.ACTION_MIXER_EQ_MID_KILL, toggleBHandler);
        ToggleThirdHandler toggleCHandler = new ToggleThirdHandler(this);
        this.actionHandlers.put(ActionIds.ACTION_MIXER_EQ_LOW_KILL, toggleCHandler);
    }

    @Override
    protected final void bindActions() {
		// Base bindings come first, then this console's own.
		super.bindActions();
		registerVolumeAction();
		registerMasterVolumeAction();
		registerCrossfaderAction();
		registerGainAction();
		registerSourceAction();
		registerPanAction();
		registerSpinAction();
		bindEncueAction();
		this.registerPitchResetAction();
		this.registerBreakSpinAction();
		this.registerPlayer1FocusAction();
		this.registerPlayer2FocusAction();
		this.registerTalkoverAction();
		this.registerJogwheelAction();


		this.registerMidiFunctionActions();
		this.registerFunctionSwitchAction();
		this.registerDefaultActions();

		// Talkover, the deck 2 source light and both hot-cue lights start dark; the hot-cue lights
		// change later only through playerStateChanged on event 11.
		sendButtonState(talkoverStroke,false);
		sendButtonState(sourceAltStroke,false);
        sendButtonState(jogTouchStroke,false);
        sendButtonState(jogTouchReleaseStroke,false);
	}
	
	private void registerFunctionSwitchAction() {
		SlotToggleHandler switchModeHandler = new SlotToggleHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_SWITCH_FUNCTION_MODE, switchModeHandler);
	}
	
	private void registerMidiFunctionActions() {
		// Function buttons 1 to 6 each get an ON and an OFF handler; the OFF handler of button 1
		// is SamplerSlotOffHandler.
		SampleLoopInHandler f1OnHandler = new SampleLoopInHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_1_ON, f1OnHandler);
		SamplerSlotOffHandler f1OffHandler = new SamplerSlotOffHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_1_OFF, f1OffHandler);
	      
		SampleSlot2And8OnHandler f2OnHandler = new SampleSlot2And8OnHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_2_ON, f2OnHandler);
		SampleSlot2And8OffHandler f2OffHandler = new SampleSlot2And8OffHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_2_OFF, f2OffHandler);
		
		SampleSlot3And9OnHandler f3OnHandler = new SampleSlot3And9OnHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_3_ON, f3OnHandler);
		SampleSlot3And9OffHandler f3OffHandler = new SampleSlot3And9OffHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_3_OFF, f3OffHandler);
		
		SampleSlot4And10OnHandler f4OnHandler = new SampleSlot4And10OnHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_4_ON, f4OnHandler);
		SampleSlot4And10OffHandler f4OffHandler = new SampleSlot4And10OffHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_4_OFF, f4OffHandler);

		SampleSlot5And11OnHandler f5OnHandler = new SampleSlot5And11OnHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_5_ON, f5OnHandler);
		SampleSlot5And11OffHandler f5OffHandler = new SampleSlot5And11OffHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_5_OFF, f5OffHandler);
		
		SampleSlot6And12OnHandler f6OnHandler = new SampleSlot6And12OnHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_6_ON, f6OnHandler);
		SampleSlot6And12OffHandler f6OffHandler = new SampleSlot6And12OffHandler(this);
		this.bindSoundPlayerAction(SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_6_OFF, f6OffHandler);
	}
	
	private void registerVolumeAction() {
		TempoNudgeHandler deferredAction = new TempoNudgeHandler(this);
		this.bindAction(ActionIds.ACTION_MIXER_VOLUME_INCREMENTAL, deferredAction);
	}

	private void registerMasterVolumeAction() {
		ChannelVolumeHandler deferredAction = new ChannelVolumeHandler(this);
		this.bindAction(ActionIds.ACTION_MIXER_MASTER_VOLUME, deferredAction);
	}

	@Override
	protected final void registerGainAction() {
		ChannelFaderHandler handler = new ChannelFaderHandler(this);
		this.actionHandlers.put(ActionIds.ACTION_MIXER_GAIN, handler);
	}

	private void registerSourceAction() {
		DeckSwitchHandler handler = new DeckSwitchHandler(this);
		this.actionHandlers.put(ActionIds.ACTION_MIXER_SOURCE, handler);
	}
	
	@Override
	protected final void registerPanAction() {
		CrossfaderHandler4 deferredAction = new CrossfaderHandler4(this);
		this.bindAction(ActionIds.ACTION_MIXER_PAN, deferredAction);
	}
	
	@Override
	protected final void bindEncueAction() {
		DeckThresholdPlayHandler encueHandler = new DeckThresholdPlayHandler(this);
        this.bindAction(ActionIds.ACTION_SP_ENCUE, encueHandler);
	}

	private void registerPitchResetAction() {
		DeckThresholdClickHandler resetHandler = new DeckThresholdClickHandler(this);
		this.actionHandlers.put(ActionIds.ACTION_SP_PITCH_RESET, resetHandler);
	}

	private void registerBreakSpinAction() {
		DeckPlayPauseHandler breakSpinHandler = new DeckPlayPauseHandler(this);
		this.actionHandlers.put(ActionIds.ACTION_SP_BREAK_AND_SPIN_UP, breakSpinHandler);
	}

	private void registerPlayer1FocusAction() {
		MasterEffectHandler deferredAction = new MasterEffectHandler(this);
        this.bindAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, deferredAction);
	}
	
	private void registerPlayer2FocusAction() {
		DeferredDeckEffectHandler deferredAction = new DeferredDeckEffectHandler(this);
        this.bindAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, deferredAction);
	}

	private void registerTalkoverAction() {
		ToggleCheckboxHandler handler = new ToggleCheckboxHandler(this);
		this.actionHandlers.put(ActionIds.ACTION_MIXER_TALKOVER_MANUAL, handler);
	}

	// Relative jog values: below 64 turns forward, 64 and above backward
	private static int signedJogValue(MidiStroke stroke) {
        // Examples: 3 gives 3, 127 gives -1, 65 gives -63 and 64 gives -64, so 64 is the largest
        // backward step.
        return stroke.getData2() >= 64 ? -1 * (0x80 - stroke.getData2()) : stroke.getData2();
    }
	
	/**
	 * Static strokes are built once when the class loads and shared by every mapper instance.
	 */
	private static MidiStroke playStroke1 = new MidiStroke(0, 0xB0, 0x0E);
	private static MidiStroke playStroke2 = new MidiStroke(0, 0xB0, 0x0F);
	private static MidiStroke playStroke3 = new MidiStroke(0, 0xB0, 0x10);

	private static MidiStroke cueStroke1 = new MidiStroke(0, 0xB0, 0x26);
	private static MidiStroke cueStroke2 = new MidiStroke(0, 0xB0, 0x27);
	private static MidiStroke cueStroke3 = new MidiStroke(0, 0xB0, 0x28);

	/**
	 * Same numbers as the instance scratchStroke (0x14 = 20) and breakStroke (0x18 = 24).
	 */
	private static MidiStroke scratchButtonStroke = new MidiStroke(0, 0xb0, 20);
	private static MidiStroke breakButtonStroke = new MidiStroke(0, 0xb0, 24);

	private static MidiStroke effectDeckAStroke = new MidiStroke(0, 0xb0, 1);
	private static MidiStroke effectDeckBStroke = new MidiStroke(0, 0xb0, 2);
	private static MidiStroke effectDeckCStroke = new MidiStroke(0, 0xb0, 3);
	private static MidiStroke effectDeckADialStroke = new MidiStroke(0, 0xb0, 4);
	private static MidiStroke effectDeckBDialStroke = new MidiStroke(0, 0xb0, 5);
	private static MidiStroke effectDeckCDialStroke = new MidiStroke(0, 0xb0, 6);

	private static MidiStroke fxRotaryDeckAStroke = new MidiStroke(0, 0xb0, 25);
	private static MidiStroke fxRotaryDeckBStroke = new MidiStroke(0, 0xb0, 26);
	private static MidiStroke fxRotaryDeckCStroke = new MidiStroke(0, 0xb0, 27);
	private static MidiStroke fxRotaryDeckAPlayStroke = new MidiStroke(0, 0xb0, 28);
	private static MidiStroke fxRotaryDeckBPlayStroke = new MidiStroke(0, 0xb0, 29);
	private static MidiStroke fxRotaryDeckCPlayStroke = new MidiStroke(0, 0xb0, 30);

	/**
	 * Same numbers as the instance sourceStroke (8) and gainStroke (21 = 0x15).
	 */
	private static MidiStroke auxUpStroke = new MidiStroke(0, 0xb0, 0x08);
	private static MidiStroke auxDownStroke = new MidiStroke(0, 0xb0, 0x15);

    @Override
    protected final void registerFatreeFocusAction() {
        // Focus on the file tree is bound to ConsoleModeHandler2, and focus on the file table to
        // ConsoleModeHandler.
        ConsoleModeHandler2 deferredAction = new ConsoleModeHandler2(this);
        this.bindAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATREE, deferredAction);
    }

    @Override
    protected final void registerFatableFocusAction() {
        ConsoleModeHandler switcher = new ConsoleModeHandler(this);
        this.bindAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATABLE, switcher);
    }

    @Override
    protected final void registerJogwheelAction() {
        MixerDispatchHandler jogwheelHandler = new MixerDispatchHandler(this);
        this.bindAction(ActionIds.ACTION_SP_JOGWHEEL, jogwheelHandler);
    }

	/** Switches the device's lights: off clears every LED, on sets them from the program. */
	private void setPowerState(boolean on) {
		if (on) {
			refreshButtonLights();
		} else {
			sendAllNotesOff();
		}
	}

	/** The speed factor of the jog wheel (see setTempoFactor). */
	private void setSpeedFactor(double factor) {
		setTempoFactor(factor);
	}

	/** Sets the button lights from the state of the program (see refreshButtonLights). */
	private void refreshButtons() {
		refreshButtonLights();
	}
}
