/*
 * Creates every controller action once, in a lazy singleton. Each action is stored under its
 * ActionType id through register, which writes the pair into a Swing ActionMap and into a plain
 * map; getAction, getActions and getActionsFor read them back, and getActionsFor keeps only the
 * registered SimpleActions of one target. Registration runs in a fixed order: deck, mixer, effect
 * and master actions, then the sample-player block that needs Application2's sampler panel, then
 * table navigation and the grouped register methods. Raw maps keyed by player number hold per-deck
 * scratch flags, jog timestamps and timers, which the timer factories, jog helpers and static
 * bridges read and write.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.slider_actions.PrefadeMixSliderAction;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

/**
 * Registry that creates all controller actions and maps them to their action IDs.
 */
public final class ActionRegistry extends ActionRegistry3 {

    /**
     * Written only by getInstance, once the constructor has returned without throwing.
     */
    static ActionRegistry instance;
    /**
     * Created at the start of registration in the constructor. Every register call writes into it,
     * so it must exist before the first one. No parent map is set, so lookups see only the ids
     * registered here.
     */
    private ActionMap actionMap;
    /**
     * Raw maps, so keys and values are typed Object. A reader casts each value, for example to
     * Timer, and a value of the wrong type only shows up as a ClassCastException at that read.
     */
    HashMap tickTimers = new HashMap<>();
    HashMap pulseTimers = new HashMap<>();
    HashMap searchTimers = new HashMap<>();
    HashMap delayedTimers = new HashMap<>();
    HashMap holdOffTimers = new HashMap<>();
    HashMap autoRepeatTimers = new HashMap<>();
    HashMap fastRepeatTimers = new HashMap<>();
    HashMap latchTimers = new HashMap<>();
    HashMap holdTimers = new HashMap<>();
    HashMap syncTimers = new HashMap<>();
    HashMap pollTimers = new HashMap<>();
    HashMap refreshTimers = new HashMap<>();
    HashMap pitchTimers = new HashMap<>();
    HashMap loopTimers = new HashMap<>();
    private HashMap playStates;
    private HashMap cueStates;
    private HashMap searchStates;
    /**
     * Scratch flag per deck, keyed by the boxed player number. It is true from a jog touch
     * (startScratch) until a release (stopScratch or stopScratching). Each method seeds a missing
     * entry with false before reading it, so the Boolean casts there never unbox null.
     */
    HashMap deckScratching;
    HashMap deckPitchBending;
    HashMap deckTouched;
    private HashMap pitchStates;
    static float jogSensitivity = 3.0F;
    HashMap deckSpinning;
    private HashMap loopStates;
    private HashMap fxStates;
    int tickCount;
    long lastTickTime;
    boolean ticking;
    /**
     * Initial delay in milliseconds of createOneShotTimer. It is read when each timer is built, so
     * a change affects only timers created afterwards.
     */
    private static int delayMillis = 500;
    private static final int SEARCH_DELAY = 150;
    /**
     * Sliding window of scratch-step samples, 10 wide as created in the constructor.
     * computeScratchStep adds one sample per jog tick, empties the window when the direction flips
     * and reads its trimmed mean as the step.
     */
    RunningStatistics actionHost;
    /**
     * Largest step computeScratchStep returns, and the scale of its interval mapping: an interval
     * of zero maps to this value, and one at or past the tolerance maps to 1.
     */
    int historySize;
    boolean measuring;
    /**
     * Initial delay in milliseconds of createDelayedTimer, 200 after construction. It is read when
     * each timer is created, so a later change affects only new timers.
     */
    int pendingDeck;
    double speedThreshold;
    private static final int REPEAT_INTERVAL = 200;
    private static final int HOLD_OFF_DELAY = 500;
    boolean busy;

    // Fields the actions, timers and listeners of the registry read and write.
    /**
     * The three lookup tables are raw HashMaps, so keys and values are typed Object and every read
     * needs a cast. They are package-private, so any class in the solvato package can change
     * them without going through this class.
     */
    HashMap actionsByName = new HashMap();

    /**
     * Filled by register alongside actionMap. getActions hands out this map itself, so callers see
     * later registrations and any change they make shows up here too.
     */
    HashMap actionsByKey = new HashMap();

    /**
     * Used by computeScratchStep: per player number, the System.nanoTime of the previous jog tick.
     * The value 0 means no tick has been seen yet for that player.
     */
    HashMap actionsByGroup = new HashMap();

    /**
     * Reset to 0 by startScratch when a vinyl scratch begins. It is one field for both decks, so a
     * touch on either deck resets it.
     */
    int index;

    private static final int MAX_SIZE = 200;

    HashMap registeredActions = new HashMap<>();

    HashMap keyActions = new HashMap<>();

    HashMap keyReleaseActions = new HashMap<>();

    HashMap midiActions = new HashMap<>();

    HashMap midiReleaseActions = new HashMap<>();

    HashMap buttonActions = new HashMap<>();

    HashMap sliderActions = new HashMap<>();

    HashMap knobActions = new HashMap<>();

    private HashMap keyStrokes;

    private HashMap actionKeyStrokes;

    private HashMap midiMessages;

    HashMap pressedStates;

    HashMap toggleStates;

    HashMap repeatStates;

    private HashMap actionGroups;

    static float repeatAcceleration = 3.0F;

    HashMap timers;

    private HashMap deckBindings;

    private HashMap listeners;

    int repeatCount;

    long lastEventTime;

    boolean repeating;

    private static int repeatDelay = 500;

    /**
     * One-shot timers per deck, keyed by player number. stopScratch creates each lazily on the
     * first vinyl release and restarts it on every later one.
     */
    HashMap deckTimers = new HashMap<>();

    HashMap keyMap = new HashMap<>();

    HashMap continuousActions;

    /**
     * Direction of the previous computeScratchStep call, shared by both decks. A call with the
     * other direction empties the sample window before adding its own sample.
     */
    boolean active2;

    private static final int holdDelay = 500;

    boolean enabled;

    HashMap actionHandlers = new HashMap<>();

    /**
     * Typed, unlike most maps here, so a read yields a Timer without a cast.
     */
    HashMap<Integer, Timer> analyseActions = new HashMap<>();

    HashMap jogBindings = new HashMap<>();

    /**
     * stopScratch writes -1L here for the deck it releases in vinyl mode.
     */
    HashMap focusTransferActions = new HashMap<>();

    /**
     * startScratch stores the player's position here when a vinyl scratch begins. It is one field
     * for both decks, so the deck touched last overwrites the value.
     */
    long lastTime;

    /**
     * True between a jog touch and a release on any deck. A release on either deck sets it to
     * false, even when that deck was not scratching.
     */
    boolean active;

	HashMap loopBindings = new HashMap<>();

	HashMap panBindings = new HashMap<>();

	/**
	 * One-shot release timers per deck, created lazily by stopScratching and restarted on each
	 * vinyl release.
	 */
	HashMap releaseTimers = new HashMap<>();

	HashMap fadingModeActions = new HashMap<>();

	/**
	 * stopScratching writes -1L here for the deck it releases in vinyl mode.
	 */
	HashMap jogPositions = new HashMap<>();

	/**
	 * Used by computeScratchStep: per player, the tick interval in nanoseconds at or beyond which
	 * the step drops to 1. It is seeded with 20,000,000 (20 ms) on first use, and a value already
	 * present is used as it is.
	 */
	HashMap modeActions = new HashMap<>();

	private HashMap pendingTimers;

	int autoRepeatDelay;

    /**
     * Lazy, synchronized singleton. The first call runs the whole constructor, so it registers
     * every controller action and reads the sample-player panel from Application2. That call must
     * come after Application2 and its samplerPanel exist. Otherwise bp.getSamplePlayerPanel() below
     * throws a NullPointerException and instance stays null, so the next call tries again from
     * scratch.
     */
    public static synchronized ActionRegistry getInstance() {
        // The check and the assignment both run under the class lock, so concurrent first calls
        // build exactly one registry. The whole registration runs while that lock is held.
        if (instance == null) {
            instance = new ActionRegistry();
        }
        return instance;
    }

    // Initialise everything
    private ActionRegistry() {
        // these maps are allocated but not kept
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        // Only the scratch, bend, touch and spin maps are kept. deckScratching must be non-null
        // before any jog helper runs, because those helpers read it without a null check.
        deckScratching = new HashMap<>();
        deckPitchBending = new HashMap<>();
        deckTouched = new HashMap<>();
        new HashMap<>();
        deckSpinning = new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        tickCount = 0;
        lastTickTime = 0L;
        ticking = false;
        // A window of 10 samples, matching historySize below, which is the cap on the step
        // computeScratchStep returns.
        actionHost = new RunningStatistics(10);
        historySize = 10;
        // 200 ms: the initial delay that each createDelayedTimer reads when it builds a timer.
        pendingDeck = 200;
        speedThreshold = 400.0;
        busy = false;
        // The returned singleton is discarded. The call only runs for whatever obtaining it does,
        // before the first action is constructed.
        ActionEnvironment.getInstance();

        // Must come before the first register call below, which writes into this map.
        actionMap = new ActionMap();

        // Each entry follows one pattern: construct the action with the registry and an ActionType
        // id, then register it under that id. A later register with the same id replaces this
        // entry in both maps, so getAction returns only the last action registered for an id.
        ClickChannelPanelButtonAction playaction = new ClickChannelPanelButtonAction(this, ActionType.ACTION_SP_PLAY.getActionId());
        register(ActionType.ACTION_SP_PLAY.actionId, playaction);

        ToggleChannelIfInactiveAction playonaction = new ToggleChannelIfInactiveAction(this, ActionType.ACTION_SP_PLAY_ON.getActionId());
        register(ActionType.ACTION_SP_PLAY_ON.actionId, playonaction);

        ToggleChannelIfActiveAction playoffaction = new ToggleChannelIfActiveAction(this, ActionType.ACTION_SP_PLAY_OFF.getActionId());
        register(ActionType.ACTION_SP_PLAY_OFF.actionId, playoffaction);
        // Every action below receives the registry while it is still being constructed. At that
        // point instance is still null and the actions registered later do not exist yet.

        ClickChannelButtonAction cueaction = new ClickChannelButtonAction(this, ActionType.ACTION_SP_CUE.actionId);
        register(ActionType.ACTION_SP_CUE.actionId, cueaction);

        SelectChannelIfUnselectedAction cueonaction = new SelectChannelIfUnselectedAction(this, ActionType.ACTION_SP_CUE_ON.actionId);
        register(ActionType.ACTION_SP_CUE_ON.actionId, cueonaction);

        DeselectChannelIfSelectedAction cueoffaction = new DeselectChannelIfSelectedAction(this, ActionType.ACTION_SP_CUE_OFF.actionId);
        register(ActionType.ACTION_SP_CUE_OFF.actionId, cueoffaction);

        SelectJAction cueplayonaction = new SelectJAction(this, ActionType.ACTION_SP_CUEPLAY_ON.actionId);
        register(ActionType.ACTION_SP_CUEPLAY_ON.actionId, cueplayonaction);

        ClearSelectionAction2 cueplayoffaction = new ClearSelectionAction2(this, ActionType.ACTION_SP_CUEPLAY_OFF.actionId);
        register(ActionType.ACTION_SP_CUEPLAY_OFF.actionId, cueplayoffaction);

        ClickChannelMuteAction track = new ClickChannelMuteAction(this, ActionType.ACTION_SP_Track_FORWARD.actionId);
        register(ActionType.ACTION_SP_Track_FORWARD.actionId, track);

        MuteChannelIfUnmutedAction track1 = new MuteChannelIfUnmutedAction(this, ActionType.ACTION_SP_Track_FORWARD_ON.actionId);
        register(ActionType.ACTION_SP_Track_FORWARD_ON.actionId, track1);

        UnmuteChannelIfMutedAction track2 = new UnmuteChannelIfMutedAction(this, ActionType.ACTION_SP_Track_FORWARD_OFF.actionId);
        register(ActionType.ACTION_SP_Track_FORWARD_OFF.actionId, track2);

        ClickChannelSoloAction track3 = new ClickChannelSoloAction(this, ActionType.ACTION_SP_Track_BackWARD.actionId);
        register(ActionType.ACTION_SP_Track_BackWARD.actionId, track3);

        SoloChannelIfUnsoloedAction track4 = new SoloChannelIfUnsoloedAction(this, ActionType.ACTION_SP_Track_BackWARD_ON.actionId);
        register(ActionType.ACTION_SP_Track_BackWARD_ON.actionId, track4);

        UnsoloChannelIfSoloedAction track5 = new UnsoloChannelIfSoloedAction(this, ActionType.ACTION_SP_Track_BackWARD_OFF.actionId);
        register(ActionType.ACTION_SP_Track_BackWARD_OFF.actionId, track5);

        // The _ON and _OFF ids of one control get separate action objects, so the press and the
        // release of that control are separate registry entries, each found by its own id.
        StartChannelTimerAction searchforwardonaction = new StartChannelTimerAction(this, ActionType.ACTION_SP_SEARCH_FORWARD_ON.actionId);
        register(ActionType.ACTION_SP_SEARCH_FORWARD_ON.actionId, searchforwardonaction);

        StopChannelTimerAction searchforwardoffaction = new StopChannelTimerAction(this, ActionType.ACTION_SP_SEARCH_FORWARD_OFF.actionId);
        register(ActionType.ACTION_SP_SEARCH_FORWARD_OFF.actionId, searchforwardoffaction);

        StartChannelSecondaryTimerAction searchbackwardonaction = new StartChannelSecondaryTimerAction(this, ActionType.ACTION_SP_SEARCH_BackWARD_ON.actionId);
        register(ActionType.ACTION_SP_SEARCH_BackWARD_ON.actionId, searchbackwardonaction);

        TimerStopAction2 searchbackwardoffaction = new TimerStopAction2(this, ActionType.ACTION_SP_SEARCH_BackWARD_OFF.actionId);
        register(ActionType.ACTION_SP_SEARCH_BackWARD_OFF.actionId, searchbackwardoffaction);

        StartPitchTimerAction2 framesearchforwardonaction = new StartPitchTimerAction2(this, ActionType.ACTION_SP_FRAMESEARCH_FORWARD_ON.actionId);
        register(ActionType.ACTION_SP_FRAMESEARCH_FORWARD_ON.actionId, framesearchforwardonaction);

        StopPitchTimerAction2 framesearchforwardoffaction = new StopPitchTimerAction2(this, ActionType.ACTION_SP_FRAMESEARCH_FORWARD_OFF.actionId);
        register(ActionType.ACTION_SP_FRAMESEARCH_FORWARD_OFF.actionId, framesearchforwardoffaction);

        StartVelocityTimerAction framesearchbackwardonaction = new StartVelocityTimerAction(this, ActionType.ACTION_SP_FRAMESEARCH_BackWARD_ON.actionId);
        register(ActionType.ACTION_SP_FRAMESEARCH_BackWARD_ON.actionId, framesearchbackwardonaction);

        StopVelocityTimerAction framesearchbackwardoffaction = new StopVelocityTimerAction(this, ActionType.ACTION_SP_FRAMESEARCH_BackWARD_OFF.actionId);
        register(ActionType.ACTION_SP_FRAMESEARCH_BackWARD_OFF.actionId, framesearchbackwardoffaction);

        InvokeChannelSubActionA pitchbenduponaction = new InvokeChannelSubActionA(this, ActionType.ACTION_SP_PITCHBEND_UP_ON.actionId);
        register(ActionType.ACTION_SP_PITCHBEND_UP_ON.actionId, pitchbenduponaction);

        InvokeChannelSubActionB pitchbenduoffaction = new InvokeChannelSubActionB(this, ActionType.ACTION_SP_PITCHBEND_UP_OFF.actionId);
        register(ActionType.ACTION_SP_PITCHBEND_UP_OFF.actionId, pitchbenduoffaction);

        InvokeChannelAltActionA pitchbenddownonaction = new InvokeChannelAltActionA(this, ActionType.ACTION_SP_PITCHBEND_DOWN_ON.actionId);
        register(ActionType.ACTION_SP_PITCHBEND_DOWN_ON.actionId, pitchbenddownonaction);

        InvokeChannelAltActionB pitchbeddofaction = new InvokeChannelAltActionB(this, ActionType.ACTION_SP_PITCHBEND_DOWN_OFF.actionId);
        register(ActionType.ACTION_SP_PITCHBEND_DOWN_OFF.actionId, pitchbeddofaction);

        ClickChannelMainControl pitchvaluedownaction = new ClickChannelMainControl(this, ActionType.ACTION_SP_PITCHVALUE_DOWN.actionId);
        register(ActionType.ACTION_SP_PITCHVALUE_DOWN.actionId, pitchvaluedownaction);

        DisableChannelMainControl pitchvaluedownonaction = new DisableChannelMainControl(this, ActionType.ACTION_SP_PITCHVALUE_DOWN_ON.actionId);
        register(ActionType.ACTION_SP_PITCHVALUE_DOWN_ON.actionId, pitchvaluedownonaction);

        TriggerChannelMainControl pitchvaluedownoffaction = new TriggerChannelMainControl(this, ActionType.ACTION_SP_PITCHVALUE_DOWN_OFF.actionId);
        register(ActionType.ACTION_SP_PITCHVALUE_DOWN_OFF.actionId, pitchvaluedownoffaction);

        ClickChannelSecondaryControl pitchvalueupaction = new ClickChannelSecondaryControl(this, ActionType.ACTION_SP_PITCHVALUE_UP.actionId);
        register(ActionType.ACTION_SP_PITCHVALUE_UP.actionId, pitchvalueupaction);

        DisableChannelSecondaryControl pitchvalueuponaction = new DisableChannelSecondaryControl(this, ActionType.ACTION_SP_PITCHVALUE_UP_ON.actionId);
        register(ActionType.ACTION_SP_PITCHVALUE_UP_ON.actionId, pitchvalueuponaction);

        ChannelPrimaryAction pitchvalueupoffaction = new ChannelPrimaryAction(this, ActionType.ACTION_SP_PITCHVALUE_UP_OFF.actionId);
        register(ActionType.ACTION_SP_PITCHVALUE_UP_OFF.actionId, pitchvalueupoffaction);

        ChannelButtonClickAction pitchresetaction = new ChannelButtonClickAction(this, ActionType.ACTION_SP_PITCHRESET.actionId);
        register(ActionType.ACTION_SP_PITCHRESET.actionId, pitchresetaction);

        // This action gets only its id and no registry. The same holds for the absolute mixer,
        // crossfader, EQ, FX, pan, monitor, gain, master and sample-player slider actions below.
        CenterPitchAction pitchfaderaction = new CenterPitchAction(ActionType.ACTION_SP_PITCH_FADER.actionId);
        register(ActionType.ACTION_SP_PITCH_FADER.actionId, pitchfaderaction);

        ChannelToggleAction loopactivateaction = new ChannelToggleAction(this, ActionType.ACTION_SP_SET_LOOP_ACTIVATE.actionId);
        register(ActionType.ACTION_SP_SET_LOOP_ACTIVATE.actionId, loopactivateaction);

        ChannelArmOnAction abstractcontactloopactivateonaction = new ChannelArmOnAction(this, ActionType.ACTION_SP_SET_LOOP_ACTIVATE_ON.actionId);
        register(ActionType.ACTION_SP_SET_LOOP_ACTIVATE_ON.actionId, abstractcontactloopactivateonaction);

        ChannelArmOffAction loopactivateoffaction = new ChannelArmOffAction(this, ActionType.ACTION_SP_SET_LOOP_ACTIVATE_OFF.actionId);
        register(ActionType.ACTION_SP_SET_LOOP_ACTIVATE_OFF.actionId, loopactivateoffaction);

        ChannelLatchToggleAction loopinaction = new ChannelLatchToggleAction(this, ActionType.ACTION_SP_SET_LOOP_IN.actionId);
        register(ActionType.ACTION_SP_SET_LOOP_IN.actionId, loopinaction);

        ChannelMuteToggleAction loopoutaction = new ChannelMuteToggleAction(this, ActionType.ACTION_SP_SET_LOOP_OUT.actionId);
        register(ActionType.ACTION_SP_SET_LOOP_OUT.actionId, loopoutaction);

        ChannelRecordClickAction loopoperanceincreaseaction = new ChannelRecordClickAction(this, ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE.actionId);
        register(ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE.actionId, loopoperanceincreaseaction);

        ChannelPlayClickAction looprangedecraseaction = new ChannelPlayClickAction(this, ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE.actionId);
        register(ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE.actionId, looprangedecraseaction);

        // The six load-loop-range ids get six classes numbered Zero to Five, one per slot. The
        // save, delete and cue point groups below follow the same one-class-per-slot layout, and
        // the slot helpers further down count slots from 0.
        ChannelSetZeroAction abstractcontactloadloopoperance1action = new ChannelSetZeroAction(this, ActionType.ACTION_SP_LOAD_LOOP_RANGE_1.actionId);
        register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_1.actionId, abstractcontactloadloopoperance1action);

        ChannelSetOneAction abstractcontactloadloopoperance2action = new ChannelSetOneAction(this, ActionType.ACTION_SP_LOAD_LOOP_RANGE_2.actionId);
        register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_2.actionId, abstractcontactloadloopoperance2action);

        ChannelSetTwoAction abstractcontactloadloopoperance3action = new ChannelSetTwoAction(this, ActionType.ACTION_SP_LOAD_LOOP_RANGE_3.actionId);
        register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_3.actionId, abstractcontactloadloopoperance3action);

        ChannelSetThreeAction abstractcontactloadloopoperance4action = new ChannelSetThreeAction(this, ActionType.ACTION_SP_LOAD_LOOP_RANGE_4.actionId);
        register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_4.actionId, abstractcontactloadloopoperance4action);

        ChannelSetFourAction abstractcontactloadloopoperance5action = new ChannelSetFourAction(this, ActionType.ACTION_SP_LOAD_LOOP_RANGE_5.actionId);
        register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_5.actionId, abstractcontactloadloopoperance5action);

        ChannelSetFiveAction abstractcontactloadloopoperance6action = new ChannelSetFiveAction(this, ActionType.ACTION_SP_LOAD_LOOP_RANGE_6.actionId);
        register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_6.actionId, abstractcontactloadloopoperance6action);

        ChannelStepZeroAction abstractcontactsaveloopoperance1action = new ChannelStepZeroAction(this, ActionType.ACTION_SP_SAVE_LOOP_RANGE_1.actionId);
        register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_1.actionId, abstractcontactsaveloopoperance1action);

        ChannelStepOneAction abstractcontactsaveloopoperance2action = new ChannelStepOneAction(this, ActionType.ACTION_SP_SAVE_LOOP_RANGE_2.actionId);
        register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_2.actionId, abstractcontactsaveloopoperance2action);

        ChannelStepTwoAction abstractcontactsaveloopoperance3action = new ChannelStepTwoAction(this, ActionType.ACTION_SP_SAVE_LOOP_RANGE_3.actionId);
        register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_3.actionId, abstractcontactsaveloopoperance3action);

        ChannelStepThreeAction abstractcontactsaveloopoperance4action = new ChannelStepThreeAction(this, ActionType.ACTION_SP_SAVE_LOOP_RANGE_4.actionId);
        register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_4.actionId, abstractcontactsaveloopoperance4action);

        ChannelStepFourAction abstractcontactsaveloopoperance5action = new ChannelStepFourAction(this, ActionType.ACTION_SP_SAVE_LOOP_RANGE_5.actionId);
        register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_5.actionId, abstractcontactsaveloopoperance5action);

        ChannelStepFiveAction abstractcontactsaveloopoperance6action = new ChannelStepFiveAction(this, ActionType.ACTION_SP_SAVE_LOOP_RANGE_6.actionId);
        register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_6.actionId, abstractcontactsaveloopoperance6action);

        ChannelLevelZeroAction abstractcontactdeleteloopoperance1action = new ChannelLevelZeroAction(this, ActionType.ACTION_SP_DELETE_LOOP_RANGE_1.actionId);
        register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_1.actionId, abstractcontactdeleteloopoperance1action);

        ChannelLevelOneAction abstractcontactdeleteloopoperance2action = new ChannelLevelOneAction(this, ActionType.ACTION_SP_DELETE_LOOP_RANGE_2.actionId);
        register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_2.actionId, abstractcontactdeleteloopoperance2action);

        ChannelMode2Action abstractcontactdeleteloopoperance3action = new ChannelMode2Action(this, ActionType.ACTION_SP_DELETE_LOOP_RANGE_3.actionId);
        register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_3.actionId, abstractcontactdeleteloopoperance3action);

        ChannelMode3Action abstractcontactdeleteloopoperance4action = new ChannelMode3Action(this, ActionType.ACTION_SP_DELETE_LOOP_RANGE_4.actionId);
        register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_4.actionId, abstractcontactdeleteloopoperance4action);

        ChannelMode4Action abstractcontactdeleteloopoperance5action = new ChannelMode4Action(this, ActionType.ACTION_SP_DELETE_LOOP_RANGE_5.actionId);
        register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_5.actionId, abstractcontactdeleteloopoperance5action);

        ChannelMode5Action abstractcontactdeleteloopoperance6action = new ChannelMode5Action(this, ActionType.ACTION_SP_DELETE_LOOP_RANGE_6.actionId);
        register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_6.actionId, abstractcontactdeleteloopoperance6action);

        ChannelOptionClickAction syncbpmaction = new ChannelOptionClickAction(this, ActionType.ACTION_SP_SYNC_BPM.actionId);
        register(ActionType.ACTION_SP_SYNC_BPM.actionId, syncbpmaction);

        ClickDeckOutputButtonAction switchpitchtimeaction = new ClickDeckOutputButtonAction(this, ActionType.ACTION_SP_SWITCH_PITCH_TIME.actionId);
        register(ActionType.ACTION_SP_SWITCH_PITCH_TIME.actionId, switchpitchtimeaction);

        ChannelSetModeZeroAction loadcuepoint1action = new ChannelSetModeZeroAction(this, ActionType.ACTION_SP_LOAD_CUEPOINT_1.actionId);
        register(ActionType.ACTION_SP_LOAD_CUEPOINT_1.actionId, loadcuepoint1action);

        ChannelSetModeOneAction loadcuepoint2action = new ChannelSetModeOneAction(this, ActionType.ACTION_SP_LOAD_CUEPOINT_2.actionId);
        register(ActionType.ACTION_SP_LOAD_CUEPOINT_2.actionId, loadcuepoint2action);

        ChannelSetModeTwoAction loadcuepoint3action = new ChannelSetModeTwoAction(this, ActionType.ACTION_SP_LOAD_CUEPOINT_3.actionId);
        register(ActionType.ACTION_SP_LOAD_CUEPOINT_3.actionId, loadcuepoint3action);

        ChannelSetModeThreeAction loadcuepoint4action = new ChannelSetModeThreeAction(this, ActionType.ACTION_SP_LOAD_CUEPOINT_4.actionId);
        register(ActionType.ACTION_SP_LOAD_CUEPOINT_4.actionId, loadcuepoint4action);

        ChannelSetModeFourAction loadcuepoint5action = new ChannelSetModeFourAction(this, ActionType.ACTION_SP_LOAD_CUEPOINT_5.actionId);
        register(ActionType.ACTION_SP_LOAD_CUEPOINT_5.actionId, loadcuepoint5action);

        ChannelSetModeFiveAction loadcuepoint6action = new ChannelSetModeFiveAction(this, ActionType.ACTION_SP_LOAD_CUEPOINT_6.actionId);
        register(ActionType.ACTION_SP_LOAD_CUEPOINT_6.actionId, loadcuepoint6action);

        ChannelSetStateZeroAction savecuepoint1action = new ChannelSetStateZeroAction(this, ActionType.ACTION_SP_SAVE_CUEPOINT_1.actionId);
        register(ActionType.ACTION_SP_SAVE_CUEPOINT_1.actionId, savecuepoint1action);

        ChannelSetStateOneAction savecuepoint2action = new ChannelSetStateOneAction(this, ActionType.ACTION_SP_SAVE_CUEPOINT_2.actionId);
        register(ActionType.ACTION_SP_SAVE_CUEPOINT_2.actionId, savecuepoint2action);

        ChannelSetStateTwoAction savecuepoint3action = new ChannelSetStateTwoAction(this, ActionType.ACTION_SP_SAVE_CUEPOINT_3.actionId);
        register(ActionType.ACTION_SP_SAVE_CUEPOINT_3.actionId, savecuepoint3action);

        ChannelSetStateThreeAction savecuepoint4action = new ChannelSetStateThreeAction(this, ActionType.ACTION_SP_SAVE_CUEPOINT_4.actionId);
        register(ActionType.ACTION_SP_SAVE_CUEPOINT_4.actionId, savecuepoint4action);

        ChannelSetStateFourAction savecuepoint5action = new ChannelSetStateFourAction(this, ActionType.ACTION_SP_SAVE_CUEPOINT_5.actionId);
        register(ActionType.ACTION_SP_SAVE_CUEPOINT_5.actionId, savecuepoint5action);

        ChannelSetStateFiveAction savecuepoint6action = new ChannelSetStateFiveAction(this, ActionType.ACTION_SP_SAVE_CUEPOINT_6.actionId);
        register(ActionType.ACTION_SP_SAVE_CUEPOINT_6.actionId, savecuepoint6action);

        ChannelFadeZeroAction deletecuepoint1action = new ChannelFadeZeroAction(this, ActionType.ACTION_SP_DELETE_CUEPOINT_1.actionId);
        register(ActionType.ACTION_SP_DELETE_CUEPOINT_1.actionId, deletecuepoint1action);

        ChannelFadeOneAction deletecuepoint2action = new ChannelFadeOneAction(this, ActionType.ACTION_SP_DELETE_CUEPOINT_2.actionId);
        register(ActionType.ACTION_SP_DELETE_CUEPOINT_2.actionId, deletecuepoint2action);

        ChannelFadeTwoAction deletecuepoint3action = new ChannelFadeTwoAction(this, ActionType.ACTION_SP_DELETE_CUEPOINT_3.actionId);
        register(ActionType.ACTION_SP_DELETE_CUEPOINT_3.actionId, deletecuepoint3action);

        ChannelFadeThreeAction deletecuepoint4action = new ChannelFadeThreeAction(this, ActionType.ACTION_SP_DELETE_CUEPOINT_4.actionId);
        register(ActionType.ACTION_SP_DELETE_CUEPOINT_4.actionId, deletecuepoint4action);

        ChannelFadeFourAction deletecuepoint5action = new ChannelFadeFourAction(this, ActionType.ACTION_SP_DELETE_CUEPOINT_5.actionId);
        register(ActionType.ACTION_SP_DELETE_CUEPOINT_5.actionId, deletecuepoint5action);

        ChannelFadeFiveAction deletecuepoint6action = new ChannelFadeFiveAction(this, ActionType.ACTION_SP_DELETE_CUEPOINT_6.actionId);
        register(ActionType.ACTION_SP_DELETE_CUEPOINT_6.actionId, deletecuepoint6action);

        TransportToggleAction rangeNextAction = new TransportToggleAction(this, ActionType.ACTION_SP_PITCHRANGE_NEXT.actionId);
        register(ActionType.ACTION_SP_PITCHRANGE_NEXT.actionId, rangeNextAction);

        TransportStartAction rangePreviousAction = new TransportStartAction(this, ActionType.ACTION_SP_PITCHRANGE_PREVIOUS.actionId);
        register(ActionType.ACTION_SP_PITCHRANGE_PREVIOUS.actionId, rangePreviousAction);

        // Fixed pitch-range actions for 8, 16, 32, 64 and 100 sit alongside the Next/Previous
        // stepping pair above.
        // All seven take no player: PitchConfigPanel.getInstance() writes the range for both decks.
        TransportMode8Action abstractcontactpitchrange8action = new TransportMode8Action(this, ActionType.ACTION_SP_PITCHRANGE_8.actionId);
        register(ActionType.ACTION_SP_PITCHRANGE_8.actionId, abstractcontactpitchrange8action);

        TransportMode16Action abstractcontactpitchrange16action = new TransportMode16Action(this, ActionType.ACTION_SP_PITCHRANGE_16.actionId);
        register(ActionType.ACTION_SP_PITCHRANGE_16.actionId, abstractcontactpitchrange16action);

        TransportMode32Action abstractcontactpitchrange32action = new TransportMode32Action(this, ActionType.ACTION_SP_PITCHRANGE_32.actionId);
        register(ActionType.ACTION_SP_PITCHRANGE_32.actionId, abstractcontactpitchrange32action);

        TransportMode64Action abstractcontactpitchrange64action = new TransportMode64Action(this, ActionType.ACTION_SP_PITCHRANGE_64.actionId);
        register(ActionType.ACTION_SP_PITCHRANGE_64.actionId, abstractcontactpitchrange64action);

        TransportMode100Action abstractcontactpitchrange100action = new TransportMode100Action(this, ActionType.ACTION_SP_PITCHRANGE_100.actionId);
        register(ActionType.ACTION_SP_PITCHRANGE_100.actionId, abstractcontactpitchrange100action);

        // MixerVolumeAction also backs the FX cutoff id further down. That is a second, separate
        // instance.
        MixerVolumeAction mixervolumeaction = new MixerVolumeAction(ActionType.ACTION_MIXER_VOLUME.actionId);
        register(ActionType.ACTION_MIXER_VOLUME.actionId, mixervolumeaction);

        DeckFaderAction2 abstractcontactcrossfaderaction = new DeckFaderAction2(ActionType.ACTION_MIXER_CROSSFADER.actionId);
        register(ActionType.ACTION_MIXER_CROSSFADER.actionId, abstractcontactcrossfaderaction);

        MoveCrossfaderToRightAction movecrossfadertorightaction = new MoveCrossfaderToRightAction(this, ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.actionId);
        register(ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.actionId, movecrossfadertorightaction);

        MoveCrossfaderToLeftAction movecrossfadertoleftaction = new MoveCrossfaderToLeftAction(this, ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.actionId);
        register(ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.actionId, movecrossfadertoleftaction);

        MoveCrossfaderToCenterAction movecrossfadertocenteraction = new MoveCrossfaderToCenterAction(this, ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.actionId);
        register(ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.actionId, movecrossfadertocenteraction);

        DeepButtonClickAction talkoveraction = new DeepButtonClickAction(this, ActionType.ACTION_MIXER_TALK_OVER.actionId);
        register(ActionType.ACTION_MIXER_TALK_OVER.actionId, talkoveraction);

        DeepButtonOnAction talkoveronaction = new DeepButtonOnAction(this, ActionType.ACTION_MIXER_TALK_OVER_ON.actionId);
        register(ActionType.ACTION_MIXER_TALK_OVER_ON.actionId, talkoveronaction);

        PlayerSelectAction abstractcontacttalkoveroffaction = new PlayerSelectAction(this, ActionType.ACTION_MIXER_TALK_OVER_OFF.actionId);
        register(ActionType.ACTION_MIXER_TALK_OVER_OFF.actionId, abstractcontacttalkoveroffaction);

        // The only action here built from the imported midi_learn slider package. It is registered
        // in the same way as the rest.
        PrefadeMixSliderAction prefademixslideraction = new PrefadeMixSliderAction(ActionType.ACTION_MIXER_PLF_MIX_SLIDER.actionId);
        register(ActionType.ACTION_MIXER_PLF_MIX_SLIDER.actionId, prefademixslideraction);

        SwitchFadingModesAction switchfadingmodesaction = new SwitchFadingModesAction(this, ActionType.ACTION_MIXER_SWITCH_FADINGMODES.actionId);
        register(ActionType.ACTION_MIXER_SWITCH_FADINGMODES.actionId, switchfadingmodesaction);

        ApplyStripAction jogtouchonaction = new ApplyStripAction(this, ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON.actionId);
        register(ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON.actionId, jogtouchonaction);

        ProcessChannelAction jogtouchoffaction = new ProcessChannelAction(this, ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF.actionId);
        register(ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF.actionId, jogtouchoffaction);

        // The third argument is true for the plain and _FORWARD ids and false only for _BACKWARD,
        // so the plain id gets an action built exactly like the forward one. The scratching trio
        // below uses the same split.
        PitchBendAction2 jogpitchbendaction = new PitchBendAction2(this, ActionType.ACTION_SP_JOGWHEEL_PITCHBEND.actionId, true);
        register(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND.actionId, jogpitchbendaction);

        PitchBendAction2 pitchBendForwardAction = new PitchBendAction2(this, ActionType.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.actionId, true);
        register(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.actionId, pitchBendForwardAction);

        PitchBendAction2 pitchBendBackwardAction = new PitchBendAction2(this, ActionType.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.actionId, false);
        register(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.actionId, pitchBendBackwardAction);

        ScratchAction jogscratchingaction = new ScratchAction(this, ActionType.ACTION_SP_JOGWHEEL_SCRATCHING.actionId, true);
        register(ActionType.ACTION_SP_JOGWHEEL_SCRATCHING.actionId, jogscratchingaction);

        ScratchAction scratchForwardAction = new ScratchAction(this, ActionType.ACTION_SP_JOGWHEEL_SCRATCHING_FORWARD.actionId, true);
        register(ActionType.ACTION_SP_JOGWHEEL_SCRATCHING_FORWARD.actionId, scratchForwardAction);

        ScratchAction scratchBackwardAction = new ScratchAction(this, ActionType.ACTION_SP_JOGWHEEL_SCRATCHING_BACKWARD.actionId, false);
        register(ActionType.ACTION_SP_JOGWHEEL_SCRATCHING_BACKWARD.actionId, scratchBackwardAction);

        MixerTrebleAction eqhighplayerabsoluteaction = new MixerTrebleAction(ActionType.ACTION_EQ_HIGH_PLAYER_ABSOLUTE.actionId);
        register(ActionType.ACTION_EQ_HIGH_PLAYER_ABSOLUTE.actionId, eqhighplayerabsoluteaction);

        MixerBassAction eqmidplayerabsoluteaction = new MixerBassAction(ActionType.ACTION_EQ_MID_PLAYER_ABSOLUTE.actionId);
        register(ActionType.ACTION_EQ_MID_PLAYER_ABSOLUTE.actionId, eqmidplayerabsoluteaction);

        MixerMidAction eqlowplayerabsoluteaction = new MixerMidAction(ActionType.ACTION_EQ_LOW_PLAYER_ABSOLUTE.actionId);
        register(ActionType.ACTION_EQ_LOW_PLAYER_ABSOLUTE.actionId, eqlowplayerabsoluteaction);

        RampUpLevelSlider eqhighplayerrelativeforwardaction = new RampUpLevelSlider(this, ActionType.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.actionId);
        register(ActionType.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.actionId, eqhighplayerrelativeforwardaction);

        RampDownLevelSlider eqhighplayerrelativebackwardaction = new RampDownLevelSlider(this, ActionType.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.actionId);
        register(ActionType.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.actionId, eqhighplayerrelativebackwardaction);

        RampUpQuaternarySlider eqmidplayerrelativeforwardaction = new RampUpQuaternarySlider(this, ActionType.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.actionId);
        register(ActionType.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.actionId, eqmidplayerrelativeforwardaction);

        AcceleratedDecrementAction eqmidplayerrelativebackwardaction = new AcceleratedDecrementAction(this, ActionType.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.actionId);
        register(ActionType.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.actionId, eqmidplayerrelativebackwardaction);

        AcceleratedIncrementAction eqlowplayerrelativeforwardaction = new AcceleratedIncrementAction(this, ActionType.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.actionId);
        register(ActionType.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.actionId, eqlowplayerrelativeforwardaction);

        AcceleratedDecrementAltAction eqlowplayerrelativebackwardaction = new AcceleratedDecrementAltAction(this, ActionType.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.actionId);
        register(ActionType.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.actionId, eqlowplayerrelativebackwardaction);

        ClickPrimaryButton eqhighplayerkillaction = new ClickPrimaryButton(this, ActionType.ACTION_EQ_HIGH_PLAYER_KILL.actionId);
        register(ActionType.ACTION_EQ_HIGH_PLAYER_KILL.actionId, eqhighplayerkillaction);

        SelectPrimaryButton eqhighplayerkillonaction = new SelectPrimaryButton(this, ActionType.ACTION_EQ_HIGH_PLAYER_KILL_ON.actionId);
        register(ActionType.ACTION_EQ_HIGH_PLAYER_KILL_ON.actionId, eqhighplayerkillonaction);

        DeselectPrimaryButton eqhighplayerkilloffaction = new DeselectPrimaryButton(this, ActionType.ACTION_EQ_HIGH_PLAYER_KILL_OFF.actionId);
        register(ActionType.ACTION_EQ_HIGH_PLAYER_KILL_OFF.actionId, eqhighplayerkilloffaction);

        ClickSecondaryButton eqmidplayerkillaction = new ClickSecondaryButton(this, ActionType.ACTION_EQ_MID_PLAYER_KILL.actionId);
        register(ActionType.ACTION_EQ_MID_PLAYER_KILL.actionId, eqmidplayerkillaction);

        SelectSecondaryButton eqmidplayerkillonaction = new SelectSecondaryButton(this, ActionType.ACTION_EQ_MID_PLAYER_KILL_ON.actionId);
        register(ActionType.ACTION_EQ_MID_PLAYER_KILL_ON.actionId, eqmidplayerkillonaction);

        DeselectSecondaryButton eqmidplayerkilloffaction = new DeselectSecondaryButton(this, ActionType.ACTION_EQ_MID_PLAYER_KILL_OFF.actionId);
        register(ActionType.ACTION_EQ_MID_PLAYER_KILL_OFF.actionId, eqmidplayerkilloffaction);

        ClickTertiaryButton eqlowplayerkillaction = new ClickTertiaryButton(this, ActionType.ACTION_EQ_LOW_PLAYER_KILL.actionId);
        register(ActionType.ACTION_EQ_LOW_PLAYER_KILL.actionId, eqlowplayerkillaction);

        SelectTertiaryButton eqlowplayerkillonaction = new SelectTertiaryButton(this, ActionType.ACTION_EQ_LOW_PLAYER_KILL_ON.actionId);
        register(ActionType.ACTION_EQ_LOW_PLAYER_KILL_ON.actionId, eqlowplayerkillonaction);

        ClearSelectedChannelControl eqlowplayerkilloffaction = new ClearSelectedChannelControl(this, ActionType.ACTION_EQ_LOW_PLAYER_KILL_OFF.actionId);
        register(ActionType.ACTION_EQ_LOW_PLAYER_KILL_OFF.actionId, eqlowplayerkilloffaction);

        MixerPanAction flangerabsoluteaction = new MixerPanAction(ActionType.ACTION_FX_FLANGER_PLAYER_ABSOLUTE.actionId);
        register(ActionType.ACTION_FX_FLANGER_PLAYER_ABSOLUTE.actionId, flangerabsoluteaction);

        MixerVolumeAction cutoffabsoluteaction = new MixerVolumeAction(ActionType.ACTION_FX_CUTOFF_PLAYER_ABSOLUTE.actionId);
        register(ActionType.ACTION_FX_CUTOFF_PLAYER_ABSOLUTE.actionId, cutoffabsoluteaction);

        ChannelVolumeController abstractcontactresonanceabsoluteaction = new ChannelVolumeController(ActionType.ACTION_FX_RESONANCE_PLAYER_ABSOLUTE.actionId);
        register(ActionType.ACTION_FX_RESONANCE_PLAYER_ABSOLUTE.actionId, abstractcontactresonanceabsoluteaction);

        RampUpPrimarySlider flangerforwardaction = new RampUpPrimarySlider(this, ActionType.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD.actionId);
        register(ActionType.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD.actionId, flangerforwardaction);

        RampDownPrimarySlider flangerbackwardaction = new RampDownPrimarySlider(this, ActionType.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.actionId);
        register(ActionType.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.actionId, flangerbackwardaction);

        RampUpSecondarySlider cutoffforwardaction = new RampUpSecondarySlider(this, ActionType.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.actionId);
        register(ActionType.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.actionId, cutoffforwardaction);

        RampDownSecondarySlider cutoffbackwardaction = new RampDownSecondarySlider(this, ActionType.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.actionId);
        register(ActionType.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.actionId, cutoffbackwardaction);

        RampUpTertiarySlider resonanceforwardaction = new RampUpTertiarySlider(this, ActionType.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.actionId);
        register(ActionType.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.actionId, resonanceforwardaction);

        RampDownTertiarySlider resonancebackwardaction = new RampDownTertiarySlider(this, ActionType.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.actionId);
        register(ActionType.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.actionId, resonancebackwardaction);

        TriggerPrimaryToggle flangeronoffaction = new TriggerPrimaryToggle(this, ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF.actionId);
        register(ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF.actionId, flangeronoffaction);

        EnablePrimaryToggle flangeronaction = new EnablePrimaryToggle(this, ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.actionId);
        register(ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.actionId, flangeronaction);

        DisablePrimaryToggle flangeroffaction = new DisablePrimaryToggle(this, ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.actionId);
        register(ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.actionId, flangeroffaction);

        TriggerSecondaryToggle cutoffonoffaction = new TriggerSecondaryToggle(this, ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF.actionId);
        register(ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF.actionId, cutoffonoffaction);

        EnableSecondaryToggle cutoffonaction = new EnableSecondaryToggle(this, ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.actionId);
        register(ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.actionId, cutoffonaction);

        DisableSecondaryToggle cutoffoffaction = new DisableSecondaryToggle(this, ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.actionId);
        register(ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.actionId, cutoffoffaction);

        TriggerTertiaryToggle resonanceonoffaction = new TriggerTertiaryToggle(this, ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF.actionId);
        register(ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF.actionId, resonanceonoffaction);

        EnableTertiaryToggle resonanceonaction = new EnableTertiaryToggle(this, ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.actionId);
        register(ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.actionId, resonanceonaction);

        DisableTertiaryToggle resonanceoffaction = new DisableTertiaryToggle(this, ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.actionId);
        register(ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.actionId, resonanceoffaction);

        MixerSendAction panabsoluteaction = new MixerSendAction(ActionType.ACTION_PAN_PLAYER_ABSOLUTE.actionId);
        register(ActionType.ACTION_PAN_PLAYER_ABSOLUTE.actionId, panabsoluteaction);

        MixerFilterAction monitorabsoluteaction = new MixerFilterAction(ActionType.ACTION_MONITOR_PLAYER_ABSOLUTE.actionId);
        register(ActionType.ACTION_MONITOR_PLAYER_ABSOLUTE.actionId, monitorabsoluteaction);

        MixerTrimAction gainabsoluteaction = new MixerTrimAction(ActionType.ACTION_GAIN_PLAYER_ABSOLUTE.actionId);
        register(ActionType.ACTION_GAIN_PLAYER_ABSOLUTE.actionId, gainabsoluteaction);

        PanForwardAction panforwardaction = new PanForwardAction(this, ActionType.ACTION_PAN_PLAYER_RELATIVE_FORWARD.actionId);
        register(ActionType.ACTION_PAN_PLAYER_RELATIVE_FORWARD.actionId, panforwardaction);

        PanBackwardAction panbackwardaction = new PanBackwardAction(this, ActionType.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.actionId);
        register(ActionType.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.actionId, panbackwardaction);

        MonitorForwardAction monitorforwardaction = new MonitorForwardAction(this, ActionType.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.actionId);
        register(ActionType.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.actionId, monitorforwardaction);

        MonitorBackwardAction monitorbackwardaction = new MonitorBackwardAction(this, ActionType.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.actionId);
        register(ActionType.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.actionId, monitorbackwardaction);

        GainForwardAction gainforwardaction = new GainForwardAction(this, ActionType.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.actionId);
        register(ActionType.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.actionId, gainforwardaction);

        GainBackwardAction gainbackwardaction = new GainBackwardAction(this, ActionType.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.actionId);
        register(ActionType.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.actionId, gainbackwardaction);

        MonitorButtonAction monitorbuttonaction = new MonitorButtonAction(this, ActionType.ACTION_MONITORBUTTON_PLAYER.actionId);
        register(ActionType.ACTION_MONITORBUTTON_PLAYER.actionId, monitorbuttonaction);

        SelectBankButtonIfOff monitorbuttononaction = new SelectBankButtonIfOff(this, ActionType.ACTION_MONITORBUTTON_PLAYER_ON.actionId);
        register(ActionType.ACTION_MONITORBUTTON_PLAYER_ON.actionId, monitorbuttononaction);

        DeselectBankButtonIfOn monitorbuttonoffaction = new DeselectBankButtonIfOn(this, ActionType.ACTION_MONITORBUTTON_PLAYER_OFF.actionId);
        register(ActionType.ACTION_MONITORBUTTON_PLAYER_OFF.actionId, monitorbuttonoffaction);

        ClickBankAltButton mutebuttonaction = new ClickBankAltButton(this, ActionType.ACTION_MUTEBUTTON_PLAYER.actionId);
        register(ActionType.ACTION_MUTEBUTTON_PLAYER.actionId, mutebuttonaction);

        SelectBankAltButtonIfOff mutebuttononaction = new SelectBankAltButtonIfOff(this, ActionType.ACTION_MUTEBUTTON_PLAYER_ON.actionId);
        register(ActionType.ACTION_MUTEBUTTON_PLAYER_ON.actionId, mutebuttononaction);

        DeselectBankAltButtonIfOn mutebuttonoffaction = new DeselectBankAltButtonIfOn(this, ActionType.ACTION_MUTEBUTTON_PLAYER_OFF.actionId);
        register(ActionType.ACTION_MUTEBUTTON_PLAYER_OFF.actionId, mutebuttonoffaction);

        MasterVolumeController masterrecordingvolumeaction = new MasterVolumeController(ActionType.ACTION_MASTER_RECORDING_VOLUME.actionId);
        register(ActionType.ACTION_MASTER_RECORDING_VOLUME.actionId, masterrecordingvolumeaction);

        ClickDeckOneButtonAction masterrecordingonoffaction = new ClickDeckOneButtonAction(this, ActionType.ACTION_MASTER_RECORDING_ON_OFF.actionId);
        register(ActionType.ACTION_MASTER_RECORDING_ON_OFF.actionId, masterrecordingonoffaction);

        PrimarySliderAction mastergainaction = new PrimarySliderAction(ActionType.ACTION_MASTER_GAIN.actionId);
        register(ActionType.ACTION_MASTER_GAIN.actionId, mastergainaction);

        SecondarySliderAction mastervolumeaction = new SecondarySliderAction(ActionType.ACTION_MASTER_VOLUME.actionId);
        register(ActionType.ACTION_MASTER_VOLUME.actionId, mastervolumeaction);

        ClickDeckTwoButtonAction mastermuteaction = new ClickDeckTwoButtonAction(this, ActionType.ACTION_MASTER_MUTE.actionId);
        register(ActionType.ACTION_MASTER_MUTE.actionId, mastermuteaction);

        EnableToggleIfOffAction mastermuteonaction = new EnableToggleIfOffAction(this, ActionType.ACTION_MASTER_MUTE_ON.actionId);
        register(ActionType.ACTION_MASTER_MUTE_ON.actionId, mastermuteonaction);

        DisableToggleIfOnAction mastermuteoffaction = new DisableToggleIfOnAction(this, ActionType.ACTION_MASTER_MUTE_OFF.actionId);
        register(ActionType.ACTION_MASTER_MUTE_OFF.actionId, mastermuteoffaction);

        ClickPanelButtonAction mastereqonoffaction = new ClickPanelButtonAction(this, ActionType.ACTION_MASTER_EQ_ON_OFF.actionId);
        register(ActionType.ACTION_MASTER_EQ_ON_OFF.actionId, mastereqonoffaction);

        MasterLevelAction masteragcvolumeaction = new MasterLevelAction(ActionType.ACTION_MASTER_AGC_VOLUME.actionId);
        register(ActionType.ACTION_MASTER_AGC_VOLUME.actionId, masteragcvolumeaction);

        ClickPanelSecondButtonAction masteragconoffaction = new ClickPanelSecondButtonAction(this, ActionType.ACTION_MASTER_AGC_ON_OFF.actionId);
        register(ActionType.ACTION_MASTER_AGC_ON_OFF.actionId, masteragconoffaction);

        // The sample-player actions need live UI objects, so this block reads them from the
        // application singleton. app.samplerPanel and its sample-player panel must already be built
        // when the registry is first requested. A null panel fails here, before any sample-player
        // action is registered.
        PanelRegistry app = Application2.getInstance();
        SamplerWidget bp = app.samplerPanel;
        SamplePlayerPanel samplePanel = bp.getSamplePlayerPanel();

        // SAMPLEPLAYER
        MasterFaderController sampleplayervolumeaction = new MasterFaderController(ActionType.ACTION_SAMPLEPLAYER_VOLUME.actionId);
        register(ActionType.ACTION_SAMPLEPLAYER_VOLUME.actionId, sampleplayervolumeaction);

        // The only action here that also receives the sampler widget itself, not just the registry
        // and the id.
        ClickHeldButtonAction sampleplayerpreviewbuttonaction = new ClickHeldButtonAction(this, ActionType.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.actionId, bp);
        register(ActionType.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.actionId, sampleplayerpreviewbuttonaction);

        // One array, taken once, is passed to all 48 slot actions below: 16 slots, each with a
        // plain, _ON and _OFF id. No slot index is passed, so the element each action works on is
        // fixed by its class. Slots one to three use classes numbered 0 to 2.
        SkinnedButton2 m[] = samplePanel.getSlotControls();

        PressPad0Action sampleplayerslotaction1 = new PressPad0Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT1.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT1.actionId, sampleplayerslotaction1);

        PressPad0RepeatAction sampleplayerslot1onaction = new PressPad0RepeatAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON.actionId, sampleplayerslot1onaction);

        ReleasePad0Action sampleplayerslot1offaction = new ReleasePad0Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionId, sampleplayerslot1offaction);

        PressPad1Action sampleplayerslot2action = new PressPad1Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT2.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT2.actionId, sampleplayerslot2action);

        PressPad1RepeatAction sampleplayerslot2onaction = new PressPad1RepeatAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, sampleplayerslot2onaction);

        ReleasePad1Action sampleplayerslot2offaction = new ReleasePad1Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, sampleplayerslot2offaction);

        PressPad2Action sampleplayerslot3action = new PressPad2Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT3.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT3.actionId, sampleplayerslot3action);

        PressPad2RepeatAction sampleplayerslot3onaction = new PressPad2RepeatAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, sampleplayerslot3onaction);

        ReleasePad2Action sampleplayerslot3offaction = new ReleasePad2Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, sampleplayerslot3offaction);

        PressPad3Action sampleplayerslot4action = new PressPad3Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT4.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT4.actionId, sampleplayerslot4action);

        PressPad3RepeatAction sampleplayerslot4onaction = new PressPad3RepeatAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, sampleplayerslot4onaction);

        SamplePlayerSlot4OffAction sampleplayerslot4offaction = new SamplePlayerSlot4OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, sampleplayerslot4offaction);

        SamplePlayerSlot5Action sampleplayerslot5action = new SamplePlayerSlot5Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT5.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT5.actionId, sampleplayerslot5action);

        SamplePlayerSlot5OnAction sampleplayerslot5onaction = new SamplePlayerSlot5OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId, sampleplayerslot5onaction);

        SamplePlayerSlot5OffAction sampleplayerslot5offaction = new SamplePlayerSlot5OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId, sampleplayerslot5offaction);

        SamplePlayerSlot6Action sampleplayerslot6action = new SamplePlayerSlot6Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT6.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT6.actionId, sampleplayerslot6action);

        SamplePlayerSlot6OnAction sampleplayerslot6onaction = new SamplePlayerSlot6OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId, sampleplayerslot6onaction);

        SamplePlayerSlot6OffAction sampleplayerslot6offaction = new SamplePlayerSlot6OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId, sampleplayerslot6offaction);

        SamplePlayerSlot7Action sampleplayerslot7action = new SamplePlayerSlot7Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT7.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT7.actionId, sampleplayerslot7action);

        SamplePlayerSlot7OnAction sampleplayerslot7onaction = new SamplePlayerSlot7OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId, sampleplayerslot7onaction);

        SamplePlayerSlot7OffAction sampleplayerslot7offaction = new SamplePlayerSlot7OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId, sampleplayerslot7offaction);

        SamplePlayerSlot8Action sampleplayerslot8action = new SamplePlayerSlot8Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT8.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT8.actionId, sampleplayerslot8action);

        SamplePlayerSlot8OnAction sampleplayerslot8onaction = new SamplePlayerSlot8OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId, sampleplayerslot8onaction);

        SamplePlayerSlot8OffAction sampleplayerslot8offaction = new SamplePlayerSlot8OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId, sampleplayerslot8offaction);

        SamplePlayerSlot9Action sampleplayerslot9action = new SamplePlayerSlot9Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT9.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT9.actionId, sampleplayerslot9action);

        SamplePlayerSlot9OnAction sampleplayerslot9onaction = new SamplePlayerSlot9OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId, sampleplayerslot9onaction);

        SamplePlayerSlot9OffAction sampleplayerslot9offaction = new SamplePlayerSlot9OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId, sampleplayerslot9offaction);

        SamplePlayerSlot10Action sampleplayerslot10action = new SamplePlayerSlot10Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT10.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT10.actionId, sampleplayerslot10action);

        SamplePlayerSlot10OnAction sampleplayerslot10onaction = new SamplePlayerSlot10OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId, sampleplayerslot10onaction);

        SamplePlayerSlot10OffAction sampleplayerslot10offaction = new SamplePlayerSlot10OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId, sampleplayerslot10offaction);

        SamplePlayerSlot11Action sampleplayerslot11action = new SamplePlayerSlot11Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT11.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT11.actionId, sampleplayerslot11action);

        SamplePlayerSlot11OnAction sampleplayerslot11onaction = new SamplePlayerSlot11OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId, sampleplayerslot11onaction);

        SamplePlayerSlot11OffAction sampleplayerslot11offaction = new SamplePlayerSlot11OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId, sampleplayerslot11offaction);

        SamplePlayerSlot12Action sampleplayerslot12action = new SamplePlayerSlot12Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT12.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT12.actionId, sampleplayerslot12action);

        SamplePlayerSlot12OnAction sampleplayerslot12onaction = new SamplePlayerSlot12OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, sampleplayerslot12onaction);

        SamplePlayerSlot12OffAction sampleplayerslot12offaction = new SamplePlayerSlot12OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, sampleplayerslot12offaction);

        SamplePlayerSlot13Action sampleplayerslot13action = new SamplePlayerSlot13Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT13.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT13.actionId, sampleplayerslot13action);

        SamplePlayerSlot13OnAction sampleplayerslot13onaction = new SamplePlayerSlot13OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, sampleplayerslot13onaction);

        SamplePlayerSlot13OffAction sampleplayerslot13offaction = new SamplePlayerSlot13OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, sampleplayerslot13offaction);

        SamplePlayerSlot14Action sampleplayerslot14action = new SamplePlayerSlot14Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT14.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT14.actionId, sampleplayerslot14action);

        SamplePlayerSlot14OnAction sampleplayerslot14onaction = new SamplePlayerSlot14OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, sampleplayerslot14onaction);

        SamplePlayerSlot14OffAction sampleplayerslot14offaction = new SamplePlayerSlot14OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, sampleplayerslot14offaction);

        SamplePlayerSlot15Action sampleplayerslot15action = new SamplePlayerSlot15Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT15.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT15.actionId, sampleplayerslot15action);

        SamplePlayerSlot15OnAction sampleplayerslot15onaction = new SamplePlayerSlot15OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, sampleplayerslot15onaction);

        SamplePlayerSlot15OffAction sampleplayerslot15offaction = new SamplePlayerSlot15OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, sampleplayerslot15offaction);

        SamplePlayerSlot16Action sampleplayerslot16action = new SamplePlayerSlot16Action(this, ActionType.ACTION_SAMPLEPLAYER_SLOT16.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT16.actionId, sampleplayerslot16action);

        SamplePlayerSlot16OnAction sampleplayerslot16onaction = new SamplePlayerSlot16OnAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, sampleplayerslot16onaction);

        SamplePlayerSlot16OffAction sampleplayerslot16offaction = new SamplePlayerSlot16OffAction(this, ActionType.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, m);
        register(ActionType.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, sampleplayerslot16offaction);

        ClickMasterOutputButtonAction autodjaction = new ClickMasterOutputButtonAction(this, ActionType.ACTION_AUTODJ.actionId);
        register(ActionType.ACTION_AUTODJ.actionId, autodjaction);

        ClickMasterHeadphoneButtonAction fadetonextaction = new ClickMasterHeadphoneButtonAction(this, ActionType.ACTION_FADE_TO_NEXT.actionId);
        register(ActionType.ACTION_FADE_TO_NEXT.actionId, fadetonextaction);

        CueClickAction spinforwardaction = new CueClickAction(this, ActionType.ACTION_SPECIALFX_SPIN_FORWARD.actionId);
        register(ActionType.ACTION_SPECIALFX_SPIN_FORWARD.actionId, spinforwardaction);

        CueEnableAction spinforwardonaction = new CueEnableAction(this, ActionType.ACTION_SPECIALFX_SPIN_FORWARD_ON.actionId);
        register(ActionType.ACTION_SPECIALFX_SPIN_FORWARD_ON.actionId, spinforwardonaction);

        CueSetAction spinforwardoffaction = new CueSetAction(this, ActionType.ACTION_SPECIALFX_SPIN_FORWARD_OFF.actionId);
        register(ActionType.ACTION_SPECIALFX_SPIN_FORWARD_OFF.actionId, spinforwardoffaction);

        ChannelMarkerClickAction spinbackwardaction = new ChannelMarkerClickAction(this, ActionType.ACTION_SPECIALFX_SPIN_BACKWARD.actionId);
        register(ActionType.ACTION_SPECIALFX_SPIN_BACKWARD.actionId, spinbackwardaction);

        ChannelMarkerSetAction spinbackwardonaction = new ChannelMarkerSetAction(this, ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_ON.actionId);
        register(ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_ON.actionId, spinbackwardonaction);

        ClearSlotAction spinbackwardoffaction = new ClearSlotAction(this, ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.actionId);
        register(ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.actionId, spinbackwardoffaction);

        ClickSlotAction beatgridaction = new ClickSlotAction(this, ActionType.ACTION_SPECIALFX_BEATGRID.actionId);
        register(ActionType.ACTION_SPECIALFX_BEATGRID.actionId, beatgridaction);

        ClickSlotAltAction brakeaction = new ClickSlotAltAction(this, ActionType.ACTION_SPECIALFX_BRAKE.actionId);
        register(ActionType.ACTION_SPECIALFX_BRAKE.actionId, brakeaction);

        SelectSlotIfOffAction reverseonaction = new SelectSlotIfOffAction(this, ActionType.ACTION_SPECIALFX_REVERSE_ON.actionId);
        register(ActionType.ACTION_SPECIALFX_REVERSE_ON.actionId, reverseonaction);

        SelectSlotIfOnAction reverseoffaction = new SelectSlotIfOnAction(this, ActionType.ACTION_SPECIALFX_REVERSE_OFF.actionId);
        register(ActionType.ACTION_SPECIALFX_REVERSE_OFF.actionId, reverseoffaction);

        // Runs between the special-effects entries and the table actions. It registers nothing, so
        // its position changes no entry.
        registerSpecialFxActions();

        // #############################################################################
        // TABLE ACTIONS
        // #############################################################################
        SecondaryAction addselectedfiletoplaylistaction = new SecondaryAction(this, ActionType.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.actionId);
        register(ActionType.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.actionId, addselectedfiletoplaylistaction);

        TriggerAction loadselectedfiletoplayeraction = new TriggerAction(this, ActionType.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.actionId);
        register(ActionType.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.actionId, loadselectedfiletoplayeraction);

        TimerStartAction addorloadselectedfileonaction = new TimerStartAction(this, ActionType.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON.actionId);
        register(ActionType.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON.actionId, addorloadselectedfileonaction);

        TimerStopAction addorloadselectedfileoffaction = new TimerStopAction(this, ActionType.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.actionId);
        register(ActionType.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.actionId, addorloadselectedfileoffaction);

        // The remove entry that follows has its own id, so this order only sets the sequence in
        // which the actions are constructed.
        registerTableNavigationActions();

        RemoveSelectedFileFromPlaylistAction removeselectedfilefromplaylistaction = new RemoveSelectedFileFromPlaylistAction(this, ActionType.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.actionId);
        register(ActionType.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.actionId, removeselectedfilefromplaylistaction);

        // Last step of construction: twelve grouped register methods, three of which register
        // nothing.
        registerActions();
    }

    /**
     * Every special effects action id of ActionType is registered in the constructor above, and no version
     * of the table registers more, so this group adds nothing.
     */
    private void registerSpecialFxActions() {
    }

    /**
     * Every effect unit action id of ActionType is registered in the constructor above, and no version
     * of the table registers more, so this group adds nothing.
     */
    private void registerEffectUnitActions() {
    }

    /**
     * Every hot cue action id of ActionType is registered in the constructor above, and no version
     * of the table registers more, so this group adds nothing.
     */
    private void registerHotcueActions() {
    }

    /**
     * Every key action id of ActionType is registered in the constructor above, and no version
     * of the table registers more, so this group adds nothing.
     */
    private void registerKeyActions() {
    }

    /**
     * Row selection in the focused table (plain, and _ON/_OFF held with repeat), and moving the selected file up or down.
     */
    private void registerTableNavigationActions() {
        // The plain next-row and previous-row ids get single-step actions. Next row's _ON/_OFF
        // pair uses the hold-timer start and stop classes and previous row's uses the repeat-timer
        // classes, so the two directions do not share an action class.
        register(ActionType.ACTION_TABLES_SELECT_NEXT_ROW.actionId, new ResetAction(this, ActionType.ACTION_TABLES_SELECT_NEXT_ROW.actionId));
        register(ActionType.ACTION_TABLES_SELECT_NEXT_ROW_ON.actionId, new HoldTimerStartAction(this, ActionType.ACTION_TABLES_SELECT_NEXT_ROW_ON.actionId));
        register(ActionType.ACTION_TABLES_SELECT_NEXT_ROW_OFF.actionId, new HoldTimerStopAction(this, ActionType.ACTION_TABLES_SELECT_NEXT_ROW_OFF.actionId));
        register(ActionType.ACTION_TABLES_SELECT_PREVIOUS_ROW.actionId, new ClearAction(this, ActionType.ACTION_TABLES_SELECT_PREVIOUS_ROW.actionId));
        register(ActionType.ACTION_TABLES_SELECT_PREVIOUS_ROW_ON.actionId, new RepeatTimerStartAction(this, ActionType.ACTION_TABLES_SELECT_PREVIOUS_ROW_ON.actionId));
        register(ActionType.ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF.actionId, new RepeatTimerStopAction(this, ActionType.ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF.actionId));
        register(ActionType.ACTION_TABLES_MOVE_FILE_UP.actionId, new ShowPanelLaterAction(this, ActionType.ACTION_TABLES_MOVE_FILE_UP.actionId));
        register(ActionType.ACTION_TABLES_MOVE_FILE_DOWN.actionId, new HidePanelLaterAction(this, ActionType.ACTION_TABLES_MOVE_FILE_DOWN.actionId));
    }

    /**
     * Adding the track selected in the file archive table to the end of the wish list, the wait list or a playlist.
     */
    private void registerPlaylistActions() {
        // Every action here is constructed inline in the call, so after this method it can be
        // reached only through the registry maps.
        register(ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WISHLIST_LAST.actionId, new AddSelectedTrackToWishlistAction(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WISHLIST_LAST.actionId));
        register(ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WAITLIST_LAST.actionId, new InvokeControllerN(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WAITLIST_LAST.actionId));
        register(ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_1_LAST.actionId, new InvokeControllerWithOne(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_1_LAST.actionId));
        register(ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_2_LAST.actionId, new AddSelectedTrackToPlaylist2Action(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_2_LAST.actionId));
        register(ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_LAST.actionId, new AddSelectedTrackToPlaylistAction(this, ActionType.ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_LAST.actionId));
    }

    /**
     * Analysing and normalizing the tracks selected in the file archive table, and opening or closing the selected tree path.
     */
    private void registerArchiveActions() {
        register(ActionType.ACTION_FA_TABLE_ANALYSE_SELECTED_TRACKS.actionId, new PauseTransport(this, ActionType.ACTION_FA_TABLE_ANALYSE_SELECTED_TRACKS.actionId));
        register(ActionType.ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS.actionId, new TriggerPlaybackAction(this, ActionType.ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS.actionId));
        register(ActionType.ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH.actionId, new ToggleStateAction(this, ActionType.ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH.actionId));
    }

    /**
     * Moving the focus to the file archive table or tree, a playlist, the wait list or the wish list.
     */
    private void registerBrowserActions() {
        register(ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TABLE.actionId, new FocusFileArchiveTableAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TABLE.actionId));
        register(ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TREE.actionId, new RefreshSceneAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TREE.actionId));
        register(ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST1.actionId, new FocusPlaylist1Action(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST1.actionId));
        register(ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST2.actionId, new ReloadChannelAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST2.actionId));
        register(ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_WAITLIST.actionId, new DispatchCurrentSelection(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_WAITLIST.actionId));
        register(ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_WISHLIST.actionId, new TablesReloadAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_TO_WISHLIST.actionId));
    }

    /**
     * The views with two playlists and with the wait list.
     */
    private void registerVideoActions() {
        register(ActionType.ACTION_GENERAL_VIEW_2PLAYLIST.actionId, new ClickMainButtonAction(this, ActionType.ACTION_GENERAL_VIEW_2PLAYLIST.actionId));
        register(ActionType.ACTION_GENERAL_VIEW_WAITLIST.actionId, new PlayerClickAction(this, ActionType.ACTION_GENERAL_VIEW_WAITLIST.actionId));
    }

    /**
     * The preview player: start/stop, track and search steps (plain, and _ON/_OFF held), tapper and volume.
     */
    private void registerSamplerActions() {
        register(ActionType.ACTION_PREVIEWPLAYER_START_STOP.actionId, new SendPanelMessageAction(this, ActionType.ACTION_PREVIEWPLAYER_START_STOP.actionId));
        register(ActionType.ACTION_PREVIEWPLAYER_TRACKFORWARD.actionId, new PButtonClickAction(this, ActionType.ACTION_PREVIEWPLAYER_TRACKFORWARD.actionId));
        register(ActionType.ACTION_PREVIEWPLAYER_TRACKBACKWARD.actionId, new QButtonClickAction(this, ActionType.ACTION_PREVIEWPLAYER_TRACKBACKWARD.actionId));
        register(ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD.actionId, new ClickOkButtonAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD.actionId));
        register(ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD_ON.actionId, new StartAuxTimerAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD_ON.actionId));
        register(ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD_OFF.actionId, new StopAuxTimerAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHFORWARD_OFF.actionId));
        register(ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD.actionId, new ClickCancelButtonAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD.actionId));
        register(ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_ON.actionId, new StartPitchTimerAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_ON.actionId));
        register(ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_OFF.actionId, new StopPitchTimerAction(this, ActionType.ACTION_PREVIEWPLAYER_SEARCHBACKWARD_OFF.actionId));
        register(ActionType.ACTION_PREVIEWPLAYER_TAPPER.actionId, new TimerRestartThreeAction(this, ActionType.ACTION_PREVIEWPLAYER_TAPPER.actionId));
        // Like the other absolute sliders, this action gets no registry.
        register(ActionType.ACTION_PREVIEWPLAYER_VOLUME_ABSOLUTE.actionId, new MasterFaderAction(ActionType.ACTION_PREVIEWPLAYER_VOLUME_ABSOLUTE.actionId));
    }

    /**
     * The tapper of the sound player.
     */
    private void registerBeatActions() {
        register(ActionType.ACTION_SP_TAPPER_SOUNDPLAYER.actionId, new TimerRestartAction(this, ActionType.ACTION_SP_TAPPER_SOUNDPLAYER.actionId));
    }

    /**
     * The main modes archive, inputs, master and mixer (plain, _ON and _OFF).
     */
    private void registerLayoutActions() {
        // Four modes, each with a plain, _ON and _OFF id and a distinct class for each id, twelve
        // entries in all.
        register(ActionType.ACTION_GENERAL_MODE_ARCHIVE.actionId, new BrowserPlayAction(this, ActionType.ACTION_GENERAL_MODE_ARCHIVE.actionId));
        register(ActionType.ACTION_GENERAL_MODE_ARCHIVE_ON.actionId, new DButtonOnAction(this, ActionType.ACTION_GENERAL_MODE_ARCHIVE_ON.actionId));
        register(ActionType.ACTION_GENERAL_MODE_ARCHIVE_OFF.actionId, new DButtonOffAction(this, ActionType.ACTION_GENERAL_MODE_ARCHIVE_OFF.actionId));
        register(ActionType.ACTION_GENERAL_MODE_INPUTS.actionId, new JButtonClickAction(this, ActionType.ACTION_GENERAL_MODE_INPUTS.actionId));
        register(ActionType.ACTION_GENERAL_MODE_INPUTS_ON.actionId, new JButtonOnAction(this, ActionType.ACTION_GENERAL_MODE_INPUTS_ON.actionId));
        register(ActionType.ACTION_GENERAL_MODE_INPUTS_OFF.actionId, new JButtonOffAction(this, ActionType.ACTION_GENERAL_MODE_INPUTS_OFF.actionId));
        register(ActionType.ACTION_GENERAL_MODE_MASTER.actionId, new EButtonClickAction(this, ActionType.ACTION_GENERAL_MODE_MASTER.actionId));
        register(ActionType.ACTION_GENERAL_MODE_MASTER_ON.actionId, new EButtonOnAction(this, ActionType.ACTION_GENERAL_MODE_MASTER_ON.actionId));
        register(ActionType.ACTION_GENERAL_MODE_MASTER_OFF.actionId, new EButtonOffAction(this, ActionType.ACTION_GENERAL_MODE_MASTER_OFF.actionId));
        register(ActionType.ACTION_GENERAL_MODE_MIXER.actionId, new GButtonClickAction(this, ActionType.ACTION_GENERAL_MODE_MIXER.actionId));
        register(ActionType.ACTION_GENERAL_MODE_MIXER_ON.actionId, new GButtonOnAction(this, ActionType.ACTION_GENERAL_MODE_MIXER_ON.actionId));
        register(ActionType.ACTION_GENERAL_MODE_MIXER_OFF.actionId, new GButtonOffAction(this, ActionType.ACTION_GENERAL_MODE_MIXER_OFF.actionId));
    }

    /**
     * Moving the focus forward and backward through the window.
     */
    private void registerWindowActions() {
        register(ActionType.ACTION_GENERAL_TRANSFER_FOCUS_FORWARD.actionId, new FocusNextAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_FORWARD.actionId));
        register(ActionType.ACTION_GENERAL_TRANSFER_FOCUS_BACKWARD.actionId, new FocusPreviousAction(this, ActionType.ACTION_GENERAL_TRANSFER_FOCUS_BACKWARD.actionId));
    }

    /**
     * Party DJ mode and single/continuous play of the tables.
     */
    private void registerSystemActions() {
        register(ActionType.ACTION_TABLES_SWITCH_PARTY_DJ_MODE.actionId, new ClickLoadButtonAction(this, ActionType.ACTION_TABLES_SWITCH_PARTY_DJ_MODE.actionId));
        register(ActionType.ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS.actionId, new ClickPanelButtonAction2(this, ActionType.ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS.actionId));
    }

    /**
     * Each factory call builds a new, stopped Timer. The caller keeps it, for example in a
     * per-deck map, and starts it when needed.
     */
    Timer createTickTimer(int i) {
        // 200 ms between ticks. A javax.swing.Timer repeats by default, so this one ticks until it
        // is stopped.
        Timer timer = new Timer(200, new DeckValueChangeListener(this, i));
        // An initial delay of 0 makes the first tick come right after start, then one every 200
        // ms. Held for one second, the timer ticks at 0, 200, 400, 600, 800 and 1000 ms, six ticks
        // in all.
        timer.setInitialDelay(0);
        return timer;
    }

    /**
     * Same timing as createTickTimer, with a PulseTimerListener. The static
     * createPulseTimer(ActionRegistry, int) further down does not build this timer; it returns
     * createLatchTimer's.
     */
    Timer createPulseTimer(int i) {
        Timer timer = new Timer(200, new PulseTimerListener(this, i));
        timer.setInitialDelay(0);
        return timer;
    }

    static Timer createOneShotTimer() {
        // No listener is attached, so expiry runs no code; only the timer's running state matters.
        Timer timer = new Timer(0, null);
        timer.setCoalesce(true);
        // Fires once, delayMillis (500 ms) after start. A restart during the wait counts the full
        // 500 ms again, so two releases 300 ms apart end 800 ms after the first one.
        timer.setInitialDelay(delayMillis);
        timer.setRepeats(false);
        return timer;
    }

    Timer createSearchTimer(int i) {
        // Fires SearchTimerListener once, 150 ms after start or after the latest restart.
        Timer timer = new Timer(0, new SearchTimerListener(this, i));
        timer.setCoalesce(true);
        timer.setInitialDelay(150);
        timer.setRepeats(false);
        return timer;
    }

    Timer createDelayedTimer(int i) {
        Timer timer = new Timer(0, new ChannelActionListener(this, i));
        // The constructor already set the delay to 0. Only the initial delay, pendingDeck (200
        // ms), matters for this one-shot.
        timer.setDelay(0);
        timer.setInitialDelay(pendingDeck);
        timer.setRepeats(false);
        return timer;
    }

    Timer createHoldTimer() {
        // Not per deck: the listener gets only the registry. The period is 200 ms and the first
        // tick comes at once.
        Timer timer = new Timer(200, new HoldTimerListener(this));
        timer.setInitialDelay(0);
        return timer;
    }


    Timer createSyncTimer() {
        // Same timing as createHoldTimer, with an ActionListenerStub as the listener.
        Timer timer = new Timer(200, new ActionListenerStub(this));
        timer.setInitialDelay(0);
        return timer;
    }

    Timer createHoldOffTimer(int i) {
        // The Timer constructor sets both the period and the initial delay to 500, so this
        // one-shot fires PitchSliderListener2 500 ms after start.
        Timer timer = new Timer(500, new PitchSliderListener2(this, i));
        timer.setRepeats(false);
        return timer;
    }

    Timer createAutoRepeatTimer(int i) {
        // The initial delay stays at the constructor's 200 ms, so, unlike the tick timers, the
        // first tick waits. Held for one second, the timer ticks at 200, 400, 600, 800 and 1000
        // ms, five ticks in all. setRepeats(true) restates the default.
        Timer timer = new Timer(200, new AutoRepeatTimerListener(this, i));
        timer.setRepeats(true);
        return timer;
    }

    Timer createFastRepeatTimer(int i) {
        // Same timing as createAutoRepeatTimer. createTimer returns this timer, which uses the
        // two-argument form of FastRepeatTimerListener.
        Timer timer = new Timer(200, new FastRepeatTimerListener(this, i));
        timer.setRepeats(true);
        return timer;
    }


    Timer createPollTimer() {
        // The poll and refresh timers both have a 200 ms period, tick at once and take no deck
        // argument.
        Timer timer = new Timer(200, new PrevButtonListener(this));
        timer.setInitialDelay(0);
        return timer;
    }

    Timer createRefreshTimer() {
        Timer timer = new Timer(200, new ClickListener(this));
        timer.setInitialDelay(0);
        return timer;
    }


    Timer createLatchTimer(int i) {
        // 2000 ms is passed to the constructor and again as the initial delay. The one-shot fires
        // TableFileLoadListener two seconds after start; a stop before then keeps it from firing.
        Timer timer = new Timer(2000, new TableFileLoadListener(this, i));
        timer.setInitialDelay(2000);
        timer.setRepeats(false);
        return timer;
    }


    /**
     * Stores an action under its id in the action map, and in actionsByKey for the callers that
     * read the actions as a map.
     */
    void register(String key, Action action) {
        // actionMap serves getAction and getActionMap, and actionsByKey serves getActions. Writing
        // both here keeps the two views in step, as long as neither map is changed directly.
        actionMap.put(key, action);
        actionsByKey.put(key, action);
    }

    @Override
    public ActionMap getActionMap() {
        // The live map, not a copy. An entry put here is visible to getAction and getActionsFor
        // but not to getActions.
        return actionMap;
    }

    @Override
    public Map<Object, javax.swing.Action> getActions() {
        // The live actionsByKey, raw-typed behind a generic signature. It holds what register put,
        // in HashMap order.
        return actionsByKey;
    }

    /**
     * The action registered under the id; null for a null or unknown id.
     */
    public final Action getAction(String key) {
        // A null id is answered here, without asking the map.
        if (key == null) {
            return null;
        }
        // An unknown id gives null. This map has no parent, so nothing beyond the registered ids
        // is searched.
        return actionMap.get(key);
    }

    // Resets the given cue point of the deck's loaded track and announces the change.
    void resetCuePoint(int deckIndex, int cueIndex) {
        // The same as resetTrackMarker: with no track nothing is touched; the deck's marker is
        // cleared, then the stored cue point, and the player event goes out only when the store
        // reports a change.
        resetTrackMarker(this, deckIndex, cueIndex);
    }

    private void toggleSelectedTreePath() {
        // With no group tree, or with no selected path, there is nothing to toggle.
        FileArchiveTree tree = AppContext.getInstance().getGroupTree();
        if (tree == null) {
            return;
        }

        TreePath path = tree.getSelectionPath();
        if (path == null) {
            return;
        }

        // An expanded path is collapsed and any other path is expanded. expandPath has no effect
        // on a leaf, so a selected leaf stays as it is.
        if (tree.isExpanded(path)) {
            FileArchiveTree currentTree = AppContext.getInstance().getGroupTree();
            TreePath selectionPath = currentTree.getSelectionPath();
            currentTree.collapsePath(selectionPath);
        }
        else {
            FileArchiveTree currentTree = AppContext.getInstance().getGroupTree();
            TreePath selectionPath = currentTree.getSelectionPath();
            currentTree.expandPath(selectionPath);
        }
    }

    private static void expandSelectedTreePath() {
        // Unlike toggleSelectedTreePath, this does not check the tree for null: with no group tree
        // the call throws a NullPointerException.
        FileArchiveTree tree = AppContext.getInstance().getGroupTree();
        TreePath selectionPath = tree.getSelectionPath();
        tree.expandPath(selectionPath);
    }

    private static void collapseSelectedTreePath() {
        // Same shape as expandSelectedTreePath, also without a null check on the tree.
        FileArchiveTree tree = AppContext.getInstance().getGroupTree();
        TreePath selectionPath = tree.getSelectionPath();
        tree.collapsePath(selectionPath);
    }

    /**
     * Loads the selected track of the focused table onto player i.
     * With i == -1 the table loads the track itself, without a target player.
     * A track already loaded on another player is only moved after that player
     * agreed to unload it.
     */
    void selectTrackOnDeck(int i) {
        Component component;
        // Nothing is loaded unless the last focused component is an AbstractTrackTable. The
        // TrackTable step at the end runs either way.
        if ((component = FocusCyclePolicy.getInstance().getLastFocused()) instanceof AbstractTrackTable) {
            // A focused wish list plays the track itself through playTrack(i, true), also when i
            // is -1.
            if (component instanceof WishListTable) {
                ((WishListTable) component).playTrack(i, true);
            } else {
                AbstractTrackTable table = (AbstractTrackTable) component;
                if (i == -1) {
                    ((AbstractTrackTable) component).loadTrack(((AbstractTrackTable) component).getSelectedTrack(), new Runnable[0]);
                } else {
                    Track track = ((AbstractTrackTable) component).getSelectedTrack();
                    // A playlist bound to another player hands a copy of the track to player i,
                    // unless that player already holds it.
                    if (table instanceof PlayListTable && table.getPlayListAccessor().getModel().getPlayerIndex() != i) {
                        // The deck gets a one-element list holding the wrapped track. The equality
                        // check below keeps a deck that already holds this track from loading it
                        // again.
                        ArrayList list = new ArrayList();
                        list.add(Track.wrap(track));
                        // Objects.equals also copes with a deck that has no track loaded.
                        if (!Objects.equals(DualSoundPlayer.getInstance().getPlayer(i)
                                .getTrack(), track)) {
                            DualSoundPlayer.getInstance().loadTracks(i, list);
                        }
                    } else {
                        SoundPlayerPanel deck = DualSoundPlayer.getInstance().getPlayer(i);
                        // A wait-list track already on the other deck needs that deck's consent
                        // before it moves. A track on no deck, or already on deck i, loads at
                        // once.
                        if (table instanceof WaitListTable) {
                            if (DualSoundPlayer.getInstance().getPlayerFor(track) != null && !DualSoundPlayer.getInstance().getPlayerFor(track).equals(deck)) {
                                boolean allowLoad = true;
                                SoundPlayerPanel otherDeck;
                                // Consent is asked only when the other deck is active. An idle
                                // deck gives up the track without a prompt, because allowLoad
                                // stays true.
                                if ((otherDeck = DualSoundPlayer.getInstance().getPlayerFor(track)).isActive()) {
                                    allowLoad = DualSoundPlayer.getInstance().confirmUnload(otherDeck, track, false);
                                }
                                // The refresh task is built before the answer is checked, but it
                                // is handed to loadTrack only when loading is allowed. On a
                                // refusal deck i keeps what it had.
                                RefreshPlaylistTask refreshTask = new RefreshPlaylistTask(this, otherDeck, deck, track);
                                if (allowLoad) {
                                    deck.loadTrack(track, true, new Runnable[]{refreshTask});
                                }
                            } else {
                                deck.loadTrack(track, true, new Runnable[0]);
                            }
                        } else {
                            // Other tables load through playerFor, which maps any number but 2 to
                            // player 1. The branches above use DualSoundPlayer.getPlayer(i)
                            // instead.
                            playerFor(i).loadTrack(track, true, new Runnable[0]);
                        }
                    }
                }
            }
        }
        // Runs after any load above, for any focused TrackTable and also for i == -1, so the
        // playing row follows the given deck number.
        if (component instanceof TrackTable) {
            ((TrackTable) component).getController().selectPlayingRow(i);
        }
    }

    /**
     * Schedules a follow-up task for the focused table on the event dispatch thread.
     */
    private void scheduleDeckRefresh(int i) {
        Component component;
        // A focused TrackTable schedules a WaitlistSelectTask; otherwise a focused WishListTable
        // schedules a PlaylistSyncTask; any other focus does nothing. The task runs on the event
        // dispatch thread after this method returns, so whatever it reads is read at that later
        // moment.
        if ((component = FocusCyclePolicy.getInstance().getLastFocused()) instanceof TrackTable)
            SwingUtilities.invokeLater(new WaitlistSelectTask(this, i));
        else if (component instanceof WishListTable) {
            SwingUtilities.invokeLater(new PlaylistSyncTask(this, i));
        }
    }

    /** After a focus action moved focus (DispatchCurrentSelection): the focused table gets a selected row (see ensureRowSelected). */
    static void clearEditing(ActionRegistry registry) {
        // Uses the instance ensureRowSelected, which asks FocusCyclePolicy for the focused
        // component. The static ensureRowSelected(registry) asks FocusContext instead.
        registry.ensureRowSelected();
    }

    /** After a focus action moved focus to the main panel (RefreshProjectAction, RefreshSceneAction): see ensureRowSelected. */
    static void refreshDecks(ActionRegistry registry) {
        registry.ensureRowSelected();
    }

    /** After the focus moved to the second deck's list (ReloadChannelAction): see ensureRowSelected. */
    void reloadNext() {
        // Same call as clearEditing and refreshDecks, made from an instance method.
        ensureRowSelected();
    }

    /** Registers the action groups, in this order: the constructor's last step, and again for RefreshAction3. */
    void registerActions() {
        // Each run builds new action objects, and register replaces any earlier entry with the
        // same id. Calling this again therefore swaps every grouped action for a fresh one, and
        // objects held from the earlier run are no longer the registered ones.
        registerPlaylistActions();
        registerArchiveActions();
        registerBrowserActions();
        registerVideoActions();
        registerEffectUnitActions();
        registerHotcueActions();
        registerSamplerActions();
        registerBeatActions();
        registerKeyActions();
        registerLayoutActions();
        registerWindowActions();
        registerSystemActions();
    }

    /**
     * If the focused table has no row selection, select the first row.
     * For a focused FileArchiveTree a task is scheduled on the event dispatch thread.
     */
    private void ensureRowSelected() {
        Component component;
        // AbstractTrackTable is tested before TrackTable, so a component that is both takes the
        // first branch.
        if ((component = FocusCyclePolicy.getInstance().getLastFocused()) instanceof AbstractTrackTable) {
            // A negative selected row means no selection. A table that already has a selection is
            // left alone.
            if (((AbstractTrackTable) component).getSelectedRow() < 0) {
                ((AbstractTrackTable) component).selectFirstRow();
            }
        } else if (component instanceof TrackTable) {
            if (((TrackTable) component).getSelectedRow() < 0) {
                ((TrackTable) component).selectFirstRow();
            }
        } else if (component instanceof FileArchiveTree) {
            // The tree case is deferred to the event dispatch thread, so it runs after the current
            // event has finished.
            SwingUtilities.invokeLater(new ComponentRefreshTask(this, component));
        }
    }

    // Jog wheel touched: in vinyl mode the deck is held and its current position remembered.
    void startScratch(int deckId) {
        // Seeding false first means the Boolean cast below never unboxes null.
        if (!this.deckScratching.containsKey(deckId)) {
            this.deckScratching.put(deckId, false);
        }

        // A touch on a deck that is already scratching changes nothing but active, so a repeated
        // touch message does not begin a second scratch.
        if (!(Boolean) this.deckScratching.get(deckId)) {
            // Outside vinyl mode the deck is only flagged. beginScratch and the position snapshot
            // happen only in vinyl mode.
            if (SystemPreferences.getInstance().isVinylMode()) {
                SoundPlayerPanel panel = getPlayerPanel(deckId);
                panel.beginScratch();
                // index and lastTime are single fields, so a touch on the other deck overwrites
                // the values taken here.
                this.index = 0;
                this.lastTime = panel.getPlayer().getPosition();
            }

            this.deckScratching.put(deckId, true);
        }

        this.active = true;
    }

    // Jog wheel released: in vinyl mode the deck is restored and its timer restarted.
    private void stopScratch(int deckId) {
        // processChannel uses the static stopScratching, not this method. That path calls
        // releaseScratch instead of resetPitch, and uses releaseTimers and jogPositions instead of
        // deckTimers and focusTransferActions.
        if (!this.deckScratching.containsKey(deckId)) {
            this.deckScratching.put(deckId, false);
        }

        if ((Boolean) this.deckScratching.get(deckId)) {
            // The vinyl-mode check is made again at release, so the panel calls here depend on the
            // mode at release time, not the mode at touch time.
            if (SystemPreferences.getInstance().isVinylMode()) {
                SoundPlayerPanel panel = getPlayerPanel(deckId);
                panel.resetPitch();
                this.focusTransferActions.put(deckId, -1L);
                if (!this.deckTimers.containsKey(deckId)) {
                    // One timer per deck, built on the first release and reused after that. A
                    // restart on a new release within 500 ms pushes the expiry back.
                    this.deckTimers.put(deckId, createOneShotTimer());
                }

                ((Timer)this.deckTimers.get(deckId)).restart();
            }

            // Cleared in either mode, so the next touch starts a new scratch.
            this.deckScratching.put(deckId, false);
        }

        this.active = false;
    }

	private long[] getTrackSettings(int playerNumber, int key)
	{
		// Returns null when no track is loaded or no long[] is stored under the key. The archive's
		// map is used without a null check, and its value is cast to long[].
		long[] settings = null;
		SoundPlayerPanel panel = getPlayerPanel(playerNumber);
		
		Track track = panel.getTrack();
		if (track != null)
		{
			HashMap trackSettings = FileArchive.getInstance().getTrackSettings(panel.getTrack());
			settings = (long[])trackSettings.get(Integer.valueOf(key));
		}
		return settings;
	}

	private void clearTrackSetting(int playerNumber, int key)
	{
		SoundPlayerPanel panel = getPlayerPanel(playerNumber);
		Track track = panel.getTrack();
		if (track != null)
		{
			// Clearing writes -1L for both loop start and loop end rather than removing the key.
			// The event then carries the key, with the same code 34 that applyTrackSetting sends.
			FileArchive.getInstance().saveTrackSetting(track, key, -1L, -1L);
			
			CommandBus.getInstance().send(new PlayerEvent(panel, 34, Integer.valueOf(key), track));
		}
	}

	private void setTrackSetting(int playerNumber, int mode)
	{
		SoundPlayerPanel player = getPlayerPanel(playerNumber);
		Track track = player.getTrack();
		// With no track loaded, nothing is stored and no event is sent.
		if (track != null) {
			applyTrackSetting(mode, player, track);
		}
	}

	// A negative mode only releases the pressed cue or tempo button; otherwise the current loop is stored under the mode.
	private static void applyTrackSetting(int mode, SoundPlayerPanel player, Track track)
	{
		// Both loop ends are read before the mode is checked, even though a negative mode does not
		// use them.
		long loopStart = player.getPlayer().getLoopStart();
		long loopEnd = player.getPlayer().getLoopEnd();
		
		if (mode < 0)
		{
			// At most one button is released: the beat button if it is selected, otherwise the
			// loop-out button.
			if (player.getLoopBeatButton().isSelected()) {
				player.getLoopBeatButton().setSelected(false);
			} else if (player.getLoopOutButton().isSelected()) {
				player.getLoopOutButton().setSelected(false);
			}
		}
		else {
			// For example, mode 2 stores the current (loopStart, loopEnd) under key 2, replacing
			// any earlier pair in that slot.
			FileArchive.getInstance().saveTrackSetting(track, mode, loopStart, loopEnd);
		}
		// Sent in both branches, also with a negative mode as its key.
		CommandBus.getInstance().send(new PlayerEvent(player, 34, Integer.valueOf(mode), track));
	}

	private void restoreTrackSettings(int playerNumber, int mode)
	{
		// Same lookup as getTrackSettings. With no track, or no stored slot, the player's loop is
		// left unchanged.
		long[] settings = null;
		SoundPlayerPanel panel = getPlayerPanel(playerNumber);
		Track track = panel.getTrack();
		if (track != null)
		{
			HashMap trackSettings = FileArchive.getInstance().getTrackSettings(panel.getTrack());
			settings = (long[])trackSettings.get(Integer.valueOf(mode));
		}
		if (settings != null)
		{
			SoundPlayerPanel panel2 = getPlayerPanel(playerNumber);
			// Only a non-null stored array reaches setLoopPositions, which receives it as stored.
			panel2.setLoopPositions(settings);
		}
	}

	
	// Turns the time since the previous jog tick into a smoothed scratch speed, signed by direction.
	private int computeScratchStep(int playerNumber, boolean direction)
	{
		int scratchVelocity = 0;
		// One timestamp per call is taken here and compared with the one stored for the player in
		// actionsByGroup.
		long nanoTimeNow = System.nanoTime();
		// On the first call for a player, 0 is stored, so the branch below treats this tick as the
		// first one.
		if (!this.actionsByGroup.containsKey(Integer.valueOf(playerNumber))) {
			this.actionsByGroup.put(Integer.valueOf(playerNumber), Long.valueOf(0L));
		}
		long nanoTimeDiff = nanoTimeNow - ((Long)this.actionsByGroup.get(Integer.valueOf(playerNumber))).longValue();
		// First tick: only the time and the direction are recorded, and 0 is returned because no
		// interval exists yet. -0 and 0 are the same int.
		if (((Long)this.actionsByGroup.get(Integer.valueOf(playerNumber))).longValue() == 0L)
		{
			this.active2 = direction;
			this.actionsByGroup.put(Integer.valueOf(playerNumber), Long.valueOf(nanoTimeNow));
			if (direction) {
				return scratchVelocity;
			}
			return -scratchVelocity;
		}
		if (!this.modeActions.containsKey(Integer.valueOf(playerNumber))) {
			// 20,000,000 ns is 20 ms. A value already in modeActions for the player is used
			// instead of this default.
			this.modeActions.put(Integer.valueOf(playerNumber), Long.valueOf(20000000L));
		}
		long toleranceNanos = ((Long)this.modeActions.get(Integer.valueOf(playerNumber))).longValue();
		// The cap keeps the quotient below within 0 to historySize, so a long pause yields the
		// smallest step, 1, rather than a negative one.
		if (nanoTimeDiff > toleranceNanos) {
			nanoTimeDiff = toleranceNanos;
		}
		// Worked example with the default 20 ms tolerance and historySize 10: a tick 5 ms after
		// the last one gives 10 - (5,000,000 * 10 / 20,000,000) = 10 - 2 = 8. A tick 20 ms or more
		// after gives 0, which is raised to 1. Two ticks in the same nanosecond give 10. Faster
		// turning therefore gives larger samples.
		int temp = this.historySize - (int)(nanoTimeDiff * this.historySize / toleranceNanos);
		if (temp <= 0) {
			temp = 1;
		}
		// A direction flip empties the window, so samples from the old direction neither slow nor
		// speed the new one.
		if (direction != this.active2) {
			this.actionHost.clear();
		}
		this.actionHost.addSample(temp);
		// The trimmed mean is cast to int, which drops any fraction, and is then capped at
		// historySize.
		int pushErrorPos = (int)this.actionHost.trimmedMean();
		if (pushErrorPos > this.historySize) {
			pushErrorPos = this.historySize;
		}
		this.active2 = direction;
		// The timestamp and direction are stored on every tick, so each interval is measured from
		// the previous tick of the same player.
		this.actionsByGroup.put(Integer.valueOf(playerNumber), Long.valueOf(nanoTimeNow));
		if (direction) {
			return pushErrorPos;
		}
		return -pushErrorPos;
	}

	private void selectFocusedComponent()
	{
		Component component = FocusContext.getInstance().getLastFocused();
		// With no focused component there is nothing to do. Otherwise one of three tasks is queued
		// on the event dispatch thread, chosen by type, with AbstractTrackTable tested first.
		if (component != null) {
			if ((component instanceof AbstractTrackTable)) {
				SwingUtilities.invokeLater(new ComponentSelectTask(this, component));
			} else if ((component instanceof TrackTable)) {
				SwingUtilities.invokeLater(new PanelSelectTask(this, component));
			} else if ((component instanceof FileArchiveTree)) {
				SwingUtilities.invokeLater(new PanelSetTask(this, component));
			}
		}
	}

	private void updateFocusedComponent()
	{
		Component component = FocusContext.getInstance().getLastFocused();
		// Same dispatch as selectFocusedComponent, with the Set, Enable and Check tasks.
		if (component != null) {
			if ((component instanceof AbstractTrackTable)) {
				SwingUtilities.invokeLater(new ComponentSetTask(this, component));
			} else if ((component instanceof TrackTable)) {
				SwingUtilities.invokeLater(new ComponentEnableTask(this, component));
			} else if ((component instanceof FileArchiveTree)) {
				SwingUtilities.invokeLater(new ComponentCheckTask(this, component));
			}
		}
	}

	
	private static MixerPanel getMixerPanel(int playerNumber)
	{
		// 1 selects the left section and any other number the right one. So 0 or 3 reach the right
		// section, while getPlayerPanel maps those numbers to player 1.
		if (playerNumber == 1) {
			return MixerPanel2.getInstance().getLeftSection();
		}
		return MixerPanel2.getInstance().getRightSection();
	}

	/** Clears the loop range stored in the slot (0 is the first) of the channel's deck. */
	final void setChannelMode(int playerNumber, int slot)
	{
		// Same as the static setLevel, called from an instance method.
		clearTrackSetting(playerNumber, slot);
	}

	/** Loads the focused table's selected track onto the player (see selectTrackOnDeck). */
	static void trigger(ActionRegistry registry, int playerNumber)
	{
		registry.selectTrackOnDeck(playerNumber);
	}

	/** Opens or closes the group tree's selected path (see toggleSelectedTreePath). */
	static void toggleState(ActionRegistry registry)
	{
		registry.toggleSelectedTreePath();
	}

	/** Adds the focused table's selection to the player's list (see scheduleDeckRefresh). */
	static void runSecondary(ActionRegistry registry, int playerNumber)
	{
		registry.scheduleDeckRefresh(playerNumber);
	}

	/** The next row of the focused table (see selectFocusedComponent). */
	static void reset(ActionRegistry registry)
	{
		registry.selectFocusedComponent();
	}

	/** The previous row of the focused table (see updateFocusedComponent). */
	static void clearComponentEditing(ActionRegistry registry)
	{
		registry.updateFocusedComponent();
	}

	/** The deck's jog wheel touched: a vinyl scratch begins (see startScratch). */
	static void applyStrip(ActionRegistry registry, int playerNumber)
	{
		registry.startScratch(playerNumber);
	}

	/** The deck's jog wheel let go: the scratch ends (see stopScratching). */
	static void processChannel(ActionRegistry registry, int playerNumber)
	{
		// Goes to the static stopScratching, not the private stopScratch, so a release here calls
		// releaseScratch and uses releaseTimers and jogPositions.
		stopScratching(registry, playerNumber);
	}

	/**
	 * The pitch step of a pitch bend button press, signed by its direction: faster presses give
	 * larger steps (see computeScratchStep).
	 */
	final int resolveTrackOffset(int playerNumber, boolean up)
	{
		return computeScratchStep(playerNumber, up);
	}

	/** The deck of the player number (see getPlayerPanel). */
	final SoundPlayerPanel playerFor(int playerNumber)
	{
		// Any number but 2 gives player 1 (see getPlayerPanel).
		return getPlayerPanel(playerNumber);
	}

	/**
	 * Steps a repeat timer's listener moves per tick: NudgeStripListener nudges the deck's pitch
	 * fader down by it, TabButtonListener moves the deck's list selection forward by it.
	 */
	static int defaultFactor = 1;

	/** The deck's list as a controller browses it (see SoundPlayerPanel.getPlayerView). */
	static SoundPlayerPanel.PlayerView getPlayerView(int playerNumber)
	{
		// The deck is resolved through getPlayerPanel, so number 0 or 3 reaches player 1's view.
		return getDeck(playerNumber).getPlayerView();
	}

	/** The deck of the player number, as the sound player actions reach it. */
	static SoundPlayerPanel getDeck(int playerNumber)
	{
		return getPlayerPanel(playerNumber);
	}

	/** The deck of the player number, as the play, cue, track and search actions reach it. */
	final SoundPlayerPanel getChannel(int playerNumber)
	{
		return getPlayerPanel(playerNumber);
	}

	/** The mixer strip of the player number: its EQ kills and EQ bands. */
	static MixerStripControls getDeckControls(ActionRegistry registry, int playerNumber)
	{
		// Each call builds a new MixerStripControls around the section getMixerPanel picks: the
		// left section for player 1, the right section for any other number.
		return new MixerStripControls(getMixerPanel(playerNumber));
	}

	/** The mixer strip of the player number: its effects and the EQ bands they sit beside. */
	static MixerStripControls resolveControl(ActionRegistry registry, int playerNumber)
	{
		// Gives the same result as getDeckControls for the same number.
		return new MixerStripControls(getMixerPanel(playerNumber));
	}

	/** Loads the loop range stored in the slot (0 is the first) into the player. */
	static void setSlot(ActionRegistry registry, int playerNumber, int slot)
	{
		registry.restoreTrackSettings(playerNumber, slot);
	}

	/** Stores the player's loop range in the slot (0 is the first). */
	static void setStep(ActionRegistry registry, int playerNumber, int slot)
	{
		registry.setTrackSetting(playerNumber, slot);
	}

	/** Clears the loop range stored in the slot (0 is the first). */
	static void setLevel(ActionRegistry registry, int playerNumber, int slot)
	{
		registry.clearTrackSetting(playerNumber, slot);
	}

	/** Clears the cue point stored in the slot (0 is the first). */
	static void setFade(ActionRegistry registry, int playerNumber, int slot)
	{
		// Goes through resetCuePoint to resetTrackMarker, so it clears the cue marker and its
		// stored setting, not a loop slot.
		registry.resetCuePoint(playerNumber, slot);
	}

	public static SoundPlayerPanel getPlayerPanel(int playerNumber)
	{
		// Each call looks the deck up again through the main window. Numbers other than 1 and 2,
		// such as 0 or -1, fall through to player 1.
		switch (playerNumber)
		{
		case 1: 
			return AppContext4.getMainWindow().getDeckManager().getPlayer1();
		case 2: 
			return AppContext4.getMainWindow().getDeckManager().getPlayer2();
		}
		return AppContext4.getMainWindow().getDeckManager().getPlayer1();
	}

	
	private void putAction(String key, Action action)
	{
		// Same as register.
		register(key, action);
	}

	public final ArrayList getActionsFor(TargetType targetType)
	{
		ArrayList result = new ArrayList();
		ActionType[] actionTypes;
		// cloneValues gives a fresh array, walked in declaration order, so the result follows
		// ActionType order, not registration order.
		int count = (actionTypes = ActionType.cloneValues()).length;
		for (int j = 0; j < count; j++)
		{
			ActionType actionType = actionTypes[j];
			// Types of another target are skipped. So are ids with no registered action and ids
			// whose action is not a SimpleAction.
			if (actionType.target.equals(targetType))
			{
				Action action = getAction(actionType.getActionId());
				if ((action != null) && ((action instanceof SimpleAction))) {
					result.add((SimpleAction)action);
				}
			}
		}
		return result;
	}

	// Ends a scratch on the deck; in vinyl mode the player is released and the release timer restarted.
	static void stopScratching(ActionRegistry registry, int playerNumber)
	{
		// Seeding false keeps the Boolean cast below from unboxing null.
		if (!registry.deckScratching.containsKey(playerNumber)) {
			registry.deckScratching.put(playerNumber, false);
		}
		if ((Boolean)registry.deckScratching.get(playerNumber))
		{
			if (SystemPreferences.getInstance().isVinylMode())
			{
				getPlayerPanel(playerNumber).releaseScratch();
				// -1L is written for the released deck.
				registry.jogPositions.put(playerNumber, -1L);
				if (!registry.releaseTimers.containsKey(playerNumber)) {
					// Built on the first release and reused after that. A restart on a second
					// release within 500 ms counts the full delay again.
					registry.releaseTimers.put(playerNumber, createReleaseTimer());
				}
				((Timer)registry.releaseTimers.get(playerNumber)).restart();
			}
			registry.deckScratching.put(playerNumber, false);
		}
		// Cleared even when the deck was not scratching.
		registry.active = false;
	}

	// Selects the first row of the focused table when nothing is selected.
	static void ensureRowSelected(ActionRegistry registry)
	{
		// Reads FocusContext, where the instance ensureRowSelected reads FocusCyclePolicy. The
		// branches are otherwise the same.
		Component component = FocusContext.getInstance().getLastFocused();
		if (component instanceof AbstractTrackTable)
		{
			if (((AbstractTrackTable)component).getSelectedRow() < 0) {
				((AbstractTrackTable)component).selectFirstRow();
				return;
			}
		}
		else if (component instanceof TrackTable)
		{
			if (((TrackTable)component).getSelectedRow() < 0) {
				((TrackTable)component).selectFirstRow();
				return;
			}
		}
		else if (component instanceof FileArchiveTree)
		{
			SwingUtilities.invokeLater(new ComponentRefreshTask(registry, component));
		}
	}

	static void resetTrackMarker(ActionRegistry registry, int playerNumber, int key)
	{
		SoundPlayerPanel panel = getPlayerPanel(playerNumber);
		Track track = panel.getTrack();
		if (track != null)
		{
			// The marker is cleared on the player first and the stored setting second, so the
			// player shows no marker even when the store reports no change.
			panel.getPlayer().setMarkerPosition(-1L);
			// The event with code 11 goes out only when updateTrackSetting returns true.
			if (FileArchive.getInstance().updateTrackSetting(track, key, -1L)) {
				CommandBus.getInstance().send(new PlayerEvent(panel, 11, track));
			}
		}
	}

	static Timer createNavigationRepeatTimer(ActionRegistry registry)
	{
		// 200 ms period with the first tick at once. Only the registry is passed, so the timer is
		// not tied to a deck.
		Timer timer = new Timer(200, new NavigationRepeatListener(registry));
		timer.setInitialDelay(0);
		return timer;
	}

	// Per-deck state of the sample, frame search, effect and cue point actions, keyed by player
	// number (or by control).
	HashMap<Integer, Timer> sampleStates = new HashMap<>();
	/**
	 * Typed, unlike the raw maps: one BpmTapper per player number.
	 */
	HashMap<Integer, BpmTapper> frameSearchActions = new HashMap<>();
	HashMap fxBindings = new HashMap<>();
	HashMap cuePointActions = new HashMap<>();

	/** The action registered under the id; the name the MIDI learn code uses for getAction. */
	public final Action getActionById(String key) {
		// Same as getAction, including null for a null id.
		return getAction(key);
	}

	/** The registered SimpleActions of a target; the name the MIDI learn code uses. */
	public final ArrayList getActionsForTarget(TargetType targetType) {
		return getActionsFor(targetType);
	}

	/** Search forward on the playing deck while the key is held (see FastRepeatTimerListener). */
	Timer createTimer(int playerNumber) {
		// Same timer as createFastRepeatTimer: the first tick comes 200 ms after start, then one
		// every 200 ms.
		return createFastRepeatTimer(playerNumber);
	}

	/** Search backward on the playing deck while the key is held (see FastRepeatTimerListener). */
	Timer createSecondaryTimer(int playerNumber) {
		// Same timing as createTimer. The extra false argument to the listener is the only
		// difference.
		Timer timer = new Timer(200, new FastRepeatTimerListener(this, playerNumber, false));
		timer.setRepeats(true);
		return timer;
	}

	/** The search backward timer of the deck (see createSecondaryTimer). */
	static Timer newPulseTimer(ActionRegistry registry, int playerNumber) {
		// Returns createSecondaryTimer's repeating timer; createPulseTimer is not involved.
		return registry.createSecondaryTimer(playerNumber);
	}

	/** Sync timer tick: selects the component that has the focus now (see refreshFocusOwner). */
	static void handleAction(ActionRegistry registry) {
		// Goes through refreshFocusOwner to selectFocusedComponent, which queues a task on the
		// event dispatch thread.
		refreshFocusOwner(registry);
	}

	/** Refresh timer tick: the focused table gets a selected row (see refreshFocus). */
	static void handleClick(ActionRegistry registry) {
		// Goes through refreshFocus to the static ensureRowSelected(registry).
		refreshFocus(registry);
	}

	/**
	 * The timer a deck's release starts after a vinyl scratch: a one-shot of delayMillis with no
	 * listener, read through isRunning while the release settles (see createOneShotTimer).
	 */
	static Timer createReleaseTimer() {
		// A new one-shot timer on each call; stopScratching keeps one per deck in releaseTimers.
		return createOneShotTimer();
	}

	/** A tick timer of the deck (see createTickTimer), for the sample actions. */
	static Timer newTickTimer(ActionRegistry registry, int playerNumber) {
		return registry.createTickTimer(playerNumber);
	}

	/** A repeating navigation timer (see createNavigationRepeatTimer). */
	static Timer createRepeatTimer(ActionRegistry registry) {
		return createNavigationRepeatTimer(registry);
	}

	/** After the focus moved on: selects the newly focused table, tree or list. */
	static void refreshFocusOwner(ActionRegistry registry) {
		registry.selectFocusedComponent();
	}

	/** After the focus moved to another panel: makes sure the focused table has a selected row. */
	static void refreshFocus(ActionRegistry registry) {
		ensureRowSelected(registry);
	}

	/** A pulse timer of the slot (see createPulseTimer), for the actions that keep one per slot. */
	static Timer createPulseTimer(ActionRegistry origin, int slot) {
		// The add-or-load keys: held until the latch timer fires, the selected file is loaded
		// (TableFileLoadListener); let go earlier, it is added to the playlist (TimerStopAction).
		return origin.createLatchTimer(slot);
	}

	/** A hold timer (see createHoldTimer), for the actions that keep one per slot. */
	static Timer createHoldTimer(ActionRegistry origin) {
		// The static overload returns the instance createHoldTimer's timer, a new one on each
		// call.
		return origin.createHoldTimer();
	}
}
