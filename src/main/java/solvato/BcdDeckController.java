/*
 * Drives a two-deck MIDI console: it binds incoming control actions to handler objects, turns jog
 * wheel strokes into delegated seek, pitch and step routines or a vinyl-style scratch, and sends
 * light strokes back when on-screen buttons change state. The constructor sets scratch and tempo
 * parameters, binds button listeners, then asks the bound buttons to report their state, and
 * registers for preference changes last. A scratch runs from beginVinylJog through repeated
 * handleJogStroke calls to endVinylJog, and a one-shot Swing timer per deck ends it once the wheel
 * goes quiet. Per-deck jog state lives in maps keyed by deck codes 1 and 2.
 */
package solvato;

import java.util.HashMap;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;
import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

import model.PlayerNative;

public class BcdDeckController extends AbstractDeckController implements PlayerStateListener {

    // The jog routines JogWheelHandler2 picks by MIDI mode and jog mode.

    /** Jog mode 0 on a deck that does not play: moves the play position. */
    final void handleJogTime(int deck, MidiStroke stroke) {
        onJogSeek(deck, stroke);
    }

    /** Jog mode 0 on a playing deck: bends the pitch. */
    final void handleJogPitch(int deck, MidiStroke stroke) {
        onPitchJog(deck, stroke);
    }

    /** MIDI mode 1: steps, the step size following the pace of the jog messages. */
    final void handleJogTimeLimited(int deck, MidiStroke stroke) {
        onJogStep(deck, stroke);
    }

    /** MIDI mode 2: searches through the track. */
    final void handleJogSearch(int deck, MidiStroke stroke) {
        // Search uses the same onJogSeek routine as a jog-mode-0 move on a deck that is not
        // playing.
        onJogSeek(deck, stroke);
    }


    // Jog state of the vinyl scratch (declared from its use), per deck 1 and 2.
    /** System.nanoTime of the deck's last jog stroke; -1 after endVinylJog. */
    HashMap<Integer, Long> lastJogTime = new HashMap<Integer, Long>();
    /** Whether the deck's jog wheel is touched. */
    HashMap<Integer, Boolean> jogTouchedFlags = new HashMap<Integer, Boolean>();
    /** The deck's play position when the scratch began. */
    HashMap<Integer, Long> jogStartPositions = new HashMap<Integer, Long>();
    /** Milliseconds without a jog stroke after which the scratch ends (as DeckMidiReceiver's drag timer). */
    int jogTimerDelay = 150;
    {
        // Seeds decks 1 and 2 only: lastJogTime at -1 so the first scratch stroke measures no
        // elapsed time, the wheel untouched and start position 0; the jog methods unbox these
        // entries, so they expect deck codes 1 or 2.
        for (int deck = 1; deck <= 2; deck++) {
            lastJogTime.put(deck, -1L);
            jogTouchedFlags.put(deck, false);
            jogStartPositions.put(deck, 0L);
        }
    }


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke jogStrokeHigh;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke vinylStrokeOne;
   MidiStroke vinylStrokeTwo;
    // Lights, controls and settings this controller assigns in its constructor and bind methods.
    Timer jogTimerOne;
    Timer jogTimerTwo;
    CueButton cueButtonOne;
    CueButton cueButtonTwo;
    EqKillButton eqHighButtonOne;
    EqKillButton eqHighButtonTwo;
    EqKillButton eqLowButtonTwo;
    EqKillButton eqMidButtonOne;
    EqKillButton eqMidButtonTwo;
    EqKillButton eqMidOrderTwoButton;
    ObservableButton lightButtonOne;
    PitchResetButton pitchResetButtonOne;
    PitchResetButton pitchResetButtonTwo;
    MixerPanel mixerLeftPanel;
    DeckControlView mixerRightPanel;
    PlayButton deckPlayButtonOne;
    PlayButton deckPlayButtonTwo;
    ObservableButton playButtonOne;
    ObservableButton playButtonTwo;
    CueStartButton cueStartButtonOne;
    CueStartButton cueStartButtonTwo;
    ObservableButton tempoButtonOne;


    /**
     * Listener classes send these strokes through sendButtonState to light or clear a console
     * button; static ones are read through the class name, instance ones through the owning
     * controller.
     */
    protected MidiStroke deckOneJogStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 17);
    protected MidiStroke cueStrokeOne = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 18);
    public MidiStroke cueStrokeTwo = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 9);
    public MidiStroke auxStrokeOne = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 10);
    public static final MidiStroke loopStrokeTwo = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 19);
    public static final MidiStroke tempoStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 11);
    private static MidiStroke unusedStrokeOne;
    protected MidiStroke talkoverStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 8);
    private static MidiStroke unusedStrokeTwo;
    private static MidiStroke unusedStrokeThree;
    public static final MidiStroke eqHighPlainStroke;
    public static final MidiStroke deckTwoEqMidStroke;
    public static final MidiStroke eqHighOrderStroke;
    public static final MidiStroke eqMidPlainStroke;
    public static final MidiStroke deckTwoEqLowStroke;
    public static final MidiStroke eqMidOrderStroke;
    public static final MidiStroke deckOneSyncStroke;
    public static final MidiStroke deckOneLoopStroke;
    public static final MidiStroke deckTwoSyncStroke;
    public static final MidiStroke deckTwoLoopStroke;
    public static final MidiStroke deckOnePlayStroke;
    public static final MidiStroke deckOneLightStroke;
    private static MidiStroke unusedStrokeFour;
    private static MidiStroke unusedStrokeFive;

    //--- instance variables ---
    private boolean eqOrderFlag;
    private boolean scratchFlag;
    private MidiPreferences_BCD2000 bcdPreferences;
    /**
     * Both level fields stay null until PflMixHandler looks them up from the mixer sections on its
     * first stroke.
     */
    protected AbstractParameterSlider deckOneLevel;
    protected AbstractParameterSlider deckTwoLevel;

    static {
        // strokes constructed without being stored
        new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 7);
        new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 21);
        new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 13);
        // The plain and order strokes for EQ high and EQ mid are chosen between by the EQ order
        // handlers, depending on isUseSolvaToEQOrder, with deck one and deck two taking opposite
        // choices.
        eqHighPlainStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 22);
        deckTwoEqMidStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 23);
        eqHighOrderStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 24);
        eqMidPlainStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 14);
        deckTwoEqLowStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 15);
        eqMidOrderStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 16);
        deckOneSyncStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 6);
        deckOneLoopStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 5);
        deckTwoSyncStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 4);
        deckTwoLoopStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 3);
        deckOnePlayStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 2);
        deckOneLightStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 1);
        new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 21);
        new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 13);
    }

    //--- constructor ---
    public BcdDeckController(Receiver outbound, int offset) {
        super(outbound);
        // scratchMaxSteps and useSmoothedScratch are base-class settings; tempoBaseBpm and the
        // tempo factor feed the position formula in handleJogStroke.
        scratchMaxSteps = 15;
        MidiPreferences_BCD2000.getInstance();
        useSmoothedScratch = true;
        tempoBaseBpm = 100.0;
        // With timers not suspended, handleJogStroke starts and restarts the per-deck jog timers.
        setTimersSuspended(false);
        setTempoFactor(0.5);
        initCueTimers();
        // bindButtonListeners must come before refreshButtonLights, which calls
        // notifyObservableButtonListeners on the button fields assigned there; in the other order
        // those fields would still be null.
        bindButtonListeners();
        refreshButtonLights();
        // Registered last, so preferenceChange can only arrive once the buttons are bound.
        MidiPreferences_BCD2000.getInstance().addPreferencesChangeListener(this);
    }

    //--- action binding ---
    @Override
    protected final void bindActions() {
        super.bindActions();
        this.bindPflMixAction();
        // The same three EQ kill bindings that bindEqKillActions makes: high kill to
        // EqHighKillHandler, mid and low kill to the panel toggle handlers.
        BcdDeckController.this.bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, new EqHighKillHandler(this));
        BcdDeckController.this.bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, new PanelToggleHandler(this));
        BcdDeckController.this.bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, new PanelAltToggleHandler(this));
        bindCrossfaderActions();
        bindTalkoverAction();
        bindMonitorAction();
        bindBackToTopAction();
        bindPlaylistActions();
        bindDeckKeyActions();
        bindTrackNavigation();
        // Binds ACTION_SP_SWITCH_PITCH_TIME to SwitchPitchTimeHandler, which clicks both decks'
        // pitch switch buttons.
        readMidiMode();
        bindLoadActions();
    }

    /**
     * Handles a jog stroke in jog mode 2 (called from JogWheelHandler2): it keeps a one-shot timer
     * per deck alive so the scratch ends jogTimerDelay ms after the last stroke, and while vinyl
     * mode is on it adds the stroke's distance from the MIDI center to a per-deck accumulator,
     * converts the total into a position offset and passes start position plus offset, with the
     * elapsed milliseconds, to PlayerNative.setVirtualVelocity.
     */
    @Override
    protected final void handleJogStroke(MidiStroke value, int deckCode) {
        Timer jogTimer;
        // manage jog timers for the two players
        if (!timersSuspended) {
            // Deck code 1 uses the first timer; every other code falls to the second.
            switch (deckCode) {
                case 1:
                    if (jogTimerOne == null) {
                        // Created on the deck's first stroke and kept afterwards.
                        jogTimerOne = setJogState(deckCode);
                    }
                    // A timer that is not running means no stroke came within the last
                    // jogTimerDelay ms, so this stroke starts a new scratch.
                    if (!jogTimerOne.isRunning()) {
                        beginVinylJog(deckCode);
                    }
                    jogTimer = jogTimerOne;
                    break;
                default:
                    if (jogTimerTwo == null) {
                        jogTimerTwo = setJogState(deckCode);
                    }
                    if (!jogTimerTwo.isRunning()) {
                        beginVinylJog(deckCode);
                    }
                    jogTimer = jogTimerTwo;
                    break;
            }
            // restart pushes the firing time back, so a steady stream of strokes keeps the scratch
            // alive.
            jogTimer.restart();
        }
        // elapsed milliseconds since the last wheel position change
        final boolean vinylActive = vinylModeActive.get(deckCode);
        if (vinylActive) {
            final long thisTime = System.nanoTime();
            final long lastTime = lastJogTime.get(deckCode);
            // Nanoseconds to milliseconds; strokes 8,000,000 ns apart give 8.0.
            double elapsed = (thisTime - lastTime) / 1000f / 1000f;
            // lastTime is -1 before the first stroke and after endVinylJog in jog mode 2; elapsed
            // is then 0, which skips the position update and only records the time.
            if (lastTime < 0) {
                elapsed = 0d;
            }
            int backwardDirection = 1;
            boolean backwards = false;
            // Values below the center turn backwards; the center value itself counts as forward
            // with zero effect.
            if (value.getData2() < midiCenterValue) {
                backwards = true;
                backwardDirection = 0;
            }
            double actualEffect;
            if (!backwards) {
                actualEffect = (double) (value.getData2() - midiCenterValue);
            } else {
                actualEffect = (double) (midiCenterValue - value.getData2());
            }
            actualEffect *= jogDirectionScale;
            if (elapsed > 0) {
                final int accumulated = jogAccumulators.get(deckCode);
                // The int cast truncates toward zero; with a center of 64 and a scale of 1, a
                // total of 10 becomes 6 after value 60 and 16 after value 70.
                int accountedTotal = backwardDirection == 0 ? (int) (accumulated - actualEffect) : (int) (accumulated + actualEffect);
                jogAccumulators.put(deckCode, accountedTotal);
                // Converts wheel units to a position offset as total / tempoBaseBpm * 60 / 33 *
                // 1000 / tempoFactor; with tempoBaseBpm 100 and tempoFactor 0.5, a total of 10
                // gives 10/100*60/33*1000/0.5 ≈ 363.6, cast to 363.
                int actualTotal = (int) (accountedTotal / tempoBaseBpm * 60.0 / 33.0 * 1000.0 / tempoFactor);
                // Only a touched wheel moves the player; otherwise the stroke still updates the
                // accumulator and the timestamp.
                if (elapsed > 0 && jogTouchedFlags.get(deckCode)) {
                    PlayerNative.setVirtualVelocity(deckCode, jogStartPositions.get(deckCode) + actualTotal, elapsed);
                }
            }
            // Stored on every vinyl stroke, including the first, so the next stroke measures from
            // here.
            lastJogTime.put(deckCode, thisTime);
        }
    }

    /**
     * Builds the deck's one-shot timer: delay 0 and no repeats, so after each start or restart it
     * fires once, jogTimerDelay ms later, and ScratchStopListener calls endVinylJog. jogTimerDelay
     * is read only here, so changing it later leaves existing timers as they are.
     */
    private Timer setJogState(int deckCode) {
        Timer putTimer;
        putTimer = new Timer(0, new ScratchStopListener(this, deckCode));
        putTimer.setDelay(0);
        putTimer.setInitialDelay(jogTimerDelay);
        putTimer.setRepeats(false);
        return putTimer;
    }

    @Override
    protected final void bindJogWheelAction() {
        // JogWheelHandler2 chooses between handleJogStroke and the four delegating jog routines by
        // MIDI mode and jog mode.
        bindAction(ActionIds.ACTION_SP_JOGWHEEL, new JogWheelHandler2(this));
    }

    /**
     * Ends a scratch; only in jog mode 2 does it reset the deck's pitch and clear lastJogTime, so
     * the next scratch starts with zero elapsed time, and the touched flag is cleared in every
     * case, even when vinyl mode was already off.
     */
    @Override
    public final void endVinylJog(int deckCode) {
        // release vinyl mode if applicable
        if (vinylModeActive.get(deckCode)) {
            if (getJogModeForDeck(deckCode) == 2) {
                getDeck(deckCode).resetPitch();
                lastJogTime.put(deckCode, -1L);
            }
            vinylModeActive.put(deckCode, false);
        }
        jogTouchedFlags.put(deckCode, false);
    }

    /**
     * Starts a scratch once per touch: if vinyl mode is already on it only sets the touched flag.
     * In jog mode 2 it stops and restarts the player, zeroes the accumulator and records the
     * current position as the base that handleJogStroke adds offsets to.
     */
    @Override
    public final void beginVinylJog(int deckCode) {
        if (!vinylModeActive.get(deckCode)) {
            if (getJogModeForDeck(deckCode) == 2) {
                SoundPlayerPanel playerPanel = getDeck(deckCode);
                playerPanel.stopAndRestart();
                jogAccumulators.put(deckCode, 0);
                long jogStartPosition = playerPanel.getPlayer().getPosition();
                jogStartPositions.put(deckCode, jogStartPosition);
            }
            vinylModeActive.put(deckCode, true);
        }
        jogTouchedFlags.put(deckCode, true);
    }

    protected void readMidiMode() {
        // Writes to actionMap directly rather than through bindAction.
        actionMap.put(ActionIds.ACTION_SP_SWITCH_PITCH_TIME, new SwitchPitchTimeHandler(this));
    }

    //--- back to top control ---
    private void bindBackToTopAction() {
        // BackToTopHandler sets the deck's bar search slider volume to 0 on values above 64.
        BcdDeckController.this.bindAction(ActionIds.ACTION_SP_BACK_TO_TOP, new BackToTopHandler(this));
    }

    //--- EQ KILL ---
    protected void bindEqKillActions() {
        BcdDeckController.this.bindAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, new EqHighKillHandler(this));
        BcdDeckController.this.bindAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, new PanelToggleHandler(this));
        BcdDeckController.this.bindAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, new PanelAltToggleHandler(this));
    }

    //--- pitch fader control ---
    @Override
    protected final void bindPitchFaderAction() {
        BcdDeckController.this.bindAction(ActionIds.ACTION_SP_PITCH_FADER, new EffectLevelHandler(this));
    }

    //--- button listening ---
    @Override
    public void bindButtonListeners() {
        // Takes the decks' play and cue buttons from the dual player and the other buttons from
        // the mixer's left, right and crossfader sections; each gets a listener that sends one
        // light stroke through sendButtonState, and refreshButtonLights later notifies these
        // fields.
        SoundPlayerPanel player1 = DualSoundPlayer.getInstance().getPlayer(1);
        SoundPlayerPanel player2 = DualSoundPlayer.getInstance().getPlayer(2);

        deckPlayButtonOne = player1.getPlayButton();
        deckPlayButtonOne.addObservableButtonListener(new ShiftStateListener(this));
        deckPlayButtonTwo = player2.getPlayButton();
        deckPlayButtonTwo.addObservableButtonListener(new DeckTwoCueButtonHandler(this));

        cueButtonOne = player1.getCueButton();
        cueButtonOne.addObservableButtonListener(new DeckOneCueButtonHandler(this));
        cueButtonTwo = player2.getCueButton();
        cueButtonTwo.addObservableButtonListener(new DeckOneAuxButtonHandler(this));

        mixerLeftPanel = MixerPanel2.getInstance().getLeftSection();
        mixerRightPanel = MixerPanel2.getInstance().getRightSection();

        cueStartButtonOne = mixerLeftPanel.getCueStartButton();
        cueStartButtonOne.addObservableButtonListener(new DeckOneSyncButtonHandler(this));
        cueStartButtonTwo = mixerRightPanel.getCueStartButton();
        cueStartButtonTwo.addObservableButtonListener(new DeckTwoSyncButtonHandler(this));

        pitchResetButtonOne = mixerLeftPanel.getPitchResetButton();
        pitchResetButtonOne.addObservableButtonListener(new DeckOneLoopButtonHandler(this));
        pitchResetButtonTwo = mixerRightPanel.getPitchResetButton();
        pitchResetButtonTwo.addObservableButtonListener(new DeckTwoLoopButtonHandler(this));

        playButtonOne = MixerPanel2.getInstance().getCrossfaderSection().getMonitorOne();
        playButtonOne.addObservableButtonListener(new DeckOnePlayButtonHandler(this));
        lightButtonOne = MixerPanel2.getInstance().getCrossfaderSection().getMonitorTwo();
        lightButtonOne.addObservableButtonListener(new DeckOneLightButtonHandler(this));
        playButtonTwo = MixerPanel2.getInstance().getCrossfaderSection().getPlayButtonThree();
        playButtonTwo.addObservableButtonListener(new DeckTwoPlayButtonHandler(this));
        tempoButtonOne = MixerPanel2.getInstance().getCrossfaderSection().getPlayButtonFour();
        tempoButtonOne.addObservableButtonListener(new DeckOneTempoButtonHandler(this));

        // The EQ listeners pair across sections: for example, the right section's EQ high button
        // gets DeckOneEqOrderMidHandler and the left section's EQ low button gets
        // DeckTwoEqOrderHighHandler.
        eqHighButtonOne = mixerLeftPanel.getEqHighButton();
        eqHighButtonOne.addObservableButtonListener(new DeckOneEqOrderHighHandler(this));
        eqMidButtonOne = mixerRightPanel.getEqHighButton();
        eqMidButtonOne.addObservableButtonListener(new DeckOneEqOrderMidHandler(this));

        eqMidButtonTwo = mixerLeftPanel.getEqMidButton();
        eqMidButtonTwo.addObservableButtonListener(new DeckTwoEqMidHandler(this));
        eqLowButtonTwo = mixerRightPanel.getEqMidButton();
        eqLowButtonTwo.addObservableButtonListener(new DeckTwoEqLowHandler(this));

        eqHighButtonTwo = mixerLeftPanel.getEqLowButton();
        eqHighButtonTwo.addObservableButtonListener(new DeckTwoEqOrderHighHandler(this));
        eqMidOrderTwoButton = mixerRightPanel.getEqLowButton();
        eqMidOrderTwoButton.addObservableButtonListener(new DeckTwoEqOrderMidHandler(this));

        // The base class listeners are bound after this class's own.
        super.bindButtonListeners();
    }

    //--- lookup for knob mode control ---
    private static AbstractParameterSlider findControl(int deckCode, int mode) {
        // Deck code 1 reads the left section and any other code the right; mode 2 gives the
        // resonance knob, 1 the filter slider, 0 the flanger knob, and any other mode returns
        // null.
        AbstractParameterSlider returnControl = null;
        if (deckCode == 1) {
            if (mode == 2) {
                returnControl = MixerPanel2.getInstance().getLeftSection().getResonanceKnob();
            } else if (mode == 1) {
                returnControl = MixerPanel2.getInstance().getLeftSection().getFilterSlider();
            } else if (mode == 0) {
                returnControl = MixerPanel2.getInstance().getLeftSection().getFlangerKnob();
            }
        } else {
            if (mode == 2) {
                returnControl = MixerPanel2.getInstance().getRightSection().getResonanceKnob();
            } else if (mode == 1) {
                returnControl = MixerPanel2.getInstance().getRightSection().getFilterSlider();
            } else if (mode == 0) {
                returnControl = MixerPanel2.getInstance().getRightSection().getFlangerKnob();
            }
        }
        return returnControl;
    }

    //--- pfl mix control ---
    @Override
    protected final void bindPflMixAction() {
        BcdDeckController.this.bindAction(ActionIds.ACTION_MIXER_PFL_MIX, new PflMixHandler(this));
    }

    //--- talkover toggle ---
    private void bindTalkoverAction() {
        // When the button from getTalkoverButton already has a parent component, no talkover
        // binding is made.
        if (getTalkoverButton().getParent() != null) {
            return;
        }
        BcdDeckController.this.bindAction(ActionIds.ACTION_MIXER_TALKOVER_MANUAL, new TalkoverToggleHandler(this));
    }

    @Override
    public final void refreshButtonLights() {
        // Each notify makes the button's listeners send its current state as a light stroke, so
        // the console LEDs match the screen; the cue start buttons, playButtonTwo and
        // tempoButtonOne are not notified here.
        logger.info("init Console Button Lights");
        playButtonOne.notifyObservableButtonListeners();
        lightButtonOne.notifyObservableButtonListeners();
        deckPlayButtonOne.notifyObservableButtonListeners();
        deckPlayButtonTwo.notifyObservableButtonListeners();

        cueButtonOne.notifyObservableButtonListeners();
        cueButtonTwo.notifyObservableButtonListeners();
        eqHighButtonOne.notifyObservableButtonListeners();
        eqMidButtonOne.notifyObservableButtonListeners();
        eqMidButtonTwo.notifyObservableButtonListeners();
        eqLowButtonTwo.notifyObservableButtonListeners();
        eqHighButtonTwo.notifyObservableButtonListeners();
        eqMidOrderTwoButton.notifyObservableButtonListeners();
        pitchResetButtonOne.notifyObservableButtonListeners();
        pitchResetButtonTwo.notifyObservableButtonListeners();
    }

    //--- square root of a value ---
    private static float squareRoot(float logarithm) {
        // A negative argument gives NaN, as Math.sqrt does.
        return (float) Math.sqrt(logarithm);
    }

    //--- square of a value ---
    private static float square(float intermediate) {
        // A float product; large inputs overflow to Infinity.
        return intermediate * intermediate;
    }

    @Override
    protected final void bindMonitorAction() {
        // Stored straight into actionMap; MonitorToggleHandler flips the monitor button for deck 1
        // or 2 on values above 64.
        actionMap.put(ActionIds.ACTION_MIXER_MONITOR_ONOFF, new MonitorToggleHandler(this));
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent event) {
        // Only the vinyl mode key is handled, and other preference changes are ignored. Vinyl mode
        // puts both decks in jog mode 2 (first argument the mode, second the deck), which routes
        // jog strokes to handleJogStroke; otherwise both decks go to jog mode 0.
        if (event.getKey().equals("sp.change_vinyl_mode")) {
            if (SystemPreferences.getInstance().isVinylMode()) {
                setJogModeForDeck(2, 1);
                setJogModeForDeck(2, 2);
            } else {
                setJogModeForDeck(0, 1);
                setJogModeForDeck(0, 2);
            }
            // Both vinyl lights then show the preference's current state.
            sendButtonState(vinylStrokeOne, SystemPreferences.getInstance().isVinylMode());
            sendButtonState(vinylStrokeTwo, SystemPreferences.getInstance().isVinylMode());
        }
    }

    // A binding group this controller calls whose body exists in no source: it binds nothing.
    private void bindPlaylistActions() {
    }

    /** The mixer's talkover button. */
    private TovButton getTalkoverButton() {
        return MixerPanel2.getInstance().getCrossfaderSection().getTalkoverSection().getTovButton();
    }
}
