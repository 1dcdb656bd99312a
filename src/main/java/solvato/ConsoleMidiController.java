/*
 * Drives the TotalControl console. The constructor fills the inherited settings, bindActions maps
 * action ids to handler objects, and bindButtonListeners attaches listeners that echo player and
 * mixer button states to console LEDs through setLedState. refreshButtonLights first darkens every
 * LED with readMidiMode, then has each bound button notify its listeners again and lights the
 * stroke for the focused deck. bindButtonListeners must run before refreshButtonLights, which
 * dereferences the button fields it sets. The LED strokes are static, so every instance shares
 * them.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;
import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;

/**
 * ConsoleMidiController -- MIDI handler for the TotalControl console.
 *
 * Binds the console's MIDI actions and mirrors the state of the player and
 * mixer buttons to the console's LEDs.
 */
public final class ConsoleMidiController extends AbstractDeckController {

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke autoMixStroke;
   /**
    * bindButtonListeners gives this stroke the same channel, status and note as autoMixStroke, so
    * vinyl mode and auto mix drive a single LED. VinylModeListener2 chooses which of the two
    * states that LED shows.
    */
   MidiStroke vinylModeStroke;

    /**
     * The console's LEDs the button listeners drive. Sync, cue and filter light the notes of the
     * console's sync, cue and cut-off buttons; the notes of the other LEDs appear nowhere in the
     * sources, so they are left unset and setLedState skips them.
     */
    static MidiStroke LED_SYNC;
    static MidiStroke LED_CUE;
    static MidiStroke LED_FILTER;
    static MidiStroke LED_LOOP;
    static MidiStroke LED_ECHO;
    static MidiStroke LED_REVERB;
    static MidiStroke LED_DELAY;
    static MidiStroke LED_LOAD_LEFT;
    static MidiStroke LED_LOAD_RIGHT;
    static MidiStroke LED_PLAY_1;
    static MidiStroke LED_PLAY_2;
    static MidiStroke LED_CUE_1;
    static MidiStroke LED_CUE_2;

    /** The LED that mirrors the selection button (the crossfader's auto-mix toggle). */
    MidiStroke selectionLed;
    /**
     * After bindButtonListeners this is the same button object as automixToggle; before that it is
     * null.
     */
    javax.swing.AbstractButton selectionButton;
    /** Where the load buttons store the deck the next track is loaded to. */
    MidiPreferences_TotalControl loadPreferences;

    // The buttons whose state the console's LEDs mirror (see bindButtonListeners).
    private PlayButton player1PlayButton;
    private PlayButton player2PlayButton;
    private CueButton player1CueButton;
    private CueButton player2CueButton;
    private MixerPanel leftMixerSection;
    private MixerPanel rightMixerSection;
    private ObservableButton leftCutoffButton;
    private ObservableButton rightCutoffButton;
    private ObservableButton leftFlangerButton;
    private ObservableButton rightFlangerButton;
    private ObservableButton leftResonanceButton;
    private ObservableButton rightResonanceButton;
    private ObservableButton leftHighKillButton;
    private ObservableButton rightHighKillButton;
    private ObservableButton leftMidKillButton;
    private ObservableButton rightMidKillButton;
    private ObservableButton leftLowKillButton;
    private ObservableButton rightLowKillButton;
    private ObservableButton crossfaderLeftButton;
    private ObservableButton crossfaderRightButton;
    /**
     * Read by VinylModeListener2 when the control_auto_dj preference turns on. Its change listener
     * is added at the end of bindButtonListeners.
     */
    javax.swing.AbstractButton automixToggle;

    /** Lights (or darkens) the LED; an LED with no note known is left alone. */
    final void setLedState(MidiStroke led, boolean on) {
        // The button listeners rely on this early return to stay silent for LED_LOOP and the
        // UnsetLedListener subclasses, whose LED is null.
        if (led == null) {
            return;
        }
        sendButtonState(led, on);
    }

    /** The load LEDs show which deck the load buttons load to. */
    final void setLoadFlag(MidiStroke led, boolean on) {
        // Adds nothing over setLedState, so a null load LED is skipped in the same way.
        setLedState(led, on);
    }

    /**
     * The steps run in order: inherited settings and preferences are set, cue timers are started,
     * the preference listener is registered, button listeners are bound, then the LEDs and vinyl
     * state are sent to the console.
     */
    public ConsoleMidiController(Receiver receiver, int i) {
        super(receiver);
        // These are inherited settings fixed for this console: a scratch step limit of 15, a tempo
        // base of 125.0 BPM, and no smoothed scratch.
        this.scratchMaxSteps  = 15;
        this.tempoBaseBpm     = 125.0;
        // 64 is the middle of the 0..127 data range. Handlers compare data2 against it to split
        // values into an upper and a lower half.
        this.midiCenterValue  = 64;
        this.useSmoothedScratch = false;
        this.totalControlPrefs = MidiPreferences_TotalControl.getInstance();
        // loadPreferences and totalControlPrefs refer to the same singleton, so a value stored
        // through either one is seen through the other.
        this.loadPreferences = this.totalControlPrefs;
        super.initCueTimers();
        SystemPreferences.getInstance().addPreferencesChangeListener(new VinylModeListener2(this));
        this.bindButtonListeners();
        // This must follow bindButtonListeners, because it calls methods on the button fields that
        // method assigns and would throw a NullPointerException before them.
        this.refreshButtonLights();
        this.refreshVinylState();
    }

    /**
     * Turns a 7-bit relative value into a signed step: values below 64 stay as they are and the
     * rest count back from 128. For example, 3 gives 3, 127 gives -(128 - 127) = -1, and 64 gives
     * -64.
     */
    private static int toSignedData2(MidiStroke stroke) {
        int val = stroke.getData2();
        return (val < 64) ? val : -1 * (128 - val);
    }

    // ── Midi status / stroke constants ────────────────────────────────────────

    public static final MidiStroke loopInStroke  = new MidiStroke(0, MidiStatus.BUTTON, 58);
    public static final MidiStroke loopOutStroke = new MidiStroke(0, MidiStatus.BUTTON, 74);
    public static final MidiStroke cueStroke     = new MidiStroke(0, MidiStatus.BUTTON, 59);
    public static final MidiStroke syncStroke    = new MidiStroke(0, MidiStatus.BUTTON, 75);
    public static final MidiStroke tempoStroke   = new MidiStroke(0, MidiStatus.BUTTON, 82);
    public static final MidiStroke faderStartStroke = new MidiStroke(0, MidiStatus.BUTTON, 81);
    public static final MidiStroke keyLockStroke = new MidiStroke(0, MidiStatus.BUTTON, 80);

    public static final MidiStroke pitchResetStroke  = new MidiStroke(0, MidiStatus.BUTTON, 85);
    public static final MidiStroke jogScratchStroke  = new MidiStroke(0, MidiStatus.BUTTON, 84);
    public static final MidiStroke jogBendStroke     = new MidiStroke(0, MidiStatus.BUTTON, 83);

    public static final MidiStroke effectsOnStroke         = new MidiStroke(0, MidiStatus.BUTTON, 51);
    public static final MidiStroke effectsCutoffStroke     = new MidiStroke(0, MidiStatus.BUTTON, 49);
    public static final MidiStroke effectsResonanceStroke  = new MidiStroke(0, MidiStatus.BUTTON, 50);
    public static final MidiStroke eqHighStroke            = new MidiStroke(0, MidiStatus.BUTTON, 68);
    public static final MidiStroke eqMidStroke             = new MidiStroke(0, MidiStatus.BUTTON, 69);
    public static final MidiStroke eqLowStroke             = new MidiStroke(0, MidiStatus.BUTTON, 70);

    public static final MidiStroke browserUpStroke   = new MidiStroke(0, MidiStatus.BUTTON, 53);
    public static final MidiStroke browserDownStroke = new MidiStroke(0, MidiStatus.BUTTON, 64);
    public static final MidiStroke autoDjStroke      = new MidiStroke(0, MidiStatus.BUTTON, 63);
    public static final MidiStroke loopEnableStroke  = new MidiStroke(0, MidiStatus.BUTTON, 79);

    public static final MidiStroke gainStroke          = new MidiStroke(0, MidiStatus.BUTTON, 54);
    public static final MidiStroke monitorStroke       = new MidiStroke(0, MidiStatus.BUTTON, 65);
    public static final MidiStroke backToTopStroke     = new MidiStroke(0, MidiStatus.BUTTON, 52);
    public static final MidiStroke browserEnterStroke  = new MidiStroke(0, MidiStatus.BUTTON, 67);

    // The LEDs that light the notes of their buttons (see LED_SYNC).
    static {
        LED_SYNC = syncStroke;
        LED_CUE = cueStroke;
        LED_FILTER = effectsCutoffStroke;
    }

    // Strokes that are constructed but not kept.
    static {
        new MidiStroke(0, MidiStatus.BUTTON, 56);
        new MidiStroke(0, MidiStatus.BUTTON, 57);
        new MidiStroke(0, MidiStatus.BUTTON, 72);
        new MidiStroke(0, MidiStatus.BUTTON, 73);
        new MidiStroke(0, MidiStatus.BUTTON, 48);
        new MidiStroke(0, MidiStatus.BUTTON, 71);
        new MidiStroke(0, MidiStatus.BUTTON, 2);
        new MidiStroke(0, MidiStatus.BUTTON, 1);
        new MidiStroke(0, MidiStatus.BUTTON, 21);
        new MidiStroke(0, MidiStatus.BUTTON, 13);
        new MidiStroke(0, MidiStatus.BUTTON, 55);
        new MidiStroke(0, MidiStatus.BUTTON, 66);
    }

    /**
     * Set in the constructor to the TotalControl preferences singleton. VinylModeListener2 reads
     * isControlAutoDJ through this field.
     */
    protected MidiPreferences_TotalControl totalControlPrefs;

    private AbstractParameterSlider deck1;
    private AbstractParameterSlider deck2;

    /**
     * Assigned in bindButtonListeners and used without null checks in refreshButtonLights.
     */
    private LoopInButton   player1LoopInButton;
    private LoopInButton   player2LoopInButton;
    private LoopOutButton  player1LoopOutButton;
    private LoopOutButton  player2LoopOutButton;
    private PitchSwitchButton player1PitchSwitchButton;
    private PitchSwitchButton player2PitchSwitchButton;

    // ── Binding overrides ─────────────────────────────────────────────────────

    @Override
    protected final void bindJogWheel() {
        // Replaces the inherited jog-wheel binding with a JogWheelHandler4 that holds this
        // controller.
        bindAction(ActionIds.ACTION_SP_JOGWHEEL, new JogWheelHandler4(this));
    }

    @Override
    protected final void bindActions() {
        // Calls the inherited bind steps and inlines several bindings of its own. What a stroke
        // does is decided by the handler bound to the id, not by the id's name; for example,
        // ACTION_SP_PITCH_VALUE_UP goes to CueButtonHandler and the EQ kill ids go to the toggle
        // handlers.
        this.bindPlayActions();
        this.bindCueActions();
        this.bindStopActions();
        this.bindPitchFader();
        this.bindVolumeFaders();
        this.bindCrossfader();
        this.bindEqualizers();
        this.bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, new FlagToggleHandler(this));
        this.bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL,  new SecondFlagToggleHandler(this));
        this.bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL,  new SelectToggleHandler(this));
        this.bindSearchForwardAction();
        this.bindSearchBackwardAction();
        this.bindMonitor();
        this.bindJogWheel();
        this.bindPitchResetAction();
        this.bindSyncAction();
        this.bindAction(ActionIds.ACTION_SP_PITCH_VALUE_UP,   new CueButtonHandler(this));
        this.bindAction(ActionIds.ACTION_SP_PITCH_VALUE_DOWN, new PlayButtonHandler(this));
        this.bindLoopRangeIncrease();
        this.bindLoopRangeDecrease();
        this.bindLoopToggle();
        this.bindEffectsCutoff();
        this.bindEffectsFlanger();
        this.bindEffectsResonance();
        this.bindEffectsEcho();
        this.bindEffectsReverb();
        this.bindEffectsDelay();
        this.bindGain();
        this.bindLoopIn();
        this.bindLoopOut();
        this.bindSamplerActions();
        this.bindBrowserActions();
        this.bindAction(ActionIds.ACTION_PL_SCROLL, new JogDispatcher(this));
        // This entry is put straight into actionMap rather than passed to bindAction, like the
        // master volume and pitch switch entries below and the crossfader, effects, monitor and
        // gain entries in their own methods.
        this.actionMap.put(ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new WaitlistLoader(this));
        this.bindAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new LoadDeckOneHandler(this));
        this.bindAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new LoadDeckTwoHandler(this));
        this.actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, new MasterVolumeHandler5(this));
        this.actionMap.put(ActionIds.ACTION_SP_SWITCH_PITCH_TIME, new SwitchPitchTimeHandler2(this));
        this.bindPlayerLoadActions();
        this.bindPlayerEjectActions();
        this.bindLoopExitAction();
    }

    @Override
    protected final void bindLoopRangeDecrease() {
        this.bindAction(ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE, new LoopRangeHandler(this));
    }

    /**
     * Installs the same WaitlistLoader entry that bindActions puts inline.
     */
    private void bindPlaylistLoad() {
        this.actionMap.put(ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, new WaitlistLoader(this));
    }

    /**
     * Binds the same handler for player 1 focus that bindActions binds inline.
     */
    private void bindPlayer1Focus() {
        this.bindAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, new LoadDeckOneHandler(this));
    }

    /**
     * Binds the same handler for player 2 focus that bindActions binds inline.
     */
    private void bindPlayer2Focus() {
        this.bindAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, new LoadDeckTwoHandler(this));
    }

    /**
     * Puts the same master volume entry that bindActions puts inline.
     */
    private void bindMasterVolume() {
        this.actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, new MasterVolumeHandler5(this));
    }

    /**
     * Binds the same JogDispatcher for playlist scrolling that bindActions binds inline.
     */
    private void bindPlaylistScroll() {
        this.bindAction(ActionIds.ACTION_PL_SCROLL, new JogDispatcher(this));
    }

    @Override
    protected final void bindCrossfader() {
        this.actionMap.put(ActionIds.ACTION_MIXER_CROSSFADER, new FaderHandler2(this));
    }

    /**
     * Puts the same pitch/time switch entry that bindActions puts inline.
     */
    private void bindPitchSwitch() {
        this.actionMap.put(ActionIds.ACTION_SP_SWITCH_PITCH_TIME, new SwitchPitchTimeHandler2(this));
    }

    private void bindBackToTop() {
        this.bindAction(ActionIds.ACTION_SP_BACK_TO_TOP, new VolumeResetHandler2(this));
    }

    /**
     * Binds the three EQ kill ids to the same handlers that bindActions binds inline.
     */
    protected void bindEqKills() {
        this.bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, new FlagToggleHandler(this));
        this.bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL,  new SecondFlagToggleHandler(this));
        this.bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL,  new SelectToggleHandler(this));
    }

    @Override
    protected final void bindPitchFader() {
        this.bindAction(ActionIds.ACTION_SP_PITCH_FADER, new ButtonStateHandler(this));
    }

    @Override
    protected final void bindButtonListeners() {
        // Status 144 (0x90) is Note On for the first MIDI channel. With note 86 on both, the two
        // strokes address the same console LED.
        this.vinylModeStroke = new MidiStroke(0, 144, 86);
        this.autoMixStroke = new MidiStroke(0, 144, 86);
        // Both players are dereferenced straight away, so players 1 and 2 must exist before this
        // controller is built.
        SoundPlayerPanel playerPanel1 = DualSoundPlayer.getInstance().getPlayer(1);
        SoundPlayerPanel playerPanel2 = DualSoundPlayer.getInstance().getPlayer(2);
        // Each button is stored in a field before its listener is attached; refreshButtonLights
        // later calls notifyObservableButtonListeners on those fields.
        this.player1PlayButton = playerPanel1.getPlayButton();
        this.player1PlayButton.addObservableButtonListener(new P1PlayLedListener(this));
        this.player2PlayButton = playerPanel2.getPlayButton();
        this.player2PlayButton.addObservableButtonListener(new P2PlayLedListener(this));
        this.player1CueButton = playerPanel1.getCueButton();
        this.player1CueButton.addObservableButtonListener(new P1CueLedListener(this));
        this.player2CueButton = playerPanel2.getCueButton();
        this.player2CueButton.addObservableButtonListener(new P2CueLedListener(this));
        this.player1LoopInButton = playerPanel1.getLoopInButton();
        this.player1LoopInButton.addObservableButtonListener(new CueLedListenerCJ(this));
        this.player2LoopInButton = playerPanel2.getLoopInButton();
        this.player2LoopInButton.addObservableButtonListener(new CueLedListenerCK(this));
        this.player1LoopOutButton = playerPanel1.getLoopOutButton();
        this.player1LoopOutButton.addObservableButtonListener(new CueLedListenerCL(this));
        this.player2LoopOutButton = playerPanel2.getLoopOutButton();
        this.player2LoopOutButton.addObservableButtonListener(new CueLedListenerCM(this));
        // Both sides' cutoff, flanger and resonance buttons, both high kill buttons and the left
        // mid kill button get UnsetLedListener subclasses. Their LED is null, so none of them
        // sends anything.
        this.leftMixerSection  = MixerPanel2.getInstance().getLeftSection();
        this.rightMixerSection = MixerPanel2.getInstance().getRightSection();
        this.leftCutoffButton = this.leftMixerSection.getCutoffButton();
        this.leftCutoffButton.addObservableButtonListener(new LedListenerCT(this));
        this.rightCutoffButton = this.rightMixerSection.getCutoffButton();
        this.rightCutoffButton.addObservableButtonListener(new LedListenerCW(this));
        this.leftFlangerButton = this.leftMixerSection.getFlangerToggle();
        this.leftFlangerButton.addObservableButtonListener(new LedListenerCU(this));
        this.rightFlangerButton = this.rightMixerSection.getFlangerToggle();
        this.rightFlangerButton.addObservableButtonListener(new LedListenerCX(this));
        this.leftResonanceButton = this.leftMixerSection.getResonanceButton();
        this.leftResonanceButton.addObservableButtonListener(new LedListenerCV(this));
        this.rightResonanceButton = this.rightMixerSection.getResonanceButton();
        this.rightResonanceButton.addObservableButtonListener(new LedListenerCY(this));
        this.leftHighKillButton = this.leftMixerSection.getEqHighButton();
        this.leftHighKillButton.addObservableButtonListener(new LedListenerCP(this));
        this.rightHighKillButton = this.rightMixerSection.getEqHighButton();
        this.rightHighKillButton.addObservableButtonListener(new LedListenerCS(this));
        this.leftMidKillButton = this.leftMixerSection.getEqMidButton();
        this.leftMidKillButton.addObservableButtonListener(new LedListenerCO(this));
        this.rightMidKillButton = this.rightMixerSection.getEqMidButton();
        // From here on the listeners name their own LEDs. The left low kill lights LED_CUE through
        // CueStateListener, while the right low kill's LoopStateListener drives LED_LOOP, which
        // this class never sets.
        this.rightMidKillButton.addObservableButtonListener(new SyncStateListener2(this));
        this.leftLowKillButton = this.leftMixerSection.getEqLowButton();
        this.leftLowKillButton.addObservableButtonListener(new CueStateListener(this));
        this.rightLowKillButton = this.rightMixerSection.getEqLowButton();
        this.rightLowKillButton.addObservableButtonListener(new LoopStateListener(this));
        this.crossfaderLeftButton = MixerPanel2.getInstance().getCrossfaderSection().getLeftButton();
        this.crossfaderLeftButton.addObservableButtonListener(new FilterStateListener(this));
        this.crossfaderRightButton = MixerPanel2.getInstance().getCrossfaderSection().getRightButton();
        this.crossfaderRightButton.addObservableButtonListener(new EchoStateListener(this));
        this.player1PitchSwitchButton = playerPanel1.getPitchSwitchButton();
        this.player1PitchSwitchButton.addObservableButtonListener(new ReverbStateListener(this));
        this.player2PitchSwitchButton = playerPanel2.getPitchSwitchButton();
        this.player2PitchSwitchButton.addObservableButtonListener(new DelayStateListener(this));
        // selectionButton and automixToggle end up as the same button, and selectionLed becomes
        // autoMixStroke.
        this.automixToggle = MixerPanel2.getInstance().getCrossfaderSection().getFadingPanel().getAutomixToggle();
        this.selectionButton = this.automixToggle;
        this.selectionLed = this.autoMixStroke;
        // autoMixStroke was assigned a new stroke above, so this change listener is always added.
        if (this.autoMixStroke != null) {
            this.automixToggle.addChangeListener(new SelectionChangeListener(this));
        }
    }

    protected void bindPitchUp() {
        this.bindAction(ActionIds.ACTION_SP_PITCH_VALUE_UP, new CueButtonHandler(this));
    }

    protected void bindPitchDown() {
        this.bindAction(ActionIds.ACTION_SP_PITCH_VALUE_DOWN, new PlayButtonHandler(this));
    }

    @Override
    protected final void bindEffectsCutoff() {
        this.actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_CUTOFF, new PitchSliderHandler2(this));
    }

    @Override
    protected final void bindEffectsResonance() {
        this.actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE, new TempoSliderHandler2(this));
    }

    @Override
    protected final void bindEffectsFlanger() {
        this.actionMap.put(ActionIds.ACTION_MIXER_EFFECTS_FLANGER, new GainSliderHandler(this));
    }

    @Override
    protected final void bindLoopIn() {
        this.bindAction(ActionIds.ACTION_SP_SET_LOOP_IN, new CueToggleHandler(this));
    }

    @Override
    protected final void bindLoopOut() {
        this.bindAction(ActionIds.ACTION_SP_SET_LOOP_OUT, new SyncToggleHandler(this));
    }

    @Override
    public final void refreshButtonLights() {
        logger.info("init Console Button Lights");
        // Darkens every LED first, so that LEDs whose buttons are off, and LEDs that no listener
        // drives, start dark.
        this.readMidiMode();
        // Each call goes to a button bound in bindButtonListeners, so the listeners attached there
        // can send that button's LED state again.
        this.player1LoopInButton.notifyObservableButtonListeners();
        this.player2LoopInButton.notifyObservableButtonListeners();
        this.player1LoopOutButton.notifyObservableButtonListeners();
        this.player2LoopOutButton.notifyObservableButtonListeners();
        this.player1PlayButton.notifyObservableButtonListeners();
        this.player2PlayButton.notifyObservableButtonListeners();
        this.player1CueButton.notifyObservableButtonListeners();
        this.player2CueButton.notifyObservableButtonListeners();
        this.leftHighKillButton.notifyObservableButtonListeners();
        this.rightHighKillButton.notifyObservableButtonListeners();
        this.leftMidKillButton.notifyObservableButtonListeners();
        this.rightMidKillButton.notifyObservableButtonListeners();
        this.leftLowKillButton.notifyObservableButtonListeners();
        this.rightLowKillButton.notifyObservableButtonListeners();
        this.leftFlangerButton.notifyObservableButtonListeners();
        this.rightFlangerButton.notifyObservableButtonListeners();
        this.leftCutoffButton.notifyObservableButtonListeners();
        this.rightCutoffButton.notifyObservableButtonListeners();
        this.leftResonanceButton.notifyObservableButtonListeners();
        this.rightResonanceButton.notifyObservableButtonListeners();
        this.crossfaderLeftButton.notifyObservableButtonListeners();
        this.crossfaderRightButton.notifyObservableButtonListeners();
        // Only decks 1 and 2 light a stroke: deck 1 lights autoDjStroke (note 63) and deck 2
        // lights loopEnableStroke (note 79). Neither is turned off here; readMidiMode has just
        // darkened both.
        SoundPlayerPanel focusedDeck = this.getFocusedDeck();
        if (focusedDeck.getIndex() == 1) {
            this.sendButtonState(this.autoDjStroke, true);
        } else if (focusedDeck.getIndex() == 2) {
            this.sendButtonState(this.loopEnableStroke, true);
        }
        this.player1PitchSwitchButton.notifyObservableButtonListeners();
        this.player2PitchSwitchButton.notifyObservableButtonListeners();
    }

    /**
     * Computes in double through Math.sqrt and narrows the result to float. A negative input gives
     * NaN.
     */
    private static float squareRoot(float value) {
        return (float) Math.sqrt(value);
    }

    /**
     * There is no range check, so a very large input gives Infinity.
     */
    private static float square(float value) {
        return value * value;
    }

    @Override
    protected final void bindMonitor() {
        this.actionMap.put(ActionIds.ACTION_MIXER_MONITOR_ONOFF, new BeatGridToggle(this));
    }

    @Override
    protected final void bindGain() {
        this.actionMap.put(ActionIds.ACTION_MIXER_GAIN, new LevelSetHandler(this));
    }

    /**
     * Clears the console by sending value 0 for notes 48 through 86 (39 notes), first as control
     * changes and then as note-ons, and finally turning off the stroke of every VestaxVciLed.
     */
    public final void readMidiMode() {
        // A single stroke object is reset with setMidiValues and sent again for each note; no new
        // stroke is built per note.
        MidiStroke stroke = new MidiStroke();
        int note;
        for (note = 48; note <= 86; ++note) {
            stroke.setMidiValues(0, MidiMessageType.CONTROL_CHANGE.status, note, 0);
            this.sendMidiStroke(stroke);
        }
        for (note = 48; note <= 86; ++note) {
            stroke.setMidiValues(0, MidiMessageType.NOTE_ON.status, note, 0);
            this.sendMidiStroke(stroke);
        }
        for (VestaxVciLed led : VestaxVciLed.getAll()) {
            this.sendButtonState(led.stroke, false);
        }
    }

    /**
     * Lights LED_CUE, the cueStroke note 59, only while the watched button (the left low kill) is
     * in STATE_ON. Any other state darkens it.
     */
    static final class CueStateListener
       implements ObservableButtonListener
    {
       private ConsoleMidiController owner;
       CueStateListener(ConsoleMidiController x)
       {
          owner=x;
       } 
       public final void onStateChanged(ObservableButton button, ObservableButtonState state)
       {
          owner.setLedState(ConsoleMidiController.LED_CUE,(state.equals(ObservableButtonState.STATE_ON)));
       }
    }

    /**
     * Drives LED_LOOP, which this class never assigns, so setLedState returns early and nothing is
     * sent.
     */
    static final class LoopStateListener
       implements ObservableButtonListener
    {
       private ConsoleMidiController owner;
       LoopStateListener(ConsoleMidiController x)
       {
          owner=x;
       } 
       public final void onStateChanged(ObservableButton button, ObservableButtonState state)
       {
          owner.setLedState(ConsoleMidiController.LED_LOOP,(state.equals(ObservableButtonState.STATE_ON)));
       }
    }

    /** Mirrors a button's state to one LED of the console: lit only while the state is STATE_ON. */
    abstract static class LedListener implements ObservableButtonListener {
        private final ConsoleMidiController owner;

        LedListener(ConsoleMidiController owner) {
            this.owner = owner;
        }

        /** The LED this listener drives, or null while no note is known for it. */
        abstract MidiStroke led();

        /**
         * led() is looked up on every change, so an LED assigned after the listener was attached
         * takes effect at the next change.
         */
        public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
            owner.setLedState(led(), state.equals(ObservableButtonState.STATE_ON));
        }
    }

    /** The play LED of deck 1. */
    static final class P1PlayLedListener extends LedListener {
        P1PlayLedListener(ConsoleMidiController owner) {
            super(owner);
        }

        /**
         * LED_PLAY_1 is not assigned in this class, nor are the LEDs of the three listeners below;
         * while they stay null, these listeners send nothing.
         */
        MidiStroke led() {
            return LED_PLAY_1;
        }
    }

    /** The play LED of deck 2. */
    static final class P2PlayLedListener extends LedListener {
        P2PlayLedListener(ConsoleMidiController owner) {
            super(owner);
        }

        MidiStroke led() {
            return LED_PLAY_2;
        }
    }

    /** The cue LED of deck 1. */
    static final class P1CueLedListener extends LedListener {
        P1CueLedListener(ConsoleMidiController owner) {
            super(owner);
        }

        MidiStroke led() {
            return LED_CUE_1;
        }
    }

    /** The cue LED of deck 2. */
    static final class P2CueLedListener extends LedListener {
        P2CueLedListener(ConsoleMidiController owner) {
            super(owner);
        }

        MidiStroke led() {
            return LED_CUE_2;
        }
    }

    /**
     * The LEDs of the player and mixer buttons bindButtonListeners names below: their notes appear
     * nowhere in the sources, so their LED is unset (null: setLedState sends nothing) until they
     * are known.
     */
    static class UnsetLedListener extends LedListener {
        UnsetLedListener(ConsoleMidiController owner) {
            super(owner);
        }

        MidiStroke led() {
            return null;
        }
    }

    /**
     * CueLedListenerCJ to CueLedListenerCM watch the loop-in and loop-out buttons of decks 1 and
     * 2. They add nothing to UnsetLedListener, so each one sends nothing.
     */
    static final class CueLedListenerCJ extends UnsetLedListener {
        CueLedListenerCJ(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class CueLedListenerCK extends UnsetLedListener {
        CueLedListenerCK(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class CueLedListenerCL extends UnsetLedListener {
        CueLedListenerCL(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class CueLedListenerCM extends UnsetLedListener {
        CueLedListenerCM(ConsoleMidiController owner) {
            super(owner);
        }
    }

    /**
     * LedListenerCO to LedListenerCY watch the mixer kill, cutoff, flanger and resonance buttons
     * named in bindButtonListeners. Like the classes above, they send nothing.
     */
    static final class LedListenerCO extends UnsetLedListener {
        LedListenerCO(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class LedListenerCP extends UnsetLedListener {
        LedListenerCP(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class LedListenerCS extends UnsetLedListener {
        LedListenerCS(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class LedListenerCT extends UnsetLedListener {
        LedListenerCT(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class LedListenerCU extends UnsetLedListener {
        LedListenerCU(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class LedListenerCV extends UnsetLedListener {
        LedListenerCV(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class LedListenerCW extends UnsetLedListener {
        LedListenerCW(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class LedListenerCX extends UnsetLedListener {
        LedListenerCX(ConsoleMidiController owner) {
            super(owner);
        }
    }

    static final class LedListenerCY extends UnsetLedListener {
        LedListenerCY(ConsoleMidiController owner) {
            super(owner);
        }
    }
}
