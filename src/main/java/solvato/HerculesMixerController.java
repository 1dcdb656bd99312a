package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

/**
 * the mixer's control centre
 */
public final class HerculesMixerController extends AbstractDeckController implements PlayerStateListener {

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke sourceStrokeOne;
   MidiStroke sourceStrokeTwo;
	// Lights, controls and settings this controller assigns in its constructor and bind methods.
	MidiStroke jogTouchStroke;
	MidiStroke jogTouchStrokeTwo;
	MidiStroke stroke18;
	MidiStroke stroke22;
	MidiStroke browseStroke;
	MidiStroke cueStrokeOne;
	MidiStroke cueStrokeTwo;
	MidiStroke deckStroke1;
	MidiStroke deckStroke2;
	MidiStroke deckStroke3;
	MidiStroke deckStroke4;
	MidiStroke deckStroke5;
	MidiStroke deckStroke6;
	MidiStroke deckStroke25;
	MidiStroke deckStroke26;
	MidiStroke deckStroke27;
	MidiStroke deckStroke28;
	MidiStroke deckStroke29;
	MidiStroke deckStroke30;
	MidiStroke faderStrokeOne;
	MidiStroke faderStrokeTwo;
	MidiStroke loopStrokeAlt;
	MidiStroke loopStrokeOne;
	MidiStroke loopStrokeTwo;
	MidiStroke pitchStrokeOne;
	MidiStroke pitchStrokeTwo;
	MidiStroke playStrokeOne;
	MidiStroke playStrokeTwo;
	MidiStroke stroke14;
	MidiStroke stroke15;
	MidiStroke stroke16;
	MidiStroke stroke17;
	MidiStroke stroke32;
	MidiStroke stroke38;
	MidiStroke stroke39;
	MidiStroke stroke40;
	MidiStroke stroke100;
	MidiStroke stroke101;
	MidiStroke stroke102;
	MidiStroke stroke106;
	MidiStroke stroke107;
	MidiStroke stroke108;
	MidiStroke syncStrokeOne;
	MidiStroke syncStrokeTwo;
	MidiStroke vinylModeStroke;
	int jogwheelPitchingOffset;
	boolean scratchEnabled;

	private PitchSwitchButton pitchFaderLeft;
	private PitchSwitchButton pitchFaderRight;
	
	/**
	 * Deck (1 or 2) that SourceAction last selected. BreakAndSpinUpAction acts on this deck
	 * instead of its own stroke's deck. It starts at 1 to match the source lights set in
	 * bindActions.
	 */
	int activePlayer = 1;
	
	private EqKillButton deck1Pad;
	private EqKillButton deck2Pad;
	
	private EqKillButton deck1Slot;
	private EqKillButton deck2Slot;
	
	private EqKillButton deck1Led;
	private EqKillButton deck2Led;
	
	private Timer[] jogwheelTimersOne = null;
	private Timer[] jogwheelTimersTwo = null;
	
	private int timerDelay = 100;
	private int lastValue;
	private long lastTime = System.currentTimeMillis();
	
	long timestamp;
	
	boolean jogwheelHeld = false;
	boolean jogwheelActive = true;
	/** Values at or above this hold the talkover and browser keys (ConsoleModeHandler3, BrowserSelectHandler). */
	int talkoverThreshold = 64;

	/** A held key switches the console mode (midiMode): 1 while held. */
	static void setTalkoverMode(int mode) {
		setMidiMode(mode);
	}

	/** Same as {@link #setTalkoverMode(int)}. */
	static void setDeckFocus(int mode) {
		setMidiMode(mode);
	}

	/** The lights back to the state of the program: both decks' cue lights and the vinyl light. */
	void updateLeds() {
		refreshCueLeds(1);
		refreshCueLeds(2);
		sendButtonState(vinylModeStroke, !MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()
				&& SystemPreferences.getInstance().isVinylMode());
	}
	
	/**
	 * Constructor, stores the MIDI receiver and initializes the controller's settings, strokes and timers.
	 *
	 * @param receiver the MIDI receiver of the console
	 */
	@SuppressWarnings("LeakingThisInConstructor")
	public HerculesMixerController(Receiver receiver, int deckIndex) {
		super(receiver);
		
		// The jogwheel settings are read before the strokes and timers exist. preferenceChange
		// refreshes them later under the keys "jpso", "jpo" and "ujpso".
		this.scratchMaxSteps = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
		this.jogwheelPitchingOffset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
		this.scratchEnabled = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
		
		this.useSmoothedScratch = false;
		this.setTimersSuspended(false);
		this.setTempoFactor(1.0d);
		// Press checks elsewhere use data2 > midiCenterValue, so 64 to 127 count as pressed and 0
		// to 63 as released.
		this.midiCenterValue = 63;
		this.tempoBaseBpm = 125.0d;
		
		
		this.bindButtonListeners();
		this.refreshButtonLights();

		// With an initial delay of 0, each timer fires as soon as it starts and then every
		// timerDelay, 100 ms.
		this.jogwheelTimersOne = new Timer[2];
		this.jogwheelTimersOne[0] = new Timer(timerDelay, new DeckSelectListener2(this));
		this.jogwheelTimersOne[0].setInitialDelay(0);
		this.jogwheelTimersOne[1] = new Timer(timerDelay, new DeckSelectListener3(this));
		this.jogwheelTimersOne[1].setInitialDelay(0);
		
		HerculesMixerController controller1 = this;
		controller1.jogwheelTimersTwo = new Timer[2];
		controller1.jogwheelTimersTwo[0] = new Timer(controller1.timerDelay, new DeckSyncListener(controller1));
		controller1.jogwheelTimersTwo[0].setInitialDelay(0);
		controller1.jogwheelTimersTwo[1] = new Timer(controller1.timerDelay, new DeckSyncListener2(controller1));
		controller1.jogwheelTimersTwo[1].setInitialDelay(0);
		
		// Registered last, so no preference change reaches the controller before its fields and
		// timers are set.
		MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
	}
	
	/**
	 * Assigns the MIDI strokes of the console's controls and attaches the focus listener
	 * to the file archive tree.
	 */
	@Override
	protected final void bindButtonListeners() {
		// Status 176 is a MIDI control change on channel 1, and the third value is the controller
		// number. Most right deck controls sit 24 above the left ones, e.g. 11 and 35.
		this.pitchStrokeOne = new MidiStroke(0, 176, 11);
		this.pitchStrokeTwo = new MidiStroke(0, 176, 35);
		
		this.playStrokeOne = new MidiStroke(0, 176, 13);
		this.playStrokeTwo = new MidiStroke(0, 176, 37);
		
		this.cueStrokeOne = new MidiStroke(0, 176, 13);
		this.cueStrokeTwo = new MidiStroke(0, 176, 37);
				
		this.jogTouchStroke = new MidiStroke(0, 176, 12);
		this.jogTouchStrokeTwo = new MidiStroke(0, 176, 36);
		
		this.faderStrokeOne = new MidiStroke(0, 176, 7);
		this.faderStrokeTwo = new MidiStroke(0, 176, 31);
		
		this.syncStrokeOne = new MidiStroke(0, 176, 20);
		this.syncStrokeTwo = new MidiStroke(0, 176, 24);
		
		this.vinylModeStroke = new MidiStroke(0, 176, 41);
		
		this.sourceStrokeOne = new MidiStroke(0, 176, 115);
		this.sourceStrokeTwo = new MidiStroke(0, 176, 116);
		
		this.loopStrokeOne = new MidiStroke(0, 176, 8);
		this.loopStrokeTwo = new MidiStroke(0, 176, 21);
		
		this.deckStroke1 = new MidiStroke(0, 176, 1);
		this.deckStroke2 = new MidiStroke(0, 176, 2);
		this.deckStroke3 = new MidiStroke(0, 176, 3);
		this.deckStroke4 = new MidiStroke(0, 176, 4);
		this.deckStroke5 = new MidiStroke(0, 176, 5);
		this.deckStroke6 = new MidiStroke(0, 176, 6);
		
		this.deckStroke25 = new MidiStroke(0, 176, 25);
		this.deckStroke26 = new MidiStroke(0, 176, 26);
		this.deckStroke27 = new MidiStroke(0, 176, 27);
		this.deckStroke28 = new MidiStroke(0, 176, 28);
		this.deckStroke29 = new MidiStroke(0, 176, 29);
		this.deckStroke30 = new MidiStroke(0, 176, 30);
		
		this.stroke100 = new MidiStroke(0, 176, 100);
		this.stroke101 = new MidiStroke(0, 176, 101);
		this.stroke102 = new MidiStroke(0, 176, 102);
		this.stroke106 = new MidiStroke(0, 176, 106);
		this.stroke107 = new MidiStroke(0, 176, 107);
		this.stroke108 = new MidiStroke(0, 176, 108);
		
		this.stroke14 = new MidiStroke(0, 176, 14);
		this.stroke38 = new MidiStroke(0, 176, 38);
		
		this.stroke15 = new MidiStroke(0, 176, 15);
		this.stroke39 = new MidiStroke(0, 176, 39);
		
		this.stroke16 = new MidiStroke(0, 176, 16);
		this.stroke40 = new MidiStroke(0, 176, 40);
		
		this.browseStroke = new MidiStroke(0, 176, 8);
		
		this.stroke17 = new MidiStroke(0, 176, 17);
		this.loopStrokeAlt  = new MidiStroke(0, 176, 21);
		this.stroke32 = new MidiStroke(0, 176, 32);
		
		this.stroke22 = new MidiStroke(0, 176, 22);
		
		this.stroke18 = new MidiStroke(0, 176, 18);
		
		// This runs from the constructor, so the file archive tree must already exist when the
		// controller is built.
		Component focusView = FileArchivePanel.getInstance().getGroupTree();
        
        focusView.addFocusListener(new FocusGainLossListener(this));
		
		refreshVinylState();
		
		// Called last, so the superclass runs with every stroke above already assigned.
		super.bindButtonListeners();
	}
	
	/**
	 * Decodes a relative encoder value in 7-bit two's complement: 0 to 63 stay positive, and 64 to
	 * 127 become -64 to -1. For example, 1 gives +1, 127 gives -1 and 65 gives -63.
	 */
	static int decodeRelativeValue(MidiStroke stroke) {
        int value = stroke.getData2();
        
        if (value < 64) {
            return value;
        }

        return -1 * (128 - value);
    }
	
	/**
     * assign the jogwheel action
     */
    @Override
    protected final void registerJogwheelAction() {
        this.registerAction(ActionIds.ACTION_SP_JOGWHEEL, new JogwheelAction2(this));
    }
    
    /**
     * Registers the action that moves the focus to the file archive tree.
     */
    @Override
    protected final void registerFocusFatreeAction() {
        this.registerAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATREE, new ConsoleModeHandler3(this));
    }
    
    /**
     * Registers the action that moves the focus to the file archive table.
     */
    @Override
    protected final void registerFocusFatableAction() {
        this.registerAction(ActionIds.ACTION_GUI_SET_FOCUS_TO_FATABLE, new BrowserSelectHandler(this));
    }
    
    private void createPitchTimersOne() {
    	this.jogwheelTimersOne = new Timer[2];
        this.jogwheelTimersOne[0] = new Timer(timerDelay, new DeckSelectListener2(this));
        this.jogwheelTimersOne[0].setInitialDelay(0);
        this.jogwheelTimersOne[1] = new Timer(timerDelay, new DeckSelectListener3(this));
        this.jogwheelTimersOne[1].setInitialDelay(0);
    }
    
    private void createPitchTimersTwo() {
    	this.jogwheelTimersTwo = new Timer[2];
        this.jogwheelTimersTwo[0] = new Timer(timerDelay, new DeckSyncListener(this));
        this.jogwheelTimersTwo[0].setInitialDelay(0);
        this.jogwheelTimersTwo[1] = new Timer(timerDelay, new DeckSyncListener2(this));
        this.jogwheelTimersTwo[1].setInitialDelay(0);
    }
	
    /**
     * Implemented from PlayerStateListener. Refreshes the cue point LEDs and the jog touch lights when the
     * player state changes.
     *
     * @param event the PlayerEvent
     */
	@Override
	public final void playerStateChanged(PlayerEvent event) {
		SoundPlayerPanel deck = event.player;
		
		// Events without a player are ignored, as are event ids other than 0, 11 and 14.
		if (deck == null) {
			return;
		}
		
		int number = deck.getIndex();
		
		switch(event.eventId) {
			case 0: {
				this.refreshCueLeds(number);
				return;
			}
			case 11: {
				// removeCuePoint also broadcasts id 11. The jog touch light shows whether the deck
				// has a cue position above 0. Deck index 1 uses the left light and any other index
				// the right one.
				if(event.player.getPlayer().getCuePosition() <= 0L) {
					if (event.player.getIndex() == 1) {
						this.sendButtonState(jogTouchStroke, false);
					} else {
						this.sendButtonState(jogTouchStrokeTwo, false);
					}
				} else {
					if (event.player.getIndex() == 1) {
						this.sendButtonState(jogTouchStroke, true);
					} else {
						this.sendButtonState(jogTouchStrokeTwo, true);
					}
				}
				this.refreshCueLeds(number);
				break;
			}
			case 14: {
				this.refreshCueLeds(number);
				return;
			}
		}
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent pce) {
		// Only the first matching key is handled, and unknown keys are ignored.
		if (pce.getKey().equals("jpo")) {
			this.jogwheelPitchingOffset = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
			return;
		}
		
		if (pce.getKey().equals("jpso")) {
			this.scratchMaxSteps = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
			return;
		}
		
		if (pce.getKey().equals("ujpso")) {
			this.scratchEnabled = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
			return;
		}
		
		if (pce.getKey().equals("sp.change_vinyl_mode")) {
            // While the scratch button serves Auto DJ, the vinyl light stays off whatever the
            // vinyl mode.
            if (MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
                this.sendButtonState(this.vinylModeStroke, false);
            } else {
            	boolean toggle = SystemPreferences.getInstance().isVinylMode();
                this.sendButtonState(this.vinylModeStroke, toggle);
            }
        }
	}

	/**
	 * Helper method - registers MIDI handlers for high, mid and low kill.
	 */
	@Override
	protected final void registerMixerEqKillActions() {
		
		ScratchToggleHandler HighAction = new ScratchToggleHandler(this);
        this.actionMap.put(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, HighAction);
        
		EqMidKillAction MidAction = new EqMidKillAction(this);
        this.actionMap.put(ActionIds.ACTION_MIXER_EQ_MID_KILL, MidAction);
        
        EqLowKillAction LowAction = new EqLowKillAction(this);
        this.actionMap.put(ActionIds.ACTION_MIXER_EQ_LOW_KILL, LowAction);
    }
	
	@Override
    protected final void bindActions() {
		super.bindActions();
		
		this.registerAction(ActionIds.ACTION_MIXER_VOLUME_INCREMENTAL, new VolumeIncrementalAction(this));
		this.registerAction(ActionIds.ACTION_MIXER_MASTER_VOLUME, new MasterVolumeAction4(this));
		this.registerSyncActions();
		this.registerGainAction();
		this.actionMap.put(ActionIds.ACTION_MIXER_SOURCE, new SourceAction(this));
		this.registerPanAction();
		this.bindEncueAction();
		this.actionMap.put(ActionIds.ACTION_SP_PITCH_RESET, new PitchResetAction(this));
		this.actionMap.put(ActionIds.ACTION_SP_BREAK_AND_SPIN_UP, new BreakAndSpinUpAction(this));
		this.registerAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new Player1FocusAction(this));
		this.registerAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new Player2FocusAction(this));
		this.actionMap.put(ActionIds.ACTION_MIXER_TALKOVER_MANUAL, new TalkoverAction(this));
		this.registerJogwheelAction();
		this.registerSearchActions();
		this.registerTransportActions();
		
		// Only deck 1's source light is lit, matching the initial activePlayer. Both jog touch
		// lights start off.
		this.sendButtonState(this.sourceStrokeOne, true);
        this.sendButtonState(this.sourceStrokeTwo, false);
        
        this.sendButtonState(this.jogTouchStroke, false);
        this.sendButtonState(this.jogTouchStrokeTwo, false);
	}
	
	private void registerVolumeIncrementalAction() {
		this.registerAction(ActionIds.ACTION_MIXER_VOLUME_INCREMENTAL, new VolumeIncrementalAction(this));
	}
	
	private void registerMasterVolumeAction() {
		this.registerAction(ActionIds.ACTION_MIXER_MASTER_VOLUME, new MasterVolumeAction4(this));
	}
	
	/**
	 * Registers a valid MidiStrokeAction for changing the track gain levels
	 */
	@Override
	protected final void registerGainAction() {
        this.actionMap.put(ActionIds.ACTION_MIXER_GAIN, new GainAction(this));
    }
	
	private void registerSourceAction() {
		this.actionMap.put(ActionIds.ACTION_MIXER_SOURCE, new SourceAction(this));
	}
	
	/**
	 * Registers a valid MidiStrokeAction for changing the track pan levels
	 */
	@Override
	protected final void registerPanAction() {
        this.registerAction(ActionIds.ACTION_MIXER_PAN, new PanAction(this));
    }
	
	@Override
    protected final void bindEncueAction() {
    	this.registerAction(ActionIds.ACTION_SP_ENCUE, new EncueAction(this));
    }
	
	private void registerPitchResetAction() {
		this.actionMap.put(ActionIds.ACTION_SP_PITCH_RESET, new PitchResetAction(this));
	}
	
	/**
     * Registers the break and spin-up action for the active player.
     */
	private void registerBreakSpinAction() {
        this.actionMap.put(ActionIds.ACTION_SP_BREAK_AND_SPIN_UP, new BreakAndSpinUpAction(this));
    }
	
	private void registerPlayer1FocusAction() {
		this.registerAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new Player1FocusAction(this));
	}
	
	private void registerPlayer2FocusAction() {
		this.registerAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new Player2FocusAction(this));
	}
	
	private void registerTalkoverAction() {
		this.actionMap.put(ActionIds.ACTION_MIXER_TALKOVER_MANUAL, new TalkoverAction(this));
	}
	
	/**
	 * Helper method: Registers callbacks for the 3 cue point buttons
	 */
	@Override
	protected final void registerCuepointActions() {
        this.actionMap.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_1, new DeckTouchHandler0(this));
        this.actionMap.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_2, new DeckTouchHandler1(this));
        this.actionMap.put(ActionIds.ACTION_SP_LOAD_CUEPOINT_3, new DeckTouchHandler2(this));
    }
	
	/*
	 * Remove a cue point from the selected track. Do nothing if no track is selected.
	 *
	 * @param deck the deck selected
	 * @param cueIndex the cue point selected
	 */
	void removeCuePoint(int deck, int cueIndex) {
		// The deck number must resolve to a deck. A deck without a track leaves everything
		// unchanged.
		SoundPlayerPanel playerPanel = this.getDeck(deck);
		Track track = playerPanel.getTrack();

		if (track == null) {
			return;
		}
		
		// The player's cue position is cleared even when the archive then reports no change.
		playerPanel.getPlayer().setCuePosition(-1L);
		
		FileArchive fat = FileArchive.getInstance();
		boolean dataChanged = fat.setCuePoint(track, cueIndex, -1L);

		// no event if nothing has changed
		if (dataChanged) {
			// Id 11 makes playerStateChanged switch the jog touch light off and refresh this
			// deck's cue LEDs.
			PlayerEvent evt = new PlayerEvent(playerPanel, 11, track);
			PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(evt);
		}
	}

	/*
	 * Jumps to the given cue point if it is set, otherwise stores it, and lights its LED.
	 */
	void toggleCuePoint(int deck, int cueIndex) {
		SoundPlayerPanel playerPanel = this.getDeck(deck);
		Track track = playerPanel.getTrack();

		if (track == null) {
			return;
		}
		
		FileArchive fat = FileArchive.getInstance();
		
		HashMap<Integer, Long> cuePoints = fat.getCuePoints(track);
		
		if (cuePoints == null) {
			return;
		}
		
		// A cue point that is absent or at position 0 or below counts as unset, so the press
		// stores it instead of seeking.
		if (cuePoints.get(cueIndex) != null && cuePoints.get(cueIndex) > 0) {
			playerPanel.seekToCuePoint(cueIndex);
		} else {
			this.getDeck(deck).storeCuePoint(cueIndex);
		}
		// The LED is lit in both cases. Cue index 0 maps to LED 1.
		this.sendLight(deck, cueIndex + 1, true);
	}
	
	/**
	 * Switches a cue point LED on the console.
	 *
	 * @param deck number identifying the left (1) or the right (2) deck
	 * @param index number of the led
	 * @param on   true if LED will be lit, false otherwise
	 */
	final void sendLight(int deck, int index, boolean on) {
		MidiStroke stroke = new MidiStroke();
		
		int status = MidiMessageType.CONTROL_CHANGE.status;
		// Deck 2 adds 6, and every other deck number uses the base range. So deck 1 uses
		// controllers 103 to 105 and deck 2 uses 109 to 111. For example, deck 2, LED 3 gives 3 +
		// 102 + 6 = 111.
		int cc = index + 102;
		
		if (deck == 2) {
			cc += 6;
		}

		// 127 lights the LED and 0 switches it off.
		int val = 0;
		
		if (on) {
			val = 127;
		}

		stroke.setMidiValues(0, status, cc, val);

		this.sendMidiStroke(stroke);
	}

	/**
	 * Convenience method, switches off all cue LEDs for the deck specified in Parameter deck, then re-lights the ones for
	 * which cue points have been set, at this time.
	 *
	 * @param deck number identifying the left (1) or the right (2) deck
	 */
	private void refreshCueLeds(int deck) {
		// All three LEDs go dark first, so a removed cue point does not stay lit.
		this.sendLight(deck, 1, false);
		this.sendLight(deck, 2, false);
		this.sendLight(deck, 3, false);

		SoundPlayerPanel player = this.getDeck(deck);
		Track track = player.getTrack();

		if (null == track) return;
		
		FileArchive fat = FileArchive.getInstance();
		
		HashMap<Integer, Long> cuePoints = fat.getCuePoints(track);
		
		if (cuePoints == null) {
			return;
		}

		// Keys are cue indices from 0, shifted by one to LED numbers. Only positions above 0 light
		// up.
		for (Integer cuePoint : cuePoints.keySet()) {
			Long cuepos = cuePoints.get(cuePoint);

			if (cuepos > 0) {
				this.sendLight(deck, cuePoint + 1, true);
			}
		}
	}

}
