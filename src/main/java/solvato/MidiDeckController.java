/*
 * Drives the lights and LCDs of a two-deck MIDI console and registers the handlers that turn its
 * strokes into deck, mixer and browser actions. The constructor points the LCD writer at the same
 * receiver, sets the jog and scratch tuning, subscribes to console preference changes, binds
 * listeners on deck buttons, sliders and labels, and then calls refreshButtonLights to clear the
 * lights and replay the current state. A light is set by sending a control change on channel
 * deckId - 1: a value pair such as 74/75 or 77/78 picks on or off, and the last argument picks the
 * light. Player events, preference changes and button listeners call back into the refresh
 * methods, and per-deck java.util.Timers repeat an LCD task every 100 ms between start and stop
 * events. Jog strokes are read around a center of 64, with values above it meaning one direction
 * and 64 or below meaning the other.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;
import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.SwingUtilities;

/**
 * MIDI deck controller that drives the button lights and the LCD displays of the console.
 */
public final class MidiDeckController extends AbstractDeckController {

    /** Time stamp of the last pitch bend stroke; -1 before the first. */
    long lastBendTime = -1L;


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    ObservableButton2 leftCueObservable;
    ObservableButton2 leftPlayObservable;
    ObservableButton2 rightCueObservable;
    ObservableButton2 rightPlayObservable;

    /**
     * Stroke templates for the console keys. The static ones are shared by every instance of this
     * class, and the ones handed to StrokeLedListener are changed in place whenever their LED is
     * sent.
     */
    private static MidiStroke pitchUpStroke = new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 56);
    private static MidiStroke pitchDownStroke = new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 57);
    private static MidiStroke tempoUpStroke = new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 72);
    private static MidiStroke tempoDownStroke = new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 73);
    public static final MidiStroke playStroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 37);
    public static final MidiStroke playShiftStroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 37);
    public MidiStroke shiftPlayStroke = new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 74, 38);
    private static MidiStroke cueUpStroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 55);
    private static MidiStroke cueDownStroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 66);
    public static final MidiStroke cueStroke = new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 54);
    public static final MidiStroke cueShiftStroke = new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 65);
    /**
     * The four strokes from here down to loopStroke are passed to FeatureSyncListenerJ to M, and
     * sendButtonState rewrites their first data byte to 74 or 75 on every send.
     */
    private static MidiStroke syncStroke = new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 74, 30);
    private static MidiStroke loopInStroke = new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 75, 30);
    private static MidiStroke loopOutStroke = new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 74, 30);
    private static MidiStroke loopStroke = new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 75, 30);
    /**
     * These hold the same numbers, 0, 1 and 2, as the knob modes that refreshKnob switches on.
     */
    private static int KNOB_MODE_RELATIVE = 0;
    private static int KNOB_MODE_ABSOLUTE = 1;
    private static int KNOB_MODE_TOGGLE = 2;
    private static int JOG_SENSITIVITY = 100;
    private static long lastJogTime2;
    private boolean shiftHeld;
    private long lastTouchTime;
    protected MidiPreferences_BomeMidiTranslater translator; // console preferences (modes of knobs, keys, time and jog)
    private AbstractParameterSlider unusedLeftSlider,  unusedRightSlider;
    /**
     * Two-element flags indexed by deck number minus one. padLedState[i] turns true when the pitch
     * time/range hold task fires, and SwitchPitchTimeHandler reads and resets it on note off; that
     * is how a long press is told from a short one.
     */
    boolean[] buttonLedState = {false, false},  padLedState = {false, false},  cueLedState = {false, false};
    /** Times the hold of the pitch time/range key; a new one per press. */
    Timer pitchHoldTimer;
    private ObservableButton2 leftLoopInButton,  rightLoopInButton;
    private LoopInButton leftLoopIn,  rightLoopIn;
    private ObservableButton2 leftPitchSwitchButton,  rightPitchSwitchButton;
    private DenonLcdWriter lcd; // writes to the console LCDs
    /**
     * Field initializers run after super(recv) returns and before the rest of the constructor
     * body, so MixerPanel2 must already have its sections at that point. refreshEffectKnobs later
     * reassigns these four fields before it redraws the effect LEDs.
     */
    AbstractParameterSlider leftPlayerModel = MixerPanel2.getInstance().getLeftSection().getSelectedEffect();
    AbstractParameterSlider rightPlayerModel = MixerPanel2.getInstance().getRightSection().getSelectedEffect();
    ControlItemBase leftPitchControl = MixerPanel2.getInstance().getLeftSection().getEffectControl();
    ControlItemBase rightPitchControl = MixerPanel2.getInstance().getRightSection().getEffectControl();
    private Timer leftTimeTimer; //Timer for the left deck clock
    private Timer rightTimeTimer; //Timer for the right deck clock
    /**
     * Time of the last stroke applied by handleJogTime. It starts at 0, so the first stroke sees a
     * very large gap, and the clamp to JOG_TIMEOUT turns that gap into zero pitch steps.
     */
    private long lastJogStrokeTime = 0;
    private long JOG_TIMEOUT = 5000;
    private javax.swing.Timer jogRepeatTimer;
    private boolean leftDeckFlag;
    private boolean rightDeckFlag;
    PitchSlider leftPitchSlider;
    PitchSlider rightPitchSlider;
    private MidiStrokeAction bpmDisplayAction;
    private MidiStrokeAction singleTrackAction;
    private MidiStrokeAction jogPressedAction;
    Timer spareTimer;
    Timer leftSpareTimer;
    Timer rightSpareTimer;
    /**
     * The tasks that startLcdTimers has scheduled. Each one is cancelled before a new task
     * replaces it, because a java.util.TimerTask cannot be scheduled twice.
     */
    private TimerTask leftSpareTask;
    private TimerTask rightSpareTask;
    private TimerTask leftLcdTask;
    /** The mixer sections of the two channels (fetched in bindButtonListeners). */
    private MixerPanel leftSection;
    private MixerPanel rightSection;
    private TimerTask rightLcdTask;
    protected MidiStroke fxOnStroke = new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 74, 39);
    protected MidiStroke fxOffStroke = new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 74, 39);
    protected MidiStroke fxUpStroke = new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 74, 38);
    protected MidiStroke fxLeftStroke = new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 76, 39);
    protected MidiStroke fxRightStroke = new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 76, 39);
    private boolean fxToggled;

    /**
     * Creates a new MIDI Deck controller from a receiver.
     */
    public MidiDeckController(Receiver recv, int id) {
        super(recv);
        // The writer comes from getInstance and its receiver field is overwritten here, so LCD
        // output goes to this controller's receiver.
        lcd = DenonLcdWriter.getInstance();
        lcd.receiver = recv;
        // Center value used by CueSaveModeHandler, where values above 63 toggle the mode, and
        // written into the stroke by DelayedPitchRangeTask. The jog methods below compare with the
        // literal 64 instead.
        midiCenterValue = 63;
        // scratchMaxSteps caps the pitch steps in handleJogTime and handleJogTimeLimited, and
        // scratchThreshold is the sum accumulateScratch must reach before it acts.
        scratchMaxSteps = 5;
        scratchThreshold = 200;
        translator = MidiPreferences_BomeMidiTranslater.getInstance();
        translator.addPreferencesChangeListener(new ModePreferenceListener(this));
        // Order matters here: bindButtonListeners must assign the button fields before
        // refreshButtonLights calls notifyObservableButtonListeners on them, or that call meets
        // null fields.
        initCueTimers();
        bindButtonListeners();
        refreshButtonLights();

    }

    /**
     * Initialize lights for Knobs.
     */
    final void refreshKnob(int deckId) {
        // Mode 0 lights both knob LEDs, mode 1 only the secondary one and mode 2 only the primary
        // one. Any other mode, and any deck other than 1 or 2, sends nothing. The two deck
        // branches differ only in the deck number.
        int knobMode = 0;
        if (deckId == 1) {
            knobMode = translator.getKnobMode(1);
            switch (knobMode) {
                case 0:
                    setKnobLed(1, true);
                    setKnobSecondaryLed(1, true);
                    break;
                case 1:
                    setKnobSecondaryLed(1, true);
                    setKnobLed(1, false);
                    break;
                case 2:
                    setKnobLed(1, true);
                    setKnobSecondaryLed(1, false);
                    break;
                default:
                    break;
            }
        } else if (deckId == 2) {
            knobMode = translator.getKnobMode(2);
            switch (knobMode) {
                case 0:
                    setKnobLed(2, true);
                    setKnobSecondaryLed(2, true);
                    break;
                case 1:
                    setKnobSecondaryLed(2, true);
                    setKnobLed(2, false);
                    break;
                case 2:
                    setKnobLed(2, true);
                    setKnobSecondaryLed(2, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refresh Knob Lights for a particular deck with given Value
     */
    final void setKnobLed(int deckId, boolean knobValue) {
        // On sends 74 and off sends 75, both with light 30 on channel deckId - 1; for example
        // setKnobLed(2, false) sends channel 1, 75, 30. The setKnobLed(MidiStroke, boolean)
        // overload further down is separate and goes through sendButtonState.
        int controlValue = 74;
        if (knobValue == false) {
            controlValue = 75;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 30);
        sendMidiStroke(stroke);
    }

    /**
     * Set Secondary Knob Lights for a particular deck with given Value
     */
    private void setKnobSecondaryLed(int deckId, boolean knobValue) {
        // Uses the same 74/75 pair as setKnobLed, but for light 0x2.
        MidiStroke stroke = new MidiStroke();
        if (knobValue) {
            stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 74, 0x2);
        } else {
            stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 75, 0x2);
        }
        sendMidiStroke(stroke);
    }

    /**
     * Show the remaining or elapsed in main LCD depending on user preferecnes.
     */
    public final void setJogState(int deckId) {
        // In elapsed mode the position is shown as it is; in time mode 1 it is subtracted from the
        // end. Example: with no track, length 300 and position 120, the LCD gets 180. A track end
        // of -1 counts as unset and falls back to the player length.
        AudioData player = getDeck(deckId).getPlayer();
        boolean showRemaining = ((translator.getTimeMode(deckId) == 1));
        long startTime = player.getPosition();
        long numSeconds = startTime;
        if (showRemaining) {
            long end = -1;
            if (getDeck(deckId).getTrack() != null) {
                end = getDeck(deckId).getTrack().getEffectiveEnd();
            }
            if (end == -1) {
                end = player.getLength();
            }
            numSeconds = end - startTime;
        }
        // A result of zero or less sends nothing, so the LCD keeps its last time, for instance at
        // position 0 in elapsed mode or past the end in remaining mode.
        if (numSeconds > 0) {
            lcd.showTime(deckId, numSeconds);
        }

    }

// create and register action objects
    @Override
    protected final void bindButtonListeners() {
        // Hooks the deck buttons, pitch sliders, time display labels, the automix toggle and the
        // bar search sliders so that their changes reach the console, giving each listener this
        // controller. refreshButtonLights later notifies the button fields assigned here so they
        // resend their current LED state.
        SoundPlayerPanel leftDeck = getLeftDeck();
        SoundPlayerPanel rightDeck = getRightDeck();

        leftPlayObservable = leftDeck.getPlayButton();
        leftPlayObservable.addObservableButtonListener(new CueStateListener(this));

        rightPlayObservable = rightDeck.getPlayButton();
        rightPlayObservable.addObservableButtonListener(new PlayStateListener(this));

        leftCueObservable = leftDeck.getCueButton();
        leftCueObservable.addObservableButtonListener(new LoopStateListener(this));

        rightCueObservable = rightDeck.getCueButton();
        rightCueObservable.addObservableButtonListener(new SyncStateListener(this));

        leftLoopInButton = leftDeck.getLoopInButton();
        leftLoopInButton.addObservableButtonListener(new FeatureSyncListenerJ(this));

        rightLoopInButton = rightDeck.getLoopInButton();
        rightLoopInButton.addObservableButtonListener(new FeatureSyncListenerK(this));

        // Both sections come from the same MixerPanel2 instance that supplies the effect model
        // fields.
        leftSection = MixerPanel2.getInstance().getLeftSection();
        rightSection = MixerPanel2.getInstance().getRightSection();

        leftPitchSwitchButton = leftDeck.getPitchSwitchButton();
        leftPitchSwitchButton.addObservableButtonListener(new FeatureSyncListenerL(this));

        rightPitchSwitchButton = rightDeck.getPitchSwitchButton();
        rightPitchSwitchButton.addObservableButtonListener(new FeatureSyncListenerM(this));

        leftPitchSlider = getLeftDeck().getPitchControl();
        leftPitchSlider.addChangeListener(new Deck1BpmChangeListener(this));

        rightPitchSlider = getRightDeck().getPitchControl();
        rightPitchSlider.addChangeListener(new Deck2BpmChangeListener(this));

        // Only changes of the label's "text" property are observed; other property changes on the
        // label do not reach these listeners.
        leftDeck.getTimeModel().getDisplayLabel().addPropertyChangeListener("text", new Deck1DisplayListener(this));

        rightDeck.getTimeModel().getDisplayLabel().addPropertyChangeListener("text", new Deck2DisplayListener(this));

        FadingPanel2.getMixerInstance().getAutomixToggle().addItemListener(new MixerToggleListener(this));

        leftDeck.getBarSearchSlider().addChangeListener(new ChannelOneLevelListener(this, leftDeck));

        rightDeck.getBarSearchSlider().addChangeListener(new ChannelTwoLevelListener(this, rightDeck));
    }

    /**
     * Sends a button stroke with its light switched on or off.
     */
    @Override
    protected final void sendButtonState(MidiStroke stroke, boolean mode) {
        // With no receiver, or with the MIDI manager closed, the call does nothing. The stroke's
        // first data byte is set in place to 74 (on) or 75 (off) before sending, so the caller's
        // object keeps that value afterwards. A send failure is logged as a warning and is not
        // rethrown.
        if (midiReceiver != null && !MidiManager.closed) {
            if (mode) {
                stroke.setData1(74);
            } else {
                stroke.setData1(75);
            }
            try {
                midiReceiver.send(stroke.getShortMessage(), nextMessageTime());
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    /**
     * Shows a level on the LCD of the given deck.
     */
    public static void showLevel(int deckId, double level) {
        // Static, so it can be called without a controller; it goes straight to the LCD writer
        // instance.
        DenonLcdWriter.getInstance().showLevel(deckId, level);
    }

    /**
     * Shows the current level value of the deck as text on its LCD.
     */
    public final void refreshVolumeDisplay(int deckId) {
        // Reads the deck's level value from its time model and writes it as text, whereas
        // showLevel passes a numeric level.
        SoundPlayerPanel deck = getDeck(deckId);
        double currentVolume = deck.getTimeModel().getLevelValue();
        DenonLcdWriter.getInstance().showLevelText(deckId, currentVolume);
    }

    private void setPitchLed(int deckId, boolean state) {
        int controlValue = 74;
        if (state == false) {
            controlValue = 75;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0x24);
        sendMidiStroke(stroke);
    }

    private void setFunctionKeyLed(int deckId, int functionKey, boolean state, boolean alt) {
        int controlValue = 74;
        if (state == false) {
            controlValue = 75;
        }
        MidiStroke stroke = new MidiStroke();
        // Function keys 1 to 5 map to lights 0x11, 0x13, 0x15, 0x17 and 0x19, which is 0x11 plus
        // two per key. For key 3 that gives 0x11 + 2 * 2 = 0x15.
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, (0x11 + (functionKey - 1) * 2));
        sendMidiStroke(stroke);
    }

    private void setPitchSliderLed(int deckId, boolean state) {
        int controlValue = 74;
        if (state == false) {
            controlValue = 75;
        }
        MidiStroke stroke = new MidiStroke();
        // Light 8 in the 74/75 group; preferenceChange sets it together with the pitch mode LED.
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 8);
        sendMidiStroke(stroke);
    }

    private void setSearchLed(int deckId, boolean state) {
        int controlValue = 74;
        if (state == false) {
            controlValue = 75;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 4);
        sendMidiStroke(stroke);
    }

    /**
     * Resets all lights and displays and then shows the current state.
     */
    @Override
    public final void refreshButtonLights() {
//		Turn all Lights OFF
        try {
            // For channels 0 and 1 this sends 60 strokes to the 0x4B group (lights 2 to 61) and 65
            // strokes to the 0x4E group (lights 1 to 65), 250 in all. One stroke object is reused,
            // and setMidiValues rewrites it before each send.
            MidiStroke stroke = new MidiStroke();
            for (int deckId = 0; deckId < 2; deckId++) {
//				For Small Lights
                for (int i = 2; i <= 61; i++) {
                    stroke.setMidiValues(deckId, MidiMessageType.CONTROL_CHANGE.status, 0x4B, i);
                    sendMidiStroke(stroke);
                }
//				For Big Lights
                for (int i = 1; i <= 65; i++) {
                    stroke.setMidiValues(deckId, MidiMessageType.CONTROL_CHANGE.status, 0x4E, i);
                    sendMidiStroke(stroke);
                }
            }
            new SystemInfo();
            // The start text stays on both LCDs through the pause below, until refreshTrackInfo
            // overwrites the ticker and scrolling lines during the replay.
            DenonLcdWriter.getInstance().showTicker(1, "powered by");
            DenonLcdWriter.getInstance().showTicker(2, "powered by");
            DenonLcdWriter.getInstance().showScrolling(1, "MixConsole");
            DenonLcdWriter.getInstance().showScrolling(2, "MixConsole");
            DenonLcdWriter.getInstance().clearTime(1);
            DenonLcdWriter.getInstance().clearTime(2);
            DenonLcdWriter.getInstance().clearLevel(1);
            DenonLcdWriter.getInstance().clearLevel(2);
            DenonLcdWriter.getInstance().clearNumber(1);
            DenonLcdWriter.getInstance().clearNumber(2);
            // Blocks the calling thread for one second, and since the constructor calls this
            // method, construction takes at least that long. An interrupt cuts the pause short and
            // is logged, and the refresh then goes on.
            Thread.sleep(1000);

        } catch (InterruptedException ex) {
            logger.log(Level.WARNING, "", ex);
        }
        logger.info("init Console Button Lights");

        // Notifying each bound button makes its listeners resend the LED for the button's current
        // state. This has to come after the clearing loop, or the clearing would overwrite the
        // replayed values.
        leftLoopInButton.notifyObservableButtonListeners();
        rightLoopInButton.notifyObservableButtonListeners();
        leftPlayObservable.notifyObservableButtonListeners();
        rightPlayObservable.notifyObservableButtonListeners();
        leftCueObservable.notifyObservableButtonListeners();
        rightCueObservable.notifyObservableButtonListeners();
        leftPitchSwitchButton.notifyObservableButtonListeners();
        rightPitchSwitchButton.notifyObservableButtonListeners();
//		For Knob Leds
        refreshKnob(1);
        refreshKnob(2);
//		Time Mode lights
        setTimeModeLeds(1, translator.getTimeMode(1));
        setTimeModeLeds(2, translator.getTimeMode(2));
//		Bpm display lights
        if (translator.isShowBPMInDisplay()) {
            refreshBpmDisplay(1);
        } else {
            refreshBpmDisplay(1);
        }
        if (translator.isShowBPMInDisplay()) {
            refreshBpmDisplay(2);
        } else {
            refreshBpmDisplay(2);
        }
//		Enabling for Pitch Time
        setPitchModeLed(1, (SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1));
        setPitchModeLed(2, (SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1));
//		Enabling Track Information for the Tracks that are played
        refreshTrackInfo(1);
        refreshTrackInfo(2);
//		Time display for both decks
        setJogState(1);
        setJogState(2);
//		Initialize Tracks Mode
        refreshTracksMode(1);
        refreshTracksMode(2);
//		Function key lights for channel 1 & 2
        refreshFunctionKeys(1);
        refreshFunctionKeys(2);
//		For JogModes
        refreshJogMode(1);
        refreshJogMode(2);
//		Effect knob lights for Deck 1&2
        refreshEffectKnobs(1);
        refreshEffectKnobs(2);
    }

    /**
     * Refreshes the function key lights for the current function keys mode.
     */
    final void refreshFunctionKeys(int deckId) {
//		Set Function Keys Mode
        int mode = translator.getFunctionKeysMode(deckId);
        // Mode 1 lights all five function key LEDs. Mode 0 clears them, and then
        // refreshFunctionKeyLeds lights the keys whose numbers have archived files for the loaded
        // track. Any other value changes nothing.
        switch (mode) {
            case 1:
                setFunctionKeyLed(deckId, 1, true, false);
                setFunctionKeyLed(deckId, 2, true, false);
                setFunctionKeyLed(deckId, 3, true, false);
                setFunctionKeyLed(deckId, 4, true, false);
                setFunctionKeyLed(deckId, 5, true, false);
                break;
            case 0:
                setFunctionKeyLed(deckId, 1, false, false);
                setFunctionKeyLed(deckId, 2, false, false);
                setFunctionKeyLed(deckId, 3, false, false);
                setFunctionKeyLed(deckId, 4, false, false);
                setFunctionKeyLed(deckId, 5, false, false);
                refreshFunctionKeyLeds(deckId);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles Between Time Elapsed and Time Remaining
     */
    public final void setTimeModeLeds(int time, int timeMode) {
        // The first parameter is the deck id. Mode 0 lights the 0x3 LED and clears 0x2, and any
        // other mode lights 0x2 and clears 0x3, so exactly one of the pair ends up lit.
        if (timeMode == 0) {
            setTimeAltLed(time, true);
            setTimeLed(time, false);
        } else {
            setTimeLed(time, true);
            setTimeAltLed(time, false);
        }
    }

    /**
     * Sets the time mode light shown when the mode is not 0.
     */
    private void setTimeLed(int deckId, boolean state) {
        int controlValue = 77;
        if (state == false) {
            controlValue = 78;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0x2);
        sendMidiStroke(stroke);
    }

    /**
     * Sets the time mode light shown when the mode is 0.
     */
    private void setTimeAltLed(int deckId, boolean state) {
        int controlValue = 77;
        if (state == false) {
            controlValue = 78;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0x3);
        sendMidiStroke(stroke);
    }

    /**
     * Switches the display between the level text and the pitch value.
     */
    public final void refreshBpmDisplay(int deckId) {
        // With BPM display on, the track and loop LEDs are lit, the BPM hold LED is cleared, the
        // level text is shown and the state indicator is set to 0. With it off, the three LEDs are
        // reversed and the LCD level shows the deck's pitch slider value instead.
        if (translator.isShowBPMInDisplay()) {
            setTrackLed(deckId, true);
            setLoopLed(deckId, true);
            setBpmHoldLed(deckId, false);
            this.refreshVolumeDisplay(deckId);
            DenonLcdWriter.getInstance().setStateIndicator(deckId, 0);
        } else {
            setTrackLed(deckId, false);
            setLoopLed(deckId, false);
            setBpmHoldLed(deckId, true);
            showLevel(deckId, this.getDeck(deckId).getPitchControl().getValue());
        }
    }

    /**
     * Sets the cue save mode light.
     */
    private void setBpmLed(int deckId, boolean state) {
        // Light 0x15 in the 77/78 group; preferenceChange sets it from the cue save mode
        // preference.
        int controlValue = 77;
        if (state == false) {
            controlValue = 78;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0x15);
        sendMidiStroke(stroke);
    }

    private void setTrackLed(int deckId, boolean state) {
        int controlValue = 77;
        if (state == false) {
            controlValue = 78;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0x6);
        sendMidiStroke(stroke);
    }

    private void setLoopLed(int deckId, boolean state) {
        int controlValue = 77;
        if (state == false) {
            controlValue = 78;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0xA);
        sendMidiStroke(stroke);
    }

    private void setBpmHoldLed(int deckId, boolean state) {
        int controlValue = 77;
        if (state == false) {
            controlValue = 78;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0xB);
        sendMidiStroke(stroke);
    }

    /**
     * Shows the pitch value of the deck on its LCD.
     */
    private void refreshPitch(int deckId) {
        // Follows the same LCD path as the off branch of refreshBpmDisplay, without touching any
        // LED.
        showLevel(deckId, getDeck(deckId).getPitchControl().getValue());
    }

    /**
     * Refresh Denon LCD when the Track is shown in LCD
     */
    private void refreshTrackInfo(int deckId) {
        // A track number of -1 leaves the number field untouched. Without a track, both text lines
        // are blanked with empty strings so the previous artist and title do not stay on screen.
        SoundPlayerPanel deck = getDeck(deckId);
        int number = deck.getTimeModel().getTrackNumber();
        Track3 track = deck.getTrack();
        if (number != -1) {
            lcd.showNumber(deckId, number);
        }
        if (track != null) {
            String artist = track.getArtist();
            lcd.showTicker(deckId, artist);
            String trackName = track.getTitle();
            lcd.showScrolling(deckId, trackName);
        } else {
            lcd.showTicker(deckId, "");			// clear display
            lcd.showScrolling(deckId, "");
        }
    }

    @Override
    public final void playerStateChanged(PlayerEvent e) {
        // Events without a player are ignored. The player number picks the deck, so for example
        // eventId 1 from player 2 starts only the right LCD timer. Cases 1 and 2 do the same
        // thing, and event ids not listed here change nothing.
        SoundPlayerPanel player = e.player;
        if (player == null) {
            return;
        }
        int callingPanel = player.getPlayerNumber();
        switch (e.eventId) {
            case 0:
                // The function key LEDs follow archived files only in function keys mode 0, the
                // mode in which refreshFunctionKeys hands them to refreshFunctionKeyLeds; in mode
                // 1 they stay lit.
                refreshTrackInfo(callingPanel);
                setJogState(callingPanel);
                if (MidiPreferences_BomeMidiTranslater.getInstance().getFunctionKeysMode(callingPanel) == 0) {
                    refreshFunctionKeyLeds(callingPanel);
                }
                break;
            case 1:
                startLcdTimers(callingPanel == 1, callingPanel == 2);
                break;
            case 2:
                startLcdTimers(callingPanel == 1, callingPanel == 2);
                break;
            case 3:
                stopLcdTimers(callingPanel == 1, callingPanel == 2);
                break;
            case 11:
                if (MidiPreferences_BomeMidiTranslater.getInstance().getFunctionKeysMode(callingPanel) == 0) {
                    refreshFunctionKeyLeds(callingPanel);
                }
                break;
            case 14:
                refreshTrackInfo(callingPanel);
                // Unlike case 0, the time is forced to 0 and the function key LEDs are redrawn
                // whatever the function keys mode is.
                lcd.showTime(callingPanel, 0L);
                refreshFunctionKeyLeds(callingPanel);
                break;
            case 18:
                DenonLcdWriter.getInstance().showOnOff(callingPanel, true);
                break;
            case 19:
                DenonLcdWriter.getInstance().showOnOff(callingPanel, false);
                break;
            default:
                break;
        }
    }

    /**
     * Tracks mode on lights the 0x4 LED and clears 0x5; with tracks mode off the pair swaps.
     */
    private void refreshTracksMode(int deckId) {
        boolean trackMode = SystemPreferences.getInstance().sp_isTracksModeOn(deckId);
        setBpmSearchLed(deckId, trackMode);
        setPitchRangeLed(deckId, !trackMode);
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent e) {
        // The key is read first and super.preferenceChange handles the event before this class
        // does. Keys are compared as exact strings, so a deck suffix other than .1 or .2, or any
        // other key, gets only the base handling.
        String pref = e.getKey();
        super.preferenceChange(e);
        if (pref.equals("soundplayer.tracks_mode_on.1")) {
            refreshTracksMode(1);
        } else if (pref.equals("soundplayer.tracks_mode_on.2")) {
            refreshTracksMode(2);
        } else if (pref.equals("soundplayerpitchslider_mode.1")) {
            // The pitch slider mode drives two LEDs at once, 0x14 in the 77/78 group and 8 in the
            // 74/75 group, and both are lit when the mode is 1.
            boolean pitchMode = SystemPreferences.getInstance().sp_getPitchSliderMode(1) == 1;
            setPitchModeLed(1, pitchMode);
            setPitchSliderLed(1, pitchMode);
        } else if (pref.equals("soundplayerpitchslider_mode.2")) {
            boolean pitchMode = SystemPreferences.getInstance().sp_getPitchSliderMode(2) == 1;
            setPitchModeLed(2, pitchMode);
            setPitchSliderLed(2, pitchMode);
        } else if (pref.equals("soundplayerenable_cue_save_mode.1")) {
            setBpmLed(1, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(1));
        } else if (pref.equals("soundplayerenable_cue_save_mode.2")) {
            setBpmLed(2, SystemPreferences.getInstance().sp_isCueSaveModeEnabled(2));
        }

    }

    private void bindBackToTopAction() {
        PitchResetHandler backToTop = new PitchResetHandler(this);
        putAction(ActionIds.ACTION_SP_BACK_TO_TOP, backToTop);
    }

    @Override
    protected final void bindCrossfaderAction() {
        CrossfaderHandler crossfader = new CrossfaderHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_CROSSFADER, crossfader);
    }

    protected void bindEqKillActions() {
        ChannelToggleHandlerA highKill = new ChannelToggleHandlerA(this);
        putAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, highKill);
        ChannelToggleHandlerB midKill = new ChannelToggleHandlerB(this);
        putAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, midKill);
        ChannelToggleHandlerC lowKill = new ChannelToggleHandlerC(this);
        putAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, lowKill);
    }

    private void bindMasterVolumeAction() {
        EffectParamHandler masterVolume = new EffectParamHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, masterVolume);
    }

    private static float squared(float value) {
        return value * value;
    }

    private static float squareRoot(float value) {
        return (float) Math.sqrt(value);
    }

    /**
     * Registers the controller's actions.
     */
    @Override
    protected final void bindActions() {
        // Each step creates a handler bound to this controller and stores it under an action id.
        // sendIdentityRequest and computeScratchSteps are registration steps as well, so go by the
        // id each step passes.
        bindPlayAction();
        bindPlayAction2();
        bindSearchBackwardAction();
        bindCueAction();
        bindEncueAction();
        bindSearchForwardAction();
        bindSearchBackwardAction();
        bindJogAction();
        bindTrackForwardAction();
        bindTrackBackwardAction();
        bindPitchUpAction();
        bindPitchDownAction();
        bindCutoffAction();
        bindFlangerAction();
        bindResonanceAction();
        bindBrowseUpAction();
        bindBrowseDownAction();
        bindBrowseSelectAction();
        bindBrowseBackAction();
        registerPlaylistScrollAction();
        registerFolderScrollAction();
        registerPlaylistLoadAction();
        registerPlayer1FocusAction();
        registerPlayer2FocusAction();
        registerSwitchPitchTimeAction();
        registerFlangerFocusAction();
        registerCutoffFocusAction();
        registerResonanceFocusAction();
        registerEffectsOnOffAction();
        registerControlEffectsAction();
        registerTimeModeAction();
        registerSingleTrackAction();
        registerCuepointActions();
        bindSyncAction();
        putAction(ActionIds.ACTION_SP_DIRECT_PLAY, createDirectPlayAction());
        putAction(ActionIds.ACTION_SP_DIRECT_PLAY2, createDirectPlayAction2());
        bindLoopActions();
        registerSwitchPitchTimeAction();
        bindCueSaveAction();
        bindPitchTimeRangeAction();
        registerTreeTableAction();
        registerBackKeyAction();
        registerKnobModeAction();
        registerBpmDisplayAction();
        registerKnobAction();
        registerKnobClickAction();
        registerPlaylistFileAction();
        sendIdentityRequest();
        registerJogPressedAction();
        registerOpenCloseGroupAction();
        computeScratchSteps();
        registerFunctionKeysAction();
        registerJogModeAction();
        bindLoadTrackActions();
        bindPlaylistActions();
        registerFunctionKeysAction();
        bindHeadphoneActions();
        bindChannelVolumeActions();
        bindGainActions();
        bindEqualizerActions();
        bindFilterActions();
        bindFaderCurveActions();
        bindKeyLockAction();
        bindSamplerActions();
        bindRecordingActions();
        bindBrakeAction();
        bindReverseAction();
        bindScratchAction();
        bindHotCueActions();
        bindBeatJumpActions();
        bindLoopSizeActions();
        bindQuantizeAction();
        bindMasterActions();
        bindMonitorActions();
        bindArchiveActions();
        bindAutomixActions();

    }

    private void registerFunctionKeysAction() {
        JogSwitchHandler functionKeys = new JogSwitchHandler(this);
        putAction(MidiActionId.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE, functionKeys);

    }

    /** The function keys switch (JogSwitchHandler): see toggleFunctionKeysMode. */
    final void toggleJogSwitch(int deckId) {
        toggleFunctionKeysMode(deckId);
    }

    /** Jog mode 0 on a playing deck: the scratch accumulator (accumulateScratch). */
    final void handleJogVinyl(int deckId, MidiStroke stroke) {
        accumulateScratch(deckId, stroke);
    }

    /** Jog mode 1 on a playing deck: seeking (onJogSeek). */
    final void handleJogSeek(int deckId, MidiStroke stroke) {
        onJogSeek(deckId, stroke);
    }

    /** An idle or stopped deck: the default jog handling of every deck controller (handleJogwheel). */
    final void handleJogDefault(int deckId, MidiStroke stroke) {
        handleJogwheel(deckId, stroke);
    }

    /**
     * Toggle Function Keys from MidiLoad to Split Mode
     */
    private void toggleFunctionKeysMode(int deckId) {
        // Swaps mode 0 and mode 1 in the console preferences. Any other stored value is left as it
        // is, so the key has no effect for it.
        int state = translator.getFunctionKeysMode(deckId);
        switch (state) {
            case 0:
                translator.setFunctionKeysMode(deckId, 1);
                break;
            case 1:
                translator.setFunctionKeysMode(deckId, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Start search forward action.
     */
    @Override
    protected final void bindSearchForwardAction() {
        TimerStartStopHandler searchf = new
                TimerStartStopHandler(this);
        actionMap.put(ActionIds.ACTION_SP_SEARCH_FORWARD, searchf);
    }

    /**
     * Start search backward action.
     */
    @Override
    protected final void bindSearchBackwardAction() {
        TimerToggleHandler searchb =
                new TimerToggleHandler(this);
        actionMap.put(ActionIds.ACTION_SP_SEARCH_BACKWARD, searchb);
	}

	// JOGWHEEL
    @Override
    protected final void bindJogAction() {
        JogDispatchHandler jogDispatch = new JogDispatchHandler(this);
        putAction(ActionIds.ACTION_SP_JOGWHEEL, jogDispatch);
    }

    @Override
    protected final void accumulateScratch(int deckId, MidiStroke stroke) {
        // Strokes carry a relative value around 64: 70 adds 6 to scratchAccumulator, 58 also adds
        // 6, and 64 adds 0. Both directions add to the same sum, and onJogSeek uses the same field
        // as its stroke counter.
        int amount = stroke.getShortMessage().getData2();
        boolean up;
        if (amount > 64) {
            up = true;
            scratchAccumulator += (amount - 64);
        } else {
            up = false;
            scratchAccumulator += (64 - amount);
        }
        // Once the sum reaches scratchThreshold (200 as set in the constructor), it is reset and
        // one runnable is queued on the Swing event thread. The direction of the stroke that
        // crossed the threshold picks DeckStartRunnable or DeckPlayRunnable. Example: 34 strokes
        // of 70 reach 204 and fire once.
        if (scratchAccumulator >= scratchThreshold) {
            scratchAccumulator = 0;
            if (up) {
                SwingUtilities.invokeLater(new DeckStartRunnable(this, deckId));
            } else {
                SwingUtilities.invokeLater(new DeckPlayRunnable(this, deckId));
            }
        }
    }

    /**
     * Seeks in steps of 0.2 after every tenth jog stroke.
     */
    @Override
    protected synchronized final void onJogSeek(int deckId, MidiStroke stroke) {
        // scratchAccumulator counts strokes here: the first nine return at once, and the tenth
        // resets the count and starts one LoadWorker. That tenth stroke's data2 picks the step, so
        // 66 gives +0.2 and 64 or less gives -0.2.
        int data2 = stroke.getData2();
        double direction = 0.2;
        final SoundPlayerPanel deck = getDeck(deckId);
        scratchAccumulator++;
        if (scratchAccumulator < 10) {
            return;
        }
        scratchAccumulator = 0;
        if (data2 > 64) {
            direction *= 1;
        } else {
            direction *= -1;
        }
        LoadWorker lw = new LoadWorker(this, deck, direction);
        lw.execute();
    }

    /**
     * Adapt pitch depending on the electric jog wheel (surface) value.
     */
    @Override
    protected synchronized final void onJogBend(int deckId, MidiStroke stroke) {
        // The deck's cue timer is stopped before the pitch is computed and started again
        // afterwards, so each jog stroke restarts its delay.
        int value = stroke.getShortMessage().getData2();
        double newPitch;
        javax.swing.Timer cueTimer = cueTimers[deckId - 1];
        if (cueTimer.isRunning()) {
            cueTimer.stop();
        }
        SoundPlayerPanel deck = getDeck(deckId);
        // The deck pitch is shifted by 100 before the bend is applied, and pitchOffset is added or
        // subtracted along with the bend.
        double deckPitch = deck.getPitchValue() + 100.0;
        if (value > 64) {
            // Integer division maps the upper half to 0..50, so 65 gives 0 and 127 gives 62 * 50 /
            // 62 = 50; the lower half maps 64 to 0 and 0 to 50. Example: deck pitch 2.0,
            // pitchOffset 0 and value 96 give 31 * 50 / 62 = 25 and a new pitch of 127.0.
            int bend = ((((value - 65) * 50) / 62));
            newPitch = deckPitch + pitchOffset + bend;
        } else {
            int bend = ((((64 - value) * 50) / 64));
            newPitch = deckPitch - pitchOffset - bend;
        }
        cueTimer.start();
        int switchState = 0;
        // With the always-pitch-mode preference on, switchState stays 0 and the jog always changes
        // the pitch. Otherwise a snap switch state of 1 sends the value to setTimeStretch instead.
        if (!(MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())) {
            switchState = deck.getPitchSwitchButton().getSwitchState();
        }
        if (switchState == 1) {
            deck.getPlayer().setTimeStretch(newPitch);
        } else {
            deck.getPlayer().setPitch(newPitch);
        }
    }

    private void bindPitchUpAction() {
        PitchJogHandler pitchUp = new PitchJogHandler(this);
        putAction(ActionIds.ACTION_SP_PITCH_VALUE_UP, pitchUp);
    }

    private void bindPitchDownAction() {
        CueAdvanceHandler pitchDown = new CueAdvanceHandler(this);
        putAction(ActionIds.ACTION_SP_PITCH_VALUE_DOWN, pitchDown);
    }

    @Override
    protected final void bindCutoffAction() {
        FaderMoveHandler cutOff = new FaderMoveHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_CUTOFF, cutOff);
    }

    @Override
    protected final void bindFlangerAction() {
        FilterMoveHandler flanger = new FilterMoveHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_FLANGER, flanger);
    }

    @Override
    protected final void bindResonanceAction() {
        TempoMoveHandler resonance = new TempoMoveHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE, resonance);
    }

    private void registerPlaylistScrollAction() {
        BrowseHandler playlistScroll = new BrowseHandler(this);
        actionMap.put(ActionIds.ACTION_PL_SCROLL, playlistScroll);
    }

    private void registerFolderScrollAction() {
        FaderRouteHandler folderScroll = new FaderRouteHandler(this);
        actionMap.put(MidiActionId.ACTION_FA_SCROLL, folderScroll);
    }

    private void registerPlaylistLoadAction() {
        CueTriggerHandler playListload = new CueTriggerHandler(this);
        actionMap.put(ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, playListload);
    }

    private void registerPlayer1FocusAction() {
        putAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new SeekForwardHandler(this));
    }

    private void registerPlayer2FocusAction() {
        putAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new SeekEndHandler(this));
    }

    private void registerFlangerFocusAction() {
        TrackSelectHandler flangerFocus = new TrackSelectHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_SET_FOCUS_TO_FLANGER, flangerFocus);
    }

    /**
     * Re-reads the section's selected effect and effect control for deck 1 or 2 before redrawing.
     * Any other deck id keeps the stored models but still sends the display strokes.
     */
    public final void refreshEffectKnobs(int deckId) {
        if (deckId == 1) {
            leftPlayerModel = MixerPanel2.getInstance().getLeftSection().getSelectedEffect();
            leftPitchControl = MixerPanel2.getInstance().getLeftSection().getEffectControl();
        } else if (deckId == 2) {
            rightPlayerModel = MixerPanel2.getInstance().getRightSection().getSelectedEffect();
            rightPitchControl = MixerPanel2.getInstance().getRightSection().getEffectControl();
        }
        refreshEffectKnobsDisplay(deckId);
    }

    public final void refreshEffectKnobsDisplay(int deckId) {
        // Clears the three effect lights 0xC, 0xE and 0x10 with 0x4B, then lights at most one of
        // them with 0x4A: 0xC for a flanger, 0xE for a cutoff and 0x10 for a resonance model. A
        // model of none of these types leaves all three dark.
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4B, 0xC);
        sendMidiStroke(stroke);
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4B, 0xE);
        sendMidiStroke(stroke);
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4B, 0x10);
        sendMidiStroke(stroke);
        // && binds tighter than ||, so this condition reads as deck 1 with a left flanger or deck
        // 2 with a right flanger, despite how the parentheses are placed.
        if ((deckId == 1 && (leftPlayerModel instanceof FlangerKnob)) || (deckId == 2) && (rightPlayerModel instanceof FlangerKnob)) {
            stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4A, 0xC);
            sendMidiStroke(stroke);
        } else if (((deckId == 1) && (leftPlayerModel instanceof CutoffKnob)) || (deckId == 2 && (rightPlayerModel instanceof CutoffKnob))) {
            stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4A, 0xE);
            sendMidiStroke(stroke);
        } else if (((deckId == 1) && (leftPlayerModel instanceof ResonanceKnob)) || ((deckId == 2) && (rightPlayerModel instanceof ResonanceKnob))) {
            stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4A, 0x10);
            sendMidiStroke(stroke);
        }
    }

    private void registerCutoffFocusAction() {
        PitchReadHandler cutoffFocus = new PitchReadHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_SET_FOCUS_TO_CUTOFF, cutoffFocus);
    }

    private void registerResonanceFocusAction() {
        PitchRefreshHandler resonanceFocus = new PitchRefreshHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_SET_FOCUS_TO_RESONANCE, resonanceFocus);
    }

    private void registerEffectsOnOffAction() {
        PitchToggleHandler effects = new PitchToggleHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_ONOFF, effects);
    }

    private void registerControlEffectsAction() {
        PitchJogHandler controlEffects = new PitchJogHandler(this);
        actionMap.put(ActionIds.ACTION_MIXER_CONTROL_EFFECTS, controlEffects);

    }

    private void registerJogModeAction() {
        JogModeCycleHandler jogMode = new JogModeCycleHandler(this);
        actionMap.put(MidiActionId.ACTION_MIDI_JOG_MODE, jogMode);
    }

    public final void refreshJogMode(int deckId) {
        // Jog mode 0 maps to LED pattern 2, mode 1 to pattern 1 and mode 2 to pattern 0. So mode 0
        // lights 0x6, mode 1 lights 0x5 and mode 2 leaves both dark; any other mode sends nothing.
        int mode = translator.getJogMode(deckId);
        switch (mode) {
            case 0:
                setJogLeds(deckId, 2);
                break;
            case 1:
                setJogLeds(deckId, 1);
                break;
            case 2:
                setJogLeds(deckId, 0);
                break;
            default:
                break;
        }

    }

    /** Redraws the jog LEDs of the deck for its current jog mode (see refreshJogMode). */
    final void setJogLeds(int deckId) {
        refreshJogMode(deckId);
    }

    /**
     * Pattern 0 clears 0x5 and 0x6, pattern 1 clears 0x6 and lights 0x5, and pattern 2 clears 0x5
     * and lights 0x6.
     */
    private void setJogLeds(int deckId, int mode) {
        MidiStroke stroke = new MidiStroke();
        switch (mode) {
            case 0:
                stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4B, 0x5);
                sendMidiStroke(stroke);
                stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4B, 0x6);
                sendMidiStroke(stroke);
                break;
            case 1:
                stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4B, 0x6);
                sendMidiStroke(stroke);
                stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4A, 0x5);
                sendMidiStroke(stroke);
                break;
            case 2:
                stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4B, 0x5);
                sendMidiStroke(stroke);
                stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, 0x4A, 0x6);
                sendMidiStroke(stroke);
                break;
            default:
                break;
        }
    }

    private void registerTimeModeAction() {
        TimeModeToggleHandler timeMode = new TimeModeToggleHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_TIME_MODE, timeMode);
    }

    private void registerSingleTrackAction() {
        singleTrackAction = new ListItemActivateHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_SWITCH_SINGLE_TRACK, singleTrackAction);
    }

    @Override
    protected final void registerCuepointActions() {

        DeckSetZeroHandler cue1 = new DeckSetZeroHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_LOAD_CUEPOINT_1, cue1);

        DeckSetOneHandler cue2 = new DeckSetOneHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_LOAD_CUEPOINT_2, cue2);

        DeckSetTwoHandler cue3 = new DeckSetTwoHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_LOAD_CUEPOINT_3, cue3);

        DeckSetThreeHandler cue4 = new DeckSetThreeHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_LOAD_CUEPOINT_4, cue4);

        DeckSetFourHandler cue5 = new DeckSetFourHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_LOAD_CUEPOINT_5, cue5);

        DeckSetFiveHandler cue6 = new DeckSetFiveHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_LOAD_CUEPOINT_6, cue6);
    }

    /** The cue point keys: store or load the cue point (see saveOrLoadCue). */
    final void setDeckNumber(int deckId, int cueId) {
        saveOrLoadCue(deckId, cueId);
    }

    /**
     * Saves the cue point when cue save mode is enabled (and then disables it), otherwise loads it.
     */
    protected final void saveOrLoadCue(int deckId, int cueId) {
        SoundPlayerPanel deck = getDeck(deckId);
        if (SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deckId)) {
            deck.saveCuePoint(cueId);
            SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deckId, false);
        } else {
            deck.loadCuePoint(cueId);
        }
    }

    /**
     * All five keys are cleared first, so a deck without a track, or with a null file map, ends
     * with every function key LED dark. Otherwise each key of the track's archive file map is a
     * zero-based file number and lights key number + 1: file 0 lights key 1 and file 2 lights key
     * 3.
     */
    private void refreshFunctionKeyLeds(int deckId) {
        setFunctionKeyLed(deckId, 1, false, false);
        setFunctionKeyLed(deckId, 2, false, false);
        setFunctionKeyLed(deckId, 3, false, false);
        setFunctionKeyLed(deckId, 4, false, false);
        setFunctionKeyLed(deckId, 5, false, false);
        final SoundPlayerPanel player = getDeck(deckId);
        Track track = player.getTrack();
        if (track == null) {
            return;
        }
        final HashMap filesOfTrack = FileArchive.getInstance().getFilesOfTrack(track);
        if (filesOfTrack != null) {
            // The raw HashMap's key set is cast to Set<Integer>. A file number of 5 or more lands
            // past key 5; for example, 5 gives key 6 and light 0x1B.
            for (Integer fileNumber : (Set<Integer>) filesOfTrack.keySet()) {
                setFunctionKeyLed(deckId, fileNumber.intValue() + 1, true, false);
            }
        }
    }

    private void registerSwitchPitchTimeAction() {
        ButtonClickHandler switchPitchTime = new ButtonClickHandler(this);
        actionMap.put(ActionIds.ACTION_SP_SWITCH_PITCH_TIME, switchPitchTime);
    }

    private void bindCueSaveAction() {
        CueSaveModeHandler cueSave = new CueSaveModeHandler(this);
        putAction(ActionIds.ACTION_SP_ENABLE_CUE_SAVE_MODE, cueSave);
    }

    private void bindPitchTimeRangeAction() {
        SwitchPitchTimeHandler pitchTimeRange = new SwitchPitchTimeHandler(this);
        putAction(MidiActionId.ACTION_PITCH_TIME_OR_RANGE, pitchTimeRange);
    }

    private void registerTreeModeAction() {
        SetTreeModeAboveThreshold treeMode = new SetTreeModeAboveThreshold(this);
        actionMap.put(MidiActionId.ACTION_FA_ENABLE_TREE_MODE, treeMode);
    }

    private void registerTreeTableAction() {
        ToggleTreeModeAboveThreshold treeTable = new ToggleTreeModeAboveThreshold(this);
        // toggle between Tree and Table
        actionMap.put(MidiActionId.ACTION_FA_SWITCH_TREE_TABLE_MODE, treeTable);
    }

    private void registerBackKeyAction() {
        BackKeyStateHandler keyState = new BackKeyStateHandler(this);
        actionMap.put(MidiActionId.ACTION_BACK_KEY_STATE, keyState);

    }

    private void registerKnobModeAction() {
        CycleKnobModeHandler knobMode = new CycleKnobModeHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_SWITCH_KNOB_MODE, knobMode);
    }

    private void registerBpmDisplayAction() {
        bpmDisplayAction = new ToggleBpmDisplayHandler(this);
        actionMap.put(MidiActionId.ACTION_SP_SHOW_BPM_IN_DISPLAY, bpmDisplayAction);
    }

    private void registerKnobAction() {
        KnobModeDispatcher knobAction = new KnobModeDispatcher(this);
        putAction(MidiActionId.ACTION_MIDI_KNOB, knobAction);
    }

    private void registerKnobClickAction() {
        KnobModeDispatcherWithTimer knobClickAction = new KnobModeDispatcherWithTimer(this);
        putAction(MidiActionId.ACTION_MIDI_KNOB_CLICK, knobClickAction);
    }

    private void registerPlaylistFileAction() {
        ScrollTreeHandler playListLoad = new ScrollTreeHandler(this);
        actionMap.put(MidiActionId.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE, playListLoad);
    }

    /**
     * Registers an InvokeRefreshHandler under ACTION_FA_ADD_TO_PLAYLIST; no MIDI message is sent
     * here.
     */
    private void sendIdentityRequest() {
        InvokeRefreshHandler identity = new InvokeRefreshHandler(this);
        putAction(ActionIds.ACTION_FA_ADD_TO_PLAYLIST, identity);
    }

    @Override
    public final void registerJogPressedAction() {
        jogPressedAction = new FeatureToggleHandler(this);
        putAction(MidiActionId.ACTION_SP_JOGWHEEL_PRESSED, jogPressedAction);
    }

    public final void setJogTouchLed(int deckId, boolean sensor, boolean jogTouched) {
        // A true sensor sends 0x4A and a false one 0x4B, both for light 0x3B; the effect and jog
        // LED methods above use the same pair.
        int controlValue = 0x4A;
        if (sensor == false) {
            controlValue = 0x4B;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0x3B);
        this.sendMidiStroke(stroke);
    }

    private void registerOpenCloseGroupAction() {
        ShowTreeAction openGroup = new ShowTreeAction(this);
        actionMap.put(ActionIds.ACTION_FA_OPEN_OR_CLOSE_SELECTED_GROUP, openGroup);
    }

    /**
     * Registers a TimeModeHandler under ACTION_SP_TIME_BUTTON; the scratch step count stays as the
     * constructor set it.
     */
    private void computeScratchSteps() {
        TimeModeHandler computeSteps = new TimeModeHandler(this);
        putAction(MidiActionId.ACTION_SP_TIME_BUTTON, computeSteps);
    }

    private void setBpmSearchLed(int deckId, boolean state) {
        int controlValue = 77;
        if (state == false) {
            controlValue = 78;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0x4);
        sendMidiStroke(stroke);
    }

    /**
     * To set Pitch Mode To Be On or Off
     */
    private void setPitchModeLed(int deckId, boolean state) {
        int controlValue = 77;
        if (state == false) {
            controlValue = 78;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0x14);
        sendMidiStroke(stroke);
    }

    private void setPitchRangeLed(int deckId, boolean state) {
        int controlValue = 77;
        if (state == false) {
            controlValue = 78;
        }
        MidiStroke stroke = new MidiStroke();
        stroke.setMidiValues(deckId - 1, MidiMessageType.CONTROL_CHANGE.status, controlValue, 0x5);
        sendMidiStroke(stroke);
    }

    private synchronized void handleJogTime(int deckId, MidiStroke stroke) {
        // Gap since the previous applied stroke, in the units of stroke.getTime(). A gap of 0
        // returns without any change, not even to lastJogStrokeTime.
        double timeBetweenBends = (stroke.getTime() - lastJogStrokeTime);
        if (timeBetweenBends == 0) {
            return;
        }
        // The first 1000 of the gap are dropped and the rest is clamped to 0..JOG_TIMEOUT, so
        // faster turning gives larger steps. A gap of 1000 or less gives (1 - 0) * 5 = 5 steps,
        // 3500 gives (1 - 0.5) * 5 = 2.5, truncated to 2, and 6000 or more gives 0.
        timeBetweenBends -= 1000.0;
        if (timeBetweenBends > JOG_TIMEOUT) {
            timeBetweenBends = JOG_TIMEOUT;
        }
        if (timeBetweenBends < 0) {
            timeBetweenBends = 0;
        }
        javax.swing.Timer cueTimer = cueTimers[deckId - 1];
        // The cue timer is stopped here and started again after the pitch is computed, as in
        // onJogBend.
        if (cueTimer.isRunning()) {
            cueTimer.stop();
        }
        int value = stroke.getData2();
        SoundPlayerPanel deck = getDeck(deckId);
        double deckPitch = deck.getPitchValue() + 100.0;
        int pitchValue = (int) ((1.0 - (timeBetweenBends / JOG_TIMEOUT)) * scratchMaxSteps);
        if (value > 64) {
            deckPitch = deckPitch + pitchOffset + pitchValue;
        } else {
            deckPitch = deckPitch - pitchOffset - pitchValue;
        }
        cueTimer.start();
        int switchState = 0;
        if (!(MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())) {
            switchState = deck.getPitchSwitchButton().getSwitchState();
        }
        if (switchState == 1) {
            deck.getPlayer().setTimeStretch(deckPitch);
        } else {
            deck.getPlayer().setPitch(deckPitch);
        }
        // Recorded only after a stroke has been applied, so the next gap is measured from this
        // stroke.
        lastJogStrokeTime = stroke.getTime();
    }

    private synchronized void handleJogPitch(int deckId, MidiStroke stroke) {
        int value = stroke.getShortMessage().getData2();
        double newPitch = 0;
        javax.swing.Timer cueTimer = cueTimers[deckId - 1];
        if (cueTimer.isRunning()) {
            cueTimer.stop();
        }
        SoundPlayerPanel deck = getDeck(deckId);
        double deckPitch = deck.getPitchValue();

        if (value > 64) {
            int bend = (((value - 65) * 350) / 64);
            newPitch = bend;
        } else {
            int bend = ((((64 - value) * 50) / 64));
            newPitch = newPitch - pitchOffset - bend;
        }
        int switchState = 0;
        if (!(MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())) {
            switchState = deck.getPitchSwitchButton().getSwitchState();
        }
        if (switchState == 1) {
            deck.getPlayer().setTimeStretch(newPitch);
        } else {
            deck.getPlayer().setPitch(newPitch);
        }
    }

    private synchronized void handleJogTimeLimited(int deckId, MidiStroke stroke) {
        // The first stroke after construction sets lastBendTime to its own time, so its delay is 0
        // and it gets the full step count.
        if (lastBendTime == -1) {
            lastBendTime = stroke.getTime();
        }
        if (cueTimers[deckId - 1].isRunning()) {
            cueTimers[deckId - 1].stop();
        }
        int value = stroke.getData2();
        SoundPlayerPanel deck = getDeck(deckId);
        double newPitch = 0;
        double deckPitch = deck.getPitchValue() + 100;
        // Delay since the previous bend, clamped to 0..10000; a time earlier than the last bend
        // counts as 0.
        long delay = (stroke.getTime() - lastBendTime);
        if (delay > 10000) {
            delay = 10000;
        }
        if (delay <= 0) {
            delay = 0;
        }
        // Integer arithmetic: with scratchMaxSteps 5 the divisor is 2000, so delay 0 gives 5
        // steps, 4500 gives 5500 / 2000 = 2 and 10000 gives 0. scratchMaxSteps must stay between 1
        // and 10000 so that the divisor 10000 / scratchMaxSteps is not zero.
        int pitchValue = (int) ((10000 - delay) / (10000 / scratchMaxSteps));

        if (value > 64) {
            newPitch = deckPitch + pitchOffset + pitchValue;
        } else {
            newPitch = deckPitch - pitchOffset - pitchValue;
        }
        cueTimers[deckId - 1].start();
        // Unlike onJogBend and handleJogTime, this method does not read the pitch switch state;
        // the result goes to setPitch.
        deck.getPlayer().setPitch(newPitch);
        lastBendTime = stroke.getTime();
    }

    private void startupLedSequence() {
        // Cancels both deck time timers first, so their LCD tasks stop writing during the
        // sequence; startLcdTimers creates new ones later.
        if (leftTimeTimer != null) {
            leftTimeTimer.cancel();
            leftTimeTimer.purge();
        }
        if (rightTimeTimer != null) {
            rightTimeTimer.cancel();
            rightTimeTimer.purge();
        }
        MidiStroke stroke = new MidiStroke();
        for (int deckId = 0; deckId < 2; deckId++) {
//			For Small Lights
            for (int i = 2; i <= 61; i++) {
                stroke.setMidiValues(deckId, MidiMessageType.CONTROL_CHANGE.status, 0x4B, i);
                sendMidiStroke(stroke);
            }
//			For Big Lights
            for (int i = 1; i <= 65; i++) {
                stroke.setMidiValues(deckId, MidiMessageType.CONTROL_CHANGE.status, 0x4E, i);
                sendMidiStroke(stroke);
            }
        }
        // Shows the userName field of a new SystemInfo on both scrolling lines, then pauses the
        // calling thread for two seconds.
        SystemInfo cSystemInfo = new SystemInfo();
        DenonLcdWriter.getInstance().showScrolling(1, cSystemInfo.userName);
        DenonLcdWriter.getInstance().showScrolling(2, cSystemInfo.userName);
        DenonLcdWriter.getInstance().clearTime(1);
        DenonLcdWriter.getInstance().clearTime(2);
        DenonLcdWriter.getInstance().clearLevel(1);
        DenonLcdWriter.getInstance().clearLevel(2);
        DenonLcdWriter.getInstance().clearNumber(1);
        DenonLcdWriter.getInstance().clearNumber(2);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    private void showPoweredBy() {
        // Runs the same clearing loop and start text as the beginning of refreshButtonLights, but
        // without the pause or the state replay, and it leaves the deck time timers alone.
        MidiStroke stroke = new MidiStroke();
        for (int deckId = 0; deckId < 2; deckId++) {
//			For Small Lights
            for (int i = 2; i <= 61; i++) {
                stroke.setMidiValues(deckId, MidiMessageType.CONTROL_CHANGE.status, 0x4B, i);
                sendMidiStroke(stroke);
            }
//			For Big Lights
            for (int i = 1; i <= 65; i++) {
                stroke.setMidiValues(deckId, MidiMessageType.CONTROL_CHANGE.status, 0x4E, i);
                sendMidiStroke(stroke);
            }
        }
        new SystemInfo();
        DenonLcdWriter.getInstance().showTicker(1, "powered by");
        DenonLcdWriter.getInstance().showTicker(2, "powered by");
        DenonLcdWriter.getInstance().showScrolling(1, "MixConsole");
        DenonLcdWriter.getInstance().showScrolling(2, "MixConsole");

        DenonLcdWriter.getInstance().clearTime(1);
        DenonLcdWriter.getInstance().clearTime(2);
        DenonLcdWriter.getInstance().clearLevel(1);
        DenonLcdWriter.getInstance().clearLevel(2);
        DenonLcdWriter.getInstance().clearNumber(1);
        DenonLcdWriter.getInstance().clearNumber(2);
    }

    private void startLcdTimers(boolean leftState, boolean rightState) {
        // A cancelled java.util.Timer cannot schedule again, and a TimerTask cannot be scheduled
        // twice, so each start cancels the old task and timer and creates both anew, which also
        // starts a new timer thread. The task runs at once and then every 100 ms, with each period
        // counted from the previous run.
        if (leftState) {
            if (leftLcdTask != null) {
                leftLcdTask.cancel();
            }
            if (leftTimeTimer != null) {
                leftTimeTimer.cancel();
                leftTimeTimer.purge();
            }
            leftLcdTask = new LoopOutHandlerTask(this);
            leftTimeTimer = new Timer("Denon-lcdTimeRefreshTimer1");
            leftTimeTimer.schedule(leftLcdTask, 0, 100);
        }
        if (rightState) {
            if (rightLcdTask != null) {
                rightLcdTask.cancel();
            }
            // On the right side the new task is created before the old timer is cancelled. The
            // order makes no difference, because the task is scheduled only on the new timer.
            rightLcdTask = new ResetDeckFlagTaskTwo(this);
            if (rightTimeTimer != null) {
                rightTimeTimer.cancel();
                rightTimeTimer.purge();
            }
            rightTimeTimer = new Timer("Denon-lcdTimeRefreshTimer2");
            rightTimeTimer.schedule(rightLcdTask, 0, 100);
        }
    }

    private void stopLcdTimers(boolean leftState, boolean rightState) {
        // Cancelling a timer stops its task as well. The cancelled timer stays in its field until
        // startLcdTimers replaces it, and java.util.Timer.cancel has no further effect when called
        // again.
        if (leftState) {
            if (leftTimeTimer != null) {
                leftTimeTimer.cancel();
                leftTimeTimer.purge();
            }
        }
        if (rightState) {
            if (rightTimeTimer != null) {
                rightTimeTimer.cancel();
                rightTimeTimer.purge();
            }
        }
    }

    /**
     * Tells a short press of the pitch time/range key from a long one. Note on schedules
     * DelayedPitchRangeTask on a fresh Timer 500 ms later. On note off, if the task has not yet
     * fired, the timer is cancelled and the press goes to the ACTION_SP_SWITCH_PITCH_TIME handler;
     * if it has fired, the range was already toggled and only the flag is reset.
     */
    static final class SwitchPitchTimeHandler extends MidiStrokeAction {
      final MidiDeckController controller;

      SwitchPitchTimeHandler(final MidiDeckController midiDeckController) {
        this.controller = midiDeckController;
      }

      public final void perform(final MidiStroke midiStroke, final int deckNumber) {
        if (midiStroke.getComand() == MidiKeymap.STATUS_NOTE_ON) {
          final DelayedPitchRangeTask task = new DelayedPitchRangeTask(this,
              deckNumber,
              midiStroke);
          this.controller.pitchHoldTimer = new Timer();
          // Example: a release after 200 ms cancels this task and performs the pitch/time switch,
          // while a release after 700 ms finds the flag set by the task and does nothing more.
          this.controller.pitchHoldTimer.schedule(task, 500L);
        } else if (midiStroke.getComand() == MidiKeymap.STATUS_NOTE_OFF) {
          if (!this.controller.padLedState[deckNumber - 1]) {
            // pitchHoldTimer holds the Timer from the latest note on, and cancelling it drops the
            // pending task.
            this.controller.pitchHoldTimer.cancel();
            this.controller.pitchHoldTimer.purge();
            final MidiStrokeAction action = (MidiStrokeAction) this.controller
                .getActionMap().get(ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
            // The note off stroke itself is passed on, with the same deck number.
            action.perform(midiStroke, deckNumber);
          }
          // Reset on every note off, so the next press starts out as a short one.
          this.controller.padLedState[deckNumber - 1] = false;
        }
      }
    }

    static final class CueSaveModeHandler extends MidiStrokeAction {
      private MidiDeckController controller;

      CueSaveModeHandler(final MidiDeckController midiDeckController) {
        this.controller = midiDeckController;
      }

      /**
       * Only values above midiCenterValue (63 here), that is 64 to 127, flip the cue save mode
       * preference; lower values change nothing. saveOrLoadCue turns the mode off again after one
       * save.
       */
      public final void perform(final MidiStroke midiStroke, final int deckNumber) {
        final int value = midiStroke.getData2();
        if (value > this.controller.midiCenterValue) {
          SystemPreferences.getInstance().sp_setCueSaveModeEnabled(deckNumber,
              !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(deckNumber));
        }
      }
    }

    /**
     * Runs when the pitch time/range key is held for 500 ms: marks the press as long and toggles
     * the pitch range.
     */
    static final class DelayedPitchRangeTask extends TimerTask {
        private SwitchPitchTimeHandler owner;
        private int deckNumber;
        private MidiStroke stroke;

        DelayedPitchRangeTask(final SwitchPitchTimeHandler owner, final int deckNumber, final MidiStroke stroke) {
            this.owner = owner;
            this.deckNumber = deckNumber;
            this.stroke = stroke;
        }

        @Override
        public final void run() {
            // Set first, so the following note off is taken as the end of a long press.
            this.owner.controller.padLedState[this.deckNumber - 1] = true;
            // The range toggle action is looked up when the task runs, not when the key was
            // pressed.
            final MidiStrokeAction action = (MidiStrokeAction) this.owner.controller
                .getActionMap().get(ActionIds.ACTION_SP_TOGGLE_PITCHRANGE);
            // The note on stroke is changed in place: its data2 becomes midiCenterValue before it
            // is handed to the toggle action.
            this.stroke.setData2(this.owner.controller.midiCenterValue);
            action.perform(this.stroke, this.deckNumber);
        }
    }

    // The brake has no MIDI handler in any source (Synq2000Controller's is its own): nothing to bind.
    private void bindBrakeAction() {
    }

    /** Moves the selected track of the deck's playlist to the other deck's playlist. */
    private void bindPlaylistActions() {
        putAction(ActionIds.ACTION_PL_MOVE_SELECTED_FILES_TO_OTHER_PLAYLIST, new LoadTrackHandler(this));
    }

    /** The master group: the master volume (bindMasterVolumeAction). */
    protected final void bindMasterActions() {
        bindMasterVolumeAction();
    }

    /** A blinking button: the stroke's LED is sent with controller 76, the device's blink (74 lights, 75 clears). */
    final void blinkLed(MidiStroke stroke) {
        // A null stroke is ignored. The stroke keeps data1 76 after this call until
        // sendButtonState or the caller sets it again.
        if (stroke == null) {
            return;
        }
        stroke.setData1(76);
        sendMidiStroke(stroke);
    }

    /** The flanger focus key: the deck's effect knobs follow the section's selected effect (see refreshEffectKnobs). */
    final void refreshDeckModels(int deckId) {
        refreshEffectKnobs(deckId);
    }

    /** Lights (true) or clears the LED of the stroke, as the button listeners call it (sendButtonState). */
    final void setKnobLed(MidiStroke stroke, boolean on) {
        sendButtonState(stroke, on);
    }

    /**
     * The LEDs that follow the decks' pitch switch and loop-out buttons: the LED of the button's
     * stroke is lit only while the button is ON (OFF and BLINKING clear it), as SyncStateListener
     * does for the play button.
     */
    static class StrokeLedListener implements ObservableButtonListener {
        private final MidiDeckController controller;
        private final MidiStroke stroke;

        StrokeLedListener(MidiDeckController controller, MidiStroke stroke) {
            this.controller = controller;
            this.stroke = stroke;
        }

        public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
            // Only STATE_ON lights the LED and every other state clears it, through
            // sendButtonState's 74/75 rewrite of the stroke.
            controller.setKnobLed(stroke, state.equals(ObservableButtonState.STATE_ON));
        }
    }

    static final class FeatureSyncListenerJ extends StrokeLedListener {
        FeatureSyncListenerJ(MidiDeckController controller) {
            // Hands over the static syncStroke itself, not a copy, so the data1 rewrite in
            // sendButtonState lands on the class-wide field.
            super(controller, syncStroke);
        }
    }

    static final class FeatureSyncListenerK extends StrokeLedListener {
        FeatureSyncListenerK(MidiDeckController controller) {
            super(controller, loopInStroke);
        }
    }

    static final class FeatureSyncListenerL extends StrokeLedListener {
        FeatureSyncListenerL(MidiDeckController controller) {
            super(controller, loopOutStroke);
        }
    }

    static final class FeatureSyncListenerM extends StrokeLedListener {
        FeatureSyncListenerM(MidiDeckController controller) {
            super(controller, loopStroke);
        }
    }
}
