package solvato;

import com.solvato.midi.midi_learn.actions.slider_actions.PrefadeMixSliderAction;
import java.util.HashMap;
import javax.swing.ActionMap;
import javax.swing.Timer;

/**
 * Registry that creates all controller actions and maps them to their action IDs.
 */
public final class ActionRegistry {

    /**
     * Set once by getInstance and never reset in this class, so the registry lives as long as the
     * class.
     */
    private static ActionRegistry instance;
    private ActionMap actionMap;
    /**
     * Raw HashMaps, so keys and values are unchecked and readers must cast. They are
     * package-private, so classes in this package can use them directly. HashMap has no internal
     * locking; the Swing Timer listeners run on the event dispatch thread, and any access from
     * another thread needs its own coordination.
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
    HashMap deckScratching;
    HashMap deckPitchBending;
    HashMap deckTouched;
    private HashMap pitchStates;
    /**
     * Static and non-final, so one value is shared by every registry and can be changed at run
     * time.
     */
    static float jogSensitivity = 3.0F;
    HashMap deckSpinning;
    private HashMap loopStates;
    private HashMap fxStates;
    int tickCount;
    long lastTickTime;
    boolean ticking;
    /**
     * Read by createOneShotTimer each time it creates a timer. Changing it affects only timers
     * created afterwards; a timer keeps the initial delay it was given.
     */
    private static int delayMillis = 500;
    /**
     * createSearchTimer passes the literal 150 rather than this constant, so the two are kept
     * equal by hand.
     */
    private static final int SEARCH_DELAY = 150;
    RunningStatistics actionHost;
    int historySize;
    boolean measuring;
    int pendingDeck;
    double speedThreshold;
    /**
     * The repeat, tick, hold, sync, poll and refresh timers pass the literal 200 rather than this
     * constant, so the two are kept equal by hand.
     */
    private static final int REPEAT_INTERVAL = 200;
    /**
     * createHoldOffTimer passes the literal 500 rather than this constant. delayMillis also starts
     * at 500 but is a separate field.
     */
    private static final int HOLD_OFF_DELAY = 500;
    boolean busy;

    /**
     * Lazy, synchronized singleton. The first call runs the whole constructor, so it registers
     * every controller action and reads the sample-player panel from Application2. That call must
     * come after Application2 and its sourcePanel exist. Otherwise bp.getSamplePlayerPanel() below
     * throws a NullPointerException and instance stays null, so the next call tries again from
     * scratch.
     */
    public static synchronized ActionRegistry getInstance() {
        if (instance == null) {
            // instance is assigned only after the constructor returns. If code running inside the
            // constructor calls getInstance on the same thread, the reentrant lock lets it
            // through, it still sees null, and it starts a second, nested construction. Nothing
            // reached from the constructor may call getInstance.
            instance = new ActionRegistry();
        }
        // Returned under the class lock. Every caller after the first gets the same fully built
        // registry.
        return instance;
    }

    // Initialise everything
    private ActionRegistry() {
        // these maps are allocated but not kept
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
        // Fresh empty maps are assigned here, so these fields are never null once construction
        // finishes. They are package-private for direct use inside the package.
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
        // Both the statistics window passed here and historySize are 10. They are separate values;
        // changing one does not change the other.
        actionHost = new RunningStatistics(10);
        historySize = 10;
        // Read in milliseconds as the initial delay of each delayed timer at creation time. A
        // timer already created keeps the old value. With 200, a delayed timer fires once, 200 ms
        // after start.
        pendingDeck = 200;
        speedThreshold = 400.0;
        busy = false;
        // The result is discarded. The call sits before any action is created, so whatever the
        // first call of ActionEnvironment.getInstance prepares is in place before the first action
        // constructor runs.
        ActionEnvironment.getInstance();

        // A plain local alias for this. All constructor arguments and register calls go through
        // it, so every action is bound to this one registry object.
        ActionRegistry actionregistry = this;

        // Created before the first register call. Every registration below runs after this
        // assignment, so keep it above them.
        actionMap = new ActionMap();

        // Each action is given the same ActionType id that it is registered under. Keep the
        // constructor argument and the register key taken from the same constant, or the action's
        // own id and its map key disagree.
        PlayAction playaction = new PlayAction(actionregistry, ActionType.ACTION_SP_PLAY.getActionId());
        actionregistry.register(ActionType.ACTION_SP_PLAY.actionId, playaction);

        PlayOnAction playonaction = new PlayOnAction(actionregistry, ActionType.ACTION_SP_PLAY_ON.getActionId());
        actionregistry.register(ActionType.ACTION_SP_PLAY_ON.actionId, playonaction);

        PlayOffAction playoffaction = new PlayOffAction(actionregistry, ActionType.ACTION_SP_PLAY_OFF.getActionId());
        actionregistry.register(ActionType.ACTION_SP_PLAY_OFF.actionId, playoffaction);
        // This reassignment recurs between groups, but the value never changes: actionregistry is
        // always this. Every action below receives the registry while it is still being
        // constructed. At that point instance is still null and the actions registered later do
        // not exist yet.
        actionregistry = this;

        CueAction cueaction = new CueAction(actionregistry, ActionType.ACTION_SP_CUE.actionId);
        actionregistry.register(ActionType.ACTION_SP_CUE.actionId, cueaction);

        CueOnAction cueonaction = new CueOnAction(actionregistry, ActionType.ACTION_SP_CUE_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_CUE_ON.actionId, cueonaction);

        CueOffAction cueoffaction = new CueOffAction(actionregistry, ActionType.ACTION_SP_CUE_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_CUE_OFF.actionId, cueoffaction);
        actionregistry = this;

        CuePlayOnAction cueplayonaction = new CuePlayOnAction(actionregistry, ActionType.ACTION_SP_CUEPLAY_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_CUEPLAY_ON.actionId, cueplayonaction);

        CuePlayOffAction cueplayoffaction = new CuePlayOffAction(actionregistry, ActionType.ACTION_SP_CUEPLAY_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_CUEPLAY_OFF.actionId, cueplayoffaction);
        actionregistry = this;

        TrackForwardAction track = new TrackForwardAction(actionregistry, ActionType.ACTION_SP_Track_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_SP_Track_FORWARD.actionId, track);

        TrackForwardOnAction track1 = new TrackForwardOnAction(actionregistry, ActionType.ACTION_SP_Track_FORWARD_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_Track_FORWARD_ON.actionId, track1);

        TrackForwardOffAction track2 = new TrackForwardOffAction(actionregistry, ActionType.ACTION_SP_Track_FORWARD_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_Track_FORWARD_OFF.actionId, track2);
        actionregistry = this;

        TrackBackwardAction track3 = new TrackBackwardAction(actionregistry, ActionType.ACTION_SP_Track_BackWARD.actionId);
        actionregistry.register(ActionType.ACTION_SP_Track_BackWARD.actionId, track3);

        TrackBackwardOnAction track4 = new TrackBackwardOnAction(actionregistry, ActionType.ACTION_SP_Track_BackWARD_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_Track_BackWARD_ON.actionId, track4);

        TrackBackwardOffAction track5 = new TrackBackwardOffAction(actionregistry, ActionType.ACTION_SP_Track_BackWARD_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_Track_BackWARD_OFF.actionId, track5);
        actionregistry = this;

        SearchForwardOnAction searchforwardonaction = new SearchForwardOnAction(actionregistry, ActionType.ACTION_SP_SEARCH_FORWARD_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_SEARCH_FORWARD_ON.actionId, searchforwardonaction);

        SearchForwardOffAction searchforwardoffaction = new SearchForwardOffAction(actionregistry, ActionType.ACTION_SP_SEARCH_FORWARD_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_SEARCH_FORWARD_OFF.actionId, searchforwardoffaction);
        actionregistry = this;

        SearchBackwardOnAction searchbackwardonaction = new SearchBackwardOnAction(actionregistry, ActionType.ACTION_SP_SEARCH_BackWARD_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_SEARCH_BackWARD_ON.actionId, searchbackwardonaction);

        SearchBackwardOffAction searchbackwardoffaction = new SearchBackwardOffAction(actionregistry, ActionType.ACTION_SP_SEARCH_BackWARD_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_SEARCH_BackWARD_OFF.actionId, searchbackwardoffaction);
        actionregistry = this;

        FrameSearchForwardOnAction framesearchforwardonaction = new FrameSearchForwardOnAction(actionregistry, ActionType.ACTION_SP_FRAMESEARCH_FORWARD_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_FRAMESEARCH_FORWARD_ON.actionId, framesearchforwardonaction);

        FrameSearchForwardOffAction framesearchforwardoffaction = new FrameSearchForwardOffAction(actionregistry, ActionType.ACTION_SP_FRAMESEARCH_FORWARD_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_FRAMESEARCH_FORWARD_OFF.actionId, framesearchforwardoffaction);

        FrameSearchBackwardOnAction framesearchbackwardonaction = new FrameSearchBackwardOnAction(actionregistry, ActionType.ACTION_SP_FRAMESEARCH_BackWARD_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_FRAMESEARCH_BackWARD_ON.actionId, framesearchbackwardonaction);

        FrameSearchBackwardOffAction framesearchbackwardoffaction = new FrameSearchBackwardOffAction(actionregistry, ActionType.ACTION_SP_FRAMESEARCH_BackWARD_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_FRAMESEARCH_BackWARD_OFF.actionId, framesearchbackwardoffaction);
        actionregistry = this;

        PitchBendUpOnAction pitchbenduponaction = new PitchBendUpOnAction(actionregistry, ActionType.ACTION_SP_PITCHBEND_UP_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHBEND_UP_ON.actionId, pitchbenduponaction);

        PitchBendUpOffAction pitchbenduoffaction = new PitchBendUpOffAction(actionregistry, ActionType.ACTION_SP_PITCHBEND_UP_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHBEND_UP_OFF.actionId, pitchbenduoffaction);

        PitchBendDownOnAction pitchbenddownonaction = new PitchBendDownOnAction(actionregistry, ActionType.ACTION_SP_PITCHBEND_DOWN_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHBEND_DOWN_ON.actionId, pitchbenddownonaction);

        PitchBendDownOffAction pitchbeddofaction = new PitchBendDownOffAction(actionregistry, ActionType.ACTION_SP_PITCHBEND_DOWN_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHBEND_DOWN_OFF.actionId, pitchbeddofaction);

        PitchValueDownAction pitchvaluedownaction = new PitchValueDownAction(actionregistry, ActionType.ACTION_SP_PITCHVALUE_DOWN.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHVALUE_DOWN.actionId, pitchvaluedownaction);

        PitchValueDownOnAction pitchvaluedownonaction = new PitchValueDownOnAction(actionregistry, ActionType.ACTION_SP_PITCHVALUE_DOWN_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHVALUE_DOWN_ON.actionId, pitchvaluedownonaction);

        PitchValueDownOffAction pitchvaluedownoffaction = new PitchValueDownOffAction(actionregistry, ActionType.ACTION_SP_PITCHVALUE_DOWN_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHVALUE_DOWN_OFF.actionId, pitchvaluedownoffaction);

        PitchValueUpAction pitchvalueupaction = new PitchValueUpAction(actionregistry, ActionType.ACTION_SP_PITCHVALUE_UP.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHVALUE_UP.actionId, pitchvalueupaction);

        PitchValueUpOnAction pitchvalueuponaction = new PitchValueUpOnAction(actionregistry, ActionType.ACTION_SP_PITCHVALUE_UP_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHVALUE_UP_ON.actionId, pitchvalueuponaction);

        PitchValueUpOffAction pitchvalueupoffaction = new PitchValueUpOffAction(actionregistry, ActionType.ACTION_SP_PITCHVALUE_UP_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHVALUE_UP_OFF.actionId, pitchvalueupoffaction);

        PitchResetAction pitchresetaction = new PitchResetAction(actionregistry, ActionType.ACTION_SP_PITCHRESET.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHRESET.actionId, pitchresetaction);

        // Fader-style (absolute) actions are built from their id alone, without a registry
        // reference. Button and relative actions in the same groups take the registry as well.
        PitchFaderAction pitchfaderaction = new PitchFaderAction(ActionType.ACTION_SP_PITCH_FADER.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCH_FADER.actionId, pitchfaderaction);
        actionregistry = this;

        LoopActivateAction loopactivateaction = new LoopActivateAction(actionregistry, ActionType.ACTION_SP_SET_LOOP_ACTIVATE.actionId);
        actionregistry.register(ActionType.ACTION_SP_SET_LOOP_ACTIVATE.actionId, loopactivateaction);

        LoopActivateOnAction abstractcontactloopactivateonaction = new LoopActivateOnAction(actionregistry, ActionType.ACTION_SP_SET_LOOP_ACTIVATE_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_SET_LOOP_ACTIVATE_ON.actionId, abstractcontactloopactivateonaction);

        LoopActivateOffAction loopactivateoffaction = new LoopActivateOffAction(actionregistry, ActionType.ACTION_SP_SET_LOOP_ACTIVATE_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_SET_LOOP_ACTIVATE_OFF.actionId, loopactivateoffaction);

        LoopInAction loopinaction = new LoopInAction(actionregistry, ActionType.ACTION_SP_SET_LOOP_IN.actionId);
        actionregistry.register(ActionType.ACTION_SP_SET_LOOP_IN.actionId, loopinaction);

        LoopOutAction loopoutaction = new LoopOutAction(actionregistry, ActionType.ACTION_SP_SET_LOOP_OUT.actionId);
        actionregistry.register(ActionType.ACTION_SP_SET_LOOP_OUT.actionId, loopoutaction);

        LoopRangeIncreaseAction loopoperanceincreaseaction = new LoopRangeIncreaseAction(actionregistry, ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE.actionId);
        actionregistry.register(ActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE.actionId, loopoperanceincreaseaction);

        LoopRangeDecreaseAction looprangedecraseaction = new LoopRangeDecreaseAction(actionregistry, ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE.actionId);
        actionregistry.register(ActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE.actionId, looprangedecraseaction);

        // Loop ranges use six fixed slots with separate load, save and delete actions. A seventh
        // slot needs new action classes and new ActionType ids, not a parameter change.
        LoadLoopRange1Action abstractcontactloadloopoperance1action = new LoadLoopRange1Action(actionregistry, ActionType.ACTION_SP_LOAD_LOOP_RANGE_1.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_1.actionId, abstractcontactloadloopoperance1action);

        LoadLoopRange2Action abstractcontactloadloopoperance2action = new LoadLoopRange2Action(actionregistry, ActionType.ACTION_SP_LOAD_LOOP_RANGE_2.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_2.actionId, abstractcontactloadloopoperance2action);

        LoadLoopRange3Action abstractcontactloadloopoperance3action = new LoadLoopRange3Action(actionregistry, ActionType.ACTION_SP_LOAD_LOOP_RANGE_3.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_3.actionId, abstractcontactloadloopoperance3action);

        LoadLoopRange4Action abstractcontactloadloopoperance4action = new LoadLoopRange4Action(actionregistry, ActionType.ACTION_SP_LOAD_LOOP_RANGE_4.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_4.actionId, abstractcontactloadloopoperance4action);

        LoadLoopRange5Action abstractcontactloadloopoperance5action = new LoadLoopRange5Action(actionregistry, ActionType.ACTION_SP_LOAD_LOOP_RANGE_5.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_5.actionId, abstractcontactloadloopoperance5action);

        LoadLoopRange6Action abstractcontactloadloopoperance6action = new LoadLoopRange6Action(actionregistry, ActionType.ACTION_SP_LOAD_LOOP_RANGE_6.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_LOOP_RANGE_6.actionId, abstractcontactloadloopoperance6action);

        SaveLoopRange1Action abstractcontactsaveloopoperance1action = new SaveLoopRange1Action(actionregistry, ActionType.ACTION_SP_SAVE_LOOP_RANGE_1.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_1.actionId, abstractcontactsaveloopoperance1action);

        SaveLoopRange2Action abstractcontactsaveloopoperance2action = new SaveLoopRange2Action(actionregistry, ActionType.ACTION_SP_SAVE_LOOP_RANGE_2.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_2.actionId, abstractcontactsaveloopoperance2action);

        SaveLoopRange3Action abstractcontactsaveloopoperance3action = new SaveLoopRange3Action(actionregistry, ActionType.ACTION_SP_SAVE_LOOP_RANGE_3.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_3.actionId, abstractcontactsaveloopoperance3action);

        SaveLoopRange4Action abstractcontactsaveloopoperance4action = new SaveLoopRange4Action(actionregistry, ActionType.ACTION_SP_SAVE_LOOP_RANGE_4.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_4.actionId, abstractcontactsaveloopoperance4action);

        SaveLoopRange5Action abstractcontactsaveloopoperance5action = new SaveLoopRange5Action(actionregistry, ActionType.ACTION_SP_SAVE_LOOP_RANGE_5.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_5.actionId, abstractcontactsaveloopoperance5action);

        SaveLoopRange6Action abstractcontactsaveloopoperance6action = new SaveLoopRange6Action(actionregistry, ActionType.ACTION_SP_SAVE_LOOP_RANGE_6.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_LOOP_RANGE_6.actionId, abstractcontactsaveloopoperance6action);

        DeleteLoopRange1Action abstractcontactdeleteloopoperance1action = new DeleteLoopRange1Action(actionregistry, ActionType.ACTION_SP_DELETE_LOOP_RANGE_1.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_1.actionId, abstractcontactdeleteloopoperance1action);

        DeleteLoopRange2Action abstractcontactdeleteloopoperance2action = new DeleteLoopRange2Action(actionregistry, ActionType.ACTION_SP_DELETE_LOOP_RANGE_2.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_2.actionId, abstractcontactdeleteloopoperance2action);

        DeleteLoopRange3Action abstractcontactdeleteloopoperance3action = new DeleteLoopRange3Action(actionregistry, ActionType.ACTION_SP_DELETE_LOOP_RANGE_3.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_3.actionId, abstractcontactdeleteloopoperance3action);

        DeleteLoopRange4Action abstractcontactdeleteloopoperance4action = new DeleteLoopRange4Action(actionregistry, ActionType.ACTION_SP_DELETE_LOOP_RANGE_4.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_4.actionId, abstractcontactdeleteloopoperance4action);

        DeleteLoopRange5Action abstractcontactdeleteloopoperance5action = new DeleteLoopRange5Action(actionregistry, ActionType.ACTION_SP_DELETE_LOOP_RANGE_5.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_5.actionId, abstractcontactdeleteloopoperance5action);

        DeleteLoopRange6Action abstractcontactdeleteloopoperance6action = new DeleteLoopRange6Action(actionregistry, ActionType.ACTION_SP_DELETE_LOOP_RANGE_6.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_LOOP_RANGE_6.actionId, abstractcontactdeleteloopoperance6action);
        actionregistry = this;

        SyncBpmAction syncbpmaction = new SyncBpmAction(actionregistry, ActionType.ACTION_SP_SYNC_BPM.actionId);
        actionregistry.register(ActionType.ACTION_SP_SYNC_BPM.actionId, syncbpmaction);
        actionregistry = this;

        SwitchPitchTimeAction switchpitchtimeaction = new SwitchPitchTimeAction(actionregistry, ActionType.ACTION_SP_SWITCH_PITCH_TIME.actionId);
        actionregistry.register(ActionType.ACTION_SP_SWITCH_PITCH_TIME.actionId, switchpitchtimeaction);
        actionregistry = this;

        // Cue points use the same six fixed slots as loop ranges, each with load, save and delete
        // actions.
        LoadCuepoint1Action loadcuepoint1action = new LoadCuepoint1Action(actionregistry, ActionType.ACTION_SP_LOAD_CUEPOINT_1.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_CUEPOINT_1.actionId, loadcuepoint1action);

        LoadCuepoint2Action loadcuepoint2action = new LoadCuepoint2Action(actionregistry, ActionType.ACTION_SP_LOAD_CUEPOINT_2.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_CUEPOINT_2.actionId, loadcuepoint2action);

        LoadCuepoint3Action loadcuepoint3action = new LoadCuepoint3Action(actionregistry, ActionType.ACTION_SP_LOAD_CUEPOINT_3.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_CUEPOINT_3.actionId, loadcuepoint3action);

        LoadCuepoint4Action loadcuepoint4action = new LoadCuepoint4Action(actionregistry, ActionType.ACTION_SP_LOAD_CUEPOINT_4.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_CUEPOINT_4.actionId, loadcuepoint4action);

        LoadCuepoint5Action loadcuepoint5action = new LoadCuepoint5Action(actionregistry, ActionType.ACTION_SP_LOAD_CUEPOINT_5.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_CUEPOINT_5.actionId, loadcuepoint5action);

        LoadCuepoint6Action loadcuepoint6action = new LoadCuepoint6Action(actionregistry, ActionType.ACTION_SP_LOAD_CUEPOINT_6.actionId);
        actionregistry.register(ActionType.ACTION_SP_LOAD_CUEPOINT_6.actionId, loadcuepoint6action);

        SaveCuepoint1Action savecuepoint1action = new SaveCuepoint1Action(actionregistry, ActionType.ACTION_SP_SAVE_CUEPOINT_1.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_CUEPOINT_1.actionId, savecuepoint1action);

        SaveCuepoint2Action savecuepoint2action = new SaveCuepoint2Action(actionregistry, ActionType.ACTION_SP_SAVE_CUEPOINT_2.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_CUEPOINT_2.actionId, savecuepoint2action);

        SaveCuepoint3Action savecuepoint3action = new SaveCuepoint3Action(actionregistry, ActionType.ACTION_SP_SAVE_CUEPOINT_3.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_CUEPOINT_3.actionId, savecuepoint3action);

        SaveCuepoint4Action savecuepoint4action = new SaveCuepoint4Action(actionregistry, ActionType.ACTION_SP_SAVE_CUEPOINT_4.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_CUEPOINT_4.actionId, savecuepoint4action);

        SaveCuepoint5Action savecuepoint5action = new SaveCuepoint5Action(actionregistry, ActionType.ACTION_SP_SAVE_CUEPOINT_5.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_CUEPOINT_5.actionId, savecuepoint5action);

        SaveCuepoint6Action savecuepoint6action = new SaveCuepoint6Action(actionregistry, ActionType.ACTION_SP_SAVE_CUEPOINT_6.actionId);
        actionregistry.register(ActionType.ACTION_SP_SAVE_CUEPOINT_6.actionId, savecuepoint6action);

        DeleteCuepoint1Action deletecuepoint1action = new DeleteCuepoint1Action(actionregistry, ActionType.ACTION_SP_DELETE_CUEPOINT_1.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_CUEPOINT_1.actionId, deletecuepoint1action);

        DeleteCuepoint2Action deletecuepoint2action = new DeleteCuepoint2Action(actionregistry, ActionType.ACTION_SP_DELETE_CUEPOINT_2.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_CUEPOINT_2.actionId, deletecuepoint2action);

        DeleteCuepoint3Action deletecuepoint3action = new DeleteCuepoint3Action(actionregistry, ActionType.ACTION_SP_DELETE_CUEPOINT_3.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_CUEPOINT_3.actionId, deletecuepoint3action);

        DeleteCuepoint4Action deletecuepoint4action = new DeleteCuepoint4Action(actionregistry, ActionType.ACTION_SP_DELETE_CUEPOINT_4.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_CUEPOINT_4.actionId, deletecuepoint4action);

        DeleteCuepoint5Action deletecuepoint5action = new DeleteCuepoint5Action(actionregistry, ActionType.ACTION_SP_DELETE_CUEPOINT_5.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_CUEPOINT_5.actionId, deletecuepoint5action);

        DeleteCuepoint6Action deletecuepoint6action = new DeleteCuepoint6Action(actionregistry, ActionType.ACTION_SP_DELETE_CUEPOINT_6.actionId);
        actionregistry.register(ActionType.ACTION_SP_DELETE_CUEPOINT_6.actionId, deletecuepoint6action);
        actionregistry = this;

        PitchRangeNextAction rangeNextAction = new PitchRangeNextAction(actionregistry, ActionType.ACTION_SP_PITCHRANGE_NEXT.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHRANGE_NEXT.actionId, rangeNextAction);

        PitchRangePreviousAction rangePreviousAction = new PitchRangePreviousAction(actionregistry, ActionType.ACTION_SP_PITCHRANGE_PREVIOUS.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHRANGE_PREVIOUS.actionId, rangePreviousAction);

        // Fixed pitch-range actions for 8, 16, 32, 64 and 100 sit alongside the Next/Previous
        // stepping pair above.
        PitchRange8Action abstractcontactpitchrange8action = new PitchRange8Action(actionregistry, ActionType.ACTION_SP_PITCHRANGE_8.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHRANGE_8.actionId, abstractcontactpitchrange8action);

        PitchRange16Action abstractcontactpitchrange16action = new PitchRange16Action(actionregistry, ActionType.ACTION_SP_PITCHRANGE_16.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHRANGE_16.actionId, abstractcontactpitchrange16action);

        PitchRange32Action abstractcontactpitchrange32action = new PitchRange32Action(actionregistry, ActionType.ACTION_SP_PITCHRANGE_32.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHRANGE_32.actionId, abstractcontactpitchrange32action);

        PitchRange64Action abstractcontactpitchrange64action = new PitchRange64Action(actionregistry, ActionType.ACTION_SP_PITCHRANGE_64.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHRANGE_64.actionId, abstractcontactpitchrange64action);

        PitchRange100Action abstractcontactpitchrange100action = new PitchRange100Action(actionregistry, ActionType.ACTION_SP_PITCHRANGE_100.actionId);
        actionregistry.register(ActionType.ACTION_SP_PITCHRANGE_100.actionId, abstractcontactpitchrange100action);
        actionregistry = this;

        // Continuous controls here are built from the id only. The crossfader move actions below
        // take the registry too.
        MixerVolumeAction mixervolumeaction = new MixerVolumeAction(ActionType.ACTION_MIXER_VOLUME.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_VOLUME.actionId, mixervolumeaction);
        actionregistry = this;

        CrossfaderAction abstractcontactcrossfaderaction = new CrossfaderAction(ActionType.ACTION_MIXER_CROSSFADER.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_CROSSFADER.actionId, abstractcontactcrossfaderaction);

        MoveCrossfaderToRightAction movecrossfadertorightaction = new MoveCrossfaderToRightAction(actionregistry, ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.actionId, movecrossfadertorightaction);

        MoveCrossfaderToLeftAction movecrossfadertoleftaction = new MoveCrossfaderToLeftAction(actionregistry, ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.actionId, movecrossfadertoleftaction);

        MoveCrossfaderToCenterAction movecrossfadertocenteraction = new MoveCrossfaderToCenterAction(actionregistry, ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.actionId, movecrossfadertocenteraction);
        actionregistry = this;

        TalkOverAction talkoveraction = new TalkOverAction(actionregistry, ActionType.ACTION_MIXER_TALK_OVER.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_TALK_OVER.actionId, talkoveraction);

        TalkOverOnAction talkoveronaction = new TalkOverOnAction(actionregistry, ActionType.ACTION_MIXER_TALK_OVER_ON.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_TALK_OVER_ON.actionId, talkoveronaction);

        PlayerSelectAction abstractcontacttalkoveroffaction = new PlayerSelectAction(actionregistry, ActionType.ACTION_MIXER_TALK_OVER_OFF.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_TALK_OVER_OFF.actionId, abstractcontacttalkoveroffaction);
        actionregistry = this;

        // Built from the id alone, like the other slider actions; this class lives in the
        // midi_learn slider_actions package.
        PrefadeMixSliderAction prefademixslideraction = new PrefadeMixSliderAction(ActionType.ACTION_MIXER_PLF_MIX_SLIDER.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_PLF_MIX_SLIDER.actionId, prefademixslideraction);
        actionregistry = this;

        SwitchFadingModesAction switchfadingmodesaction = new SwitchFadingModesAction(actionregistry, ActionType.ACTION_MIXER_SWITCH_FADINGMODES.actionId);
        actionregistry.register(ActionType.ACTION_MIXER_SWITCH_FADINGMODES.actionId, switchfadingmodesaction);
        actionregistry = this;

        JogTouchOnAction jogtouchonaction = new JogTouchOnAction(actionregistry, ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON.actionId);
        actionregistry.register(ActionType.ACTION_SP_JOGWHEEL_TOUCH_ON.actionId, jogtouchonaction);

        JogTouchOffAction jogtouchoffaction = new JogTouchOffAction(actionregistry, ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF.actionId, jogtouchoffaction);

        // The boolean sets direction. The plain pitch-bend id and the FORWARD id both pass true;
        // only BACKWARD passes false.
        JogPitchbendAction jogpitchbendaction = new JogPitchbendAction(actionregistry, ActionType.ACTION_SP_JOGWHEEL_PITCHBEND.actionId, true);
        actionregistry.register(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND.actionId, jogpitchbendaction);

        JogPitchbendAction jogpitchbendaction1 = new JogPitchbendAction(actionregistry, ActionType.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.actionId, true);
        actionregistry.register(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.actionId, jogpitchbendaction1);

        JogPitchbendAction jogpitchbendaction2 = new JogPitchbendAction(actionregistry, ActionType.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.actionId, false);
        actionregistry.register(ActionType.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.actionId, jogpitchbendaction2);

        // Same direction scheme as pitch-bend: true for the plain and FORWARD scratching ids,
        // false for BACKWARD.
        JogScratchingAction jogscratchingaction = new JogScratchingAction(actionregistry, ActionType.ACTION_SP_JOGWHEEL_SCRATCHING.actionId, true);
        actionregistry.register(ActionType.ACTION_SP_JOGWHEEL_SCRATCHING.actionId, jogscratchingaction);

        JogScratchingAction joggscratchingaction1 = new JogScratchingAction(actionregistry, ActionType.ACTION_SP_JOGWHEEL_SCRATCHING_FORWARD.actionId, true);
        actionregistry.register(ActionType.ACTION_SP_JOGWHEEL_SCRATCHING_FORWARD.actionId, joggscratchingaction1);

        JogScratchingAction joggscratchingaction2 = new JogScratchingAction(actionregistry, ActionType.ACTION_SP_JOGWHEEL_SCRATCHING_BACKWARD.actionId, false);
        actionregistry.register(ActionType.ACTION_SP_JOGWHEEL_SCRATCHING_BACKWARD.actionId, joggscratchingaction2);
        actionregistry = this;

        // The three absolute EQ actions take only an id. The relative forward/backward pairs and
        // the kill actions after them also receive the registry.
        EqHighPlayerAbsoluteAction eqhighplayerabsoluteaction = new EqHighPlayerAbsoluteAction(ActionType.ACTION_EQ_HIGH_PLAYER_ABSOLUTE.actionId);
        actionregistry.register(ActionType.ACTION_EQ_HIGH_PLAYER_ABSOLUTE.actionId, eqhighplayerabsoluteaction);

        EqMidPlayerAbsoluteAction eqmidplayerabsoluteaction = new EqMidPlayerAbsoluteAction(ActionType.ACTION_EQ_MID_PLAYER_ABSOLUTE.actionId);
        actionregistry.register(ActionType.ACTION_EQ_MID_PLAYER_ABSOLUTE.actionId, eqmidplayerabsoluteaction);

        EqLowPlayerAbsoluteAction eqlowplayerabsoluteaction = new EqLowPlayerAbsoluteAction(ActionType.ACTION_EQ_LOW_PLAYER_ABSOLUTE.actionId);
        actionregistry.register(ActionType.ACTION_EQ_LOW_PLAYER_ABSOLUTE.actionId, eqlowplayerabsoluteaction);

        EqHighPlayerRelativeForwardAction eqhighplayerrelativeforwardaction = new EqHighPlayerRelativeForwardAction(actionregistry, ActionType.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.actionId, eqhighplayerrelativeforwardaction);

        EqHighPlayerRelativeBackwardAction eqhighplayerrelativebackwardaction = new EqHighPlayerRelativeBackwardAction(actionregistry, ActionType.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.actionId, eqhighplayerrelativebackwardaction);

        EqMidPlayerRelativeForwardAction eqmidplayerrelativeforwardaction = new EqMidPlayerRelativeForwardAction(actionregistry, ActionType.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.actionId, eqmidplayerrelativeforwardaction);

        EqMidPlayerRelativeBackwardAction eqmidplayerrelativebackwardaction = new EqMidPlayerRelativeBackwardAction(actionregistry, ActionType.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.actionId, eqmidplayerrelativebackwardaction);

        EqLowPlayerRelativeForwardAction eqlowplayerrelativeforwardaction = new EqLowPlayerRelativeForwardAction(actionregistry, ActionType.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.actionId, eqlowplayerrelativeforwardaction);

        EqLowPlayerRelativeBackwardAction eqlowplayerrelativebackwardaction = new EqLowPlayerRelativeBackwardAction(actionregistry, ActionType.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.actionId, eqlowplayerrelativebackwardaction);

        // Each kill band comes as three actions: a plain one plus On and Off variants, each under
        // its own id. The same triple pattern is used for the flanger, cutoff, resonance, monitor,
        // mute, master-mute and sample-slot actions.
        EqHighPlayerKillAction eqhighplayerkillaction = new EqHighPlayerKillAction(actionregistry, ActionType.ACTION_EQ_HIGH_PLAYER_KILL.actionId);
        actionregistry.register(ActionType.ACTION_EQ_HIGH_PLAYER_KILL.actionId, eqhighplayerkillaction);

        EqHighPlayerKillOnAction eqhighplayerkillonaction = new EqHighPlayerKillOnAction(actionregistry, ActionType.ACTION_EQ_HIGH_PLAYER_KILL_ON.actionId);
        actionregistry.register(ActionType.ACTION_EQ_HIGH_PLAYER_KILL_ON.actionId, eqhighplayerkillonaction);

        EqHighPlayerKillOffAction eqhighplayerkilloffaction = new EqHighPlayerKillOffAction(actionregistry, ActionType.ACTION_EQ_HIGH_PLAYER_KILL_OFF.actionId);
        actionregistry.register(ActionType.ACTION_EQ_HIGH_PLAYER_KILL_OFF.actionId, eqhighplayerkilloffaction);

        EqMidPlayerKillAction eqmidplayerkillaction = new EqMidPlayerKillAction(actionregistry, ActionType.ACTION_EQ_MID_PLAYER_KILL.actionId);
        actionregistry.register(ActionType.ACTION_EQ_MID_PLAYER_KILL.actionId, eqmidplayerkillaction);

        EqMidPlayerKillOnAction eqmidplayerkillonaction = new EqMidPlayerKillOnAction(actionregistry, ActionType.ACTION_EQ_MID_PLAYER_KILL_ON.actionId);
        actionregistry.register(ActionType.ACTION_EQ_MID_PLAYER_KILL_ON.actionId, eqmidplayerkillonaction);

        EqMidPlayerKillOffAction eqmidplayerkilloffaction = new EqMidPlayerKillOffAction(actionregistry, ActionType.ACTION_EQ_MID_PLAYER_KILL_OFF.actionId);
        actionregistry.register(ActionType.ACTION_EQ_MID_PLAYER_KILL_OFF.actionId, eqmidplayerkilloffaction);

        EqLowPlayerKillAction eqlowplayerkillaction = new EqLowPlayerKillAction(actionregistry, ActionType.ACTION_EQ_LOW_PLAYER_KILL.actionId);
        actionregistry.register(ActionType.ACTION_EQ_LOW_PLAYER_KILL.actionId, eqlowplayerkillaction);

        EqLowPlayerKillOnAction eqlowplayerkillonaction = new EqLowPlayerKillOnAction(actionregistry, ActionType.ACTION_EQ_LOW_PLAYER_KILL_ON.actionId);
        actionregistry.register(ActionType.ACTION_EQ_LOW_PLAYER_KILL_ON.actionId, eqlowplayerkillonaction);

        EqLowPlayerKillOffAction eqlowplayerkilloffaction = new EqLowPlayerKillOffAction(actionregistry, ActionType.ACTION_EQ_LOW_PLAYER_KILL_OFF.actionId);
        actionregistry.register(ActionType.ACTION_EQ_LOW_PLAYER_KILL_OFF.actionId, eqlowplayerkilloffaction);
        actionregistry = this;

        FlangerAbsoluteAction flangerabsoluteaction = new FlangerAbsoluteAction(ActionType.ACTION_FX_FLANGER_PLAYER_ABSOLUTE.actionId);
        actionregistry.register(ActionType.ACTION_FX_FLANGER_PLAYER_ABSOLUTE.actionId, flangerabsoluteaction);

        CutoffAbsoluteAction cutoffabsoluteaction = new CutoffAbsoluteAction(ActionType.ACTION_FX_CUTOFF_PLAYER_ABSOLUTE.actionId);
        actionregistry.register(ActionType.ACTION_FX_CUTOFF_PLAYER_ABSOLUTE.actionId, cutoffabsoluteaction);

        ResonanceAbsoluteAction abstractcontactresonanceabsoluteaction = new ResonanceAbsoluteAction(ActionType.ACTION_FX_RESONANCE_PLAYER_ABSOLUTE.actionId);
        actionregistry.register(ActionType.ACTION_FX_RESONANCE_PLAYER_ABSOLUTE.actionId, abstractcontactresonanceabsoluteaction);

        FlangerForwardAction flangerforwardaction = new FlangerForwardAction(actionregistry, ActionType.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD.actionId, flangerforwardaction);

        FlangerBackwardAction flangerbackwardaction = new FlangerBackwardAction(actionregistry, ActionType.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.actionId, flangerbackwardaction);

        CutoffForwardAction cutoffforwardaction = new CutoffForwardAction(actionregistry, ActionType.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.actionId, cutoffforwardaction);

        CutoffBackwardAction cutoffbackwardaction = new CutoffBackwardAction(actionregistry, ActionType.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.actionId, cutoffbackwardaction);

        ResonanceForwardAction resonanceforwardaction = new ResonanceForwardAction(actionregistry, ActionType.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.actionId, resonanceforwardaction);

        ResonanceBackwardAction resonancebackwardaction = new ResonanceBackwardAction(actionregistry, ActionType.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.actionId, resonancebackwardaction);

        FlangerOnOffAction flangeronoffaction = new FlangerOnOffAction(actionregistry, ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF.actionId);
        actionregistry.register(ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF.actionId, flangeronoffaction);

        FlangerOnAction flangeronaction = new FlangerOnAction(actionregistry, ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.actionId);
        actionregistry.register(ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.actionId, flangeronaction);

        FlangerOffAction flangeroffaction = new FlangerOffAction(actionregistry, ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.actionId);
        actionregistry.register(ActionType.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.actionId, flangeroffaction);

        CutoffOnOffAction cutoffonoffaction = new CutoffOnOffAction(actionregistry, ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF.actionId);
        actionregistry.register(ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF.actionId, cutoffonoffaction);

        CutoffOnAction cutoffonaction = new CutoffOnAction(actionregistry, ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.actionId);
        actionregistry.register(ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.actionId, cutoffonaction);

        CutoffOffAction cutoffoffaction = new CutoffOffAction(actionregistry, ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.actionId);
        actionregistry.register(ActionType.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.actionId, cutoffoffaction);

        ResonanceOnOffAction resonanceonoffaction = new ResonanceOnOffAction(actionregistry, ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF.actionId);
        actionregistry.register(ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF.actionId, resonanceonoffaction);

        ResonanceOnAction resonanceonaction = new ResonanceOnAction(actionregistry, ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.actionId);
        actionregistry.register(ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.actionId, resonanceonaction);

        ResonanceOffAction resonanceoffaction = new ResonanceOffAction(actionregistry, ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.actionId);
        actionregistry.register(ActionType.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.actionId, resonanceoffaction);
        actionregistry = this;

        PanAbsoluteAction panabsoluteaction = new PanAbsoluteAction(ActionType.ACTION_PAN_PLAYER_ABSOLUTE.actionId);
        actionregistry.register(ActionType.ACTION_PAN_PLAYER_ABSOLUTE.actionId, panabsoluteaction);

        MonitorAbsoluteAction monitorabsoluteaction = new MonitorAbsoluteAction(ActionType.ACTION_MONITOR_PLAYER_ABSOLUTE.actionId);
        actionregistry.register(ActionType.ACTION_MONITOR_PLAYER_ABSOLUTE.actionId, monitorabsoluteaction);

        GainAbsoluteAction gainabsoluteaction = new GainAbsoluteAction(ActionType.ACTION_GAIN_PLAYER_ABSOLUTE.actionId);
        actionregistry.register(ActionType.ACTION_GAIN_PLAYER_ABSOLUTE.actionId, gainabsoluteaction);

        PanForwardAction panforwardaction = new PanForwardAction(actionregistry, ActionType.ACTION_PAN_PLAYER_RELATIVE_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_PAN_PLAYER_RELATIVE_FORWARD.actionId, panforwardaction);

        PanBackwardAction panbackwardaction = new PanBackwardAction(actionregistry, ActionType.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.actionId, panbackwardaction);

        MonitorForwardAction monitorforwardaction = new MonitorForwardAction(actionregistry, ActionType.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.actionId, monitorforwardaction);

        MonitorBackwardAction monitorbackwardaction = new MonitorBackwardAction(actionregistry, ActionType.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.actionId, monitorbackwardaction);

        GainForwardAction gainforwardaction = new GainForwardAction(actionregistry, ActionType.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.actionId, gainforwardaction);

        GainBackwardAction gainbackwardaction = new GainBackwardAction(actionregistry, ActionType.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.actionId, gainbackwardaction);

        MonitorButtonAction monitorbuttonaction = new MonitorButtonAction(actionregistry, ActionType.ACTION_MONITORBUTTON_PLAYER.actionId);
        actionregistry.register(ActionType.ACTION_MONITORBUTTON_PLAYER.actionId, monitorbuttonaction);

        MonitorButtonOnAction monitorbuttononaction = new MonitorButtonOnAction(actionregistry, ActionType.ACTION_MONITORBUTTON_PLAYER_ON.actionId);
        actionregistry.register(ActionType.ACTION_MONITORBUTTON_PLAYER_ON.actionId, monitorbuttononaction);

        MonitorButtonOffAction monitorbuttonoffaction = new MonitorButtonOffAction(actionregistry, ActionType.ACTION_MONITORBUTTON_PLAYER_OFF.actionId);
        actionregistry.register(ActionType.ACTION_MONITORBUTTON_PLAYER_OFF.actionId, monitorbuttonoffaction);

        MuteButtonAction mutebuttonaction = new MuteButtonAction(actionregistry, ActionType.ACTION_MUTEBUTTON_PLAYER.actionId);
        actionregistry.register(ActionType.ACTION_MUTEBUTTON_PLAYER.actionId, mutebuttonaction);

        MuteButtonOnAction mutebuttononaction = new MuteButtonOnAction(actionregistry, ActionType.ACTION_MUTEBUTTON_PLAYER_ON.actionId);
        actionregistry.register(ActionType.ACTION_MUTEBUTTON_PLAYER_ON.actionId, mutebuttononaction);

        MuteButtonOffAction mutebuttonoffaction = new MuteButtonOffAction(actionregistry, ActionType.ACTION_MUTEBUTTON_PLAYER_OFF.actionId);
        actionregistry.register(ActionType.ACTION_MUTEBUTTON_PLAYER_OFF.actionId, mutebuttonoffaction);
        actionregistry = this;

        MasterRecordingVolumeAction masterrecordingvolumeaction = new MasterRecordingVolumeAction(ActionType.ACTION_MASTER_RECORDING_VOLUME.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_RECORDING_VOLUME.actionId, masterrecordingvolumeaction);

        MasterRecordingOnOffAction masterrecordingonoffaction = new MasterRecordingOnOffAction(actionregistry, ActionType.ACTION_MASTER_RECORDING_ON_OFF.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_RECORDING_ON_OFF.actionId, masterrecordingonoffaction);
        actionregistry = this;

        MasterGainAction mastergainaction = new MasterGainAction(ActionType.ACTION_MASTER_GAIN.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_GAIN.actionId, mastergainaction);

        MasterVolumeAction mastervolumeaction = new MasterVolumeAction(ActionType.ACTION_MASTER_VOLUME.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_VOLUME.actionId, mastervolumeaction);

        MasterMuteAction mastermuteaction = new MasterMuteAction(actionregistry, ActionType.ACTION_MASTER_MUTE.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_MUTE.actionId, mastermuteaction);

        MasterMuteOnAction mastermuteonaction = new MasterMuteOnAction(actionregistry, ActionType.ACTION_MASTER_MUTE_ON.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_MUTE_ON.actionId, mastermuteonaction);

        MasterMuteOffAction mastermuteoffaction = new MasterMuteOffAction(actionregistry, ActionType.ACTION_MASTER_MUTE_OFF.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_MUTE_OFF.actionId, mastermuteoffaction);

        MasterEqOnOffAction mastereqonoffaction = new MasterEqOnOffAction(actionregistry, ActionType.ACTION_MASTER_EQ_ON_OFF.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_EQ_ON_OFF.actionId, mastereqonoffaction);

        MasterAgcVolumeAction masteragcvolumeaction = new MasterAgcVolumeAction(ActionType.ACTION_MASTER_AGC_VOLUME.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_AGC_VOLUME.actionId, masteragcvolumeaction);

        MasterAgcOnOffAction masteragconoffaction = new MasterAgcOnOffAction(actionregistry, ActionType.ACTION_MASTER_AGC_ON_OFF.actionId);
        actionregistry.register(ActionType.ACTION_MASTER_AGC_ON_OFF.actionId, masteragconoffaction);
        actionregistry = this;

        // The sample-player actions need live UI objects, so this block reads them from the
        // application singleton. app.sourcePanel and its sample-player panel must already be built
        // when the registry is first requested. A null panel fails here, before any sample-player
        // action is registered.
        Application2 app = Application2.getInstance();
        ButtonHolder bp = app.sourcePanel;
        SamplePlayerPanel samplePanel = bp.getSamplePlayerPanel();

        // SAMPLEPLAYER
        SamplePlayerVolumeAction sampleplayervolumeaction = new SamplePlayerVolumeAction(ActionType.ACTION_SAMPLEPLAYER_VOLUME.actionId);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_VOLUME.actionId, sampleplayervolumeaction);

        // The preview button receives the source panel itself rather than the slot control array.
        SamplePlayerPreviewButtonAction sampleplayerpreviewbuttonaction = new SamplePlayerPreviewButtonAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.actionId, bp);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.actionId, sampleplayerpreviewbuttonaction);

        // This single array reference is handed to all 48 slot actions: 16 slots, each with a
        // plain, an On and an Off variant. Every slot action therefore sees the same MixerControl
        // elements, and replacing an element is visible to all of them. Slot numbers 1 to 16 are
        // fixed by the class names.
        MixerControl m[] = samplePanel.getSlotControls();

        SamplePlayerSlot1Action sampleplayerslotaction1 = new SamplePlayerSlot1Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT1.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT1.actionId, sampleplayerslotaction1);

        SamplePlayerSlot1OnAction sampleplayerslot1onaction = new SamplePlayerSlot1OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT1_ON.actionId, sampleplayerslot1onaction);

        SamplePlayerSlot1OffAction sampleplayerslot1offaction = new SamplePlayerSlot1OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionId, sampleplayerslot1offaction);

        SamplePlayerSlot2Action sampleplayerslot2action = new SamplePlayerSlot2Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT2.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT2.actionId, sampleplayerslot2action);

        SamplePlayerSlot2OnAction sampleplayerslot2onaction = new SamplePlayerSlot2OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, sampleplayerslot2onaction);

        SamplePlayerSlot2OffAction sampleplayerslot2offaction = new SamplePlayerSlot2OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, sampleplayerslot2offaction);

        SamplePlayerSlot3Action sampleplayerslot3action = new SamplePlayerSlot3Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT3.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT3.actionId, sampleplayerslot3action);

        SamplePlayerSlot3OnAction sampleplayerslot3onaction = new SamplePlayerSlot3OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, sampleplayerslot3onaction);

        SamplePlayerSlot3OffAction sampleplayerslot3offaction = new SamplePlayerSlot3OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, sampleplayerslot3offaction);

        SamplePlayerSlot4Action sampleplayerslot4action = new SamplePlayerSlot4Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT4.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT4.actionId, sampleplayerslot4action);

        SamplePlayerSlot4OnAction sampleplayerslot4onaction = new SamplePlayerSlot4OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, sampleplayerslot4onaction);

        SamplePlayerSlot4OffAction sampleplayerslot4offaction = new SamplePlayerSlot4OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, sampleplayerslot4offaction);

        SamplePlayerSlot5Action sampleplayerslot5action = new SamplePlayerSlot5Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT5.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT5.actionId, sampleplayerslot5action);

        SamplePlayerSlot5OnAction sampleplayerslot5onaction = new SamplePlayerSlot5OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId, sampleplayerslot5onaction);

        SamplePlayerSlot5OffAction sampleplayerslot5offaction = new SamplePlayerSlot5OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId, sampleplayerslot5offaction);

        SamplePlayerSlot6Action sampleplayerslot6action = new SamplePlayerSlot6Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT6.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT6.actionId, sampleplayerslot6action);

        SamplePlayerSlot6OnAction sampleplayerslot6onaction = new SamplePlayerSlot6OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId, sampleplayerslot6onaction);

        SamplePlayerSlot6OffAction sampleplayerslot6offaction = new SamplePlayerSlot6OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId, sampleplayerslot6offaction);

        SamplePlayerSlot7Action sampleplayerslot7action = new SamplePlayerSlot7Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT7.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT7.actionId, sampleplayerslot7action);

        SamplePlayerSlot7OnAction sampleplayerslot7onaction = new SamplePlayerSlot7OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId, sampleplayerslot7onaction);

        SamplePlayerSlot7OffAction sampleplayerslot7offaction = new SamplePlayerSlot7OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId, sampleplayerslot7offaction);

        SamplePlayerSlot8Action sampleplayerslot8action = new SamplePlayerSlot8Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT8.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT8.actionId, sampleplayerslot8action);

        SamplePlayerSlot8OnAction sampleplayerslot8onaction = new SamplePlayerSlot8OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId, sampleplayerslot8onaction);

        SamplePlayerSlot8OffAction sampleplayerslot8offaction = new SamplePlayerSlot8OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId, sampleplayerslot8offaction);

        SamplePlayerSlot9Action sampleplayerslot9action = new SamplePlayerSlot9Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT9.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT9.actionId, sampleplayerslot9action);

        SamplePlayerSlot9OnAction sampleplayerslot9onaction = new SamplePlayerSlot9OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId, sampleplayerslot9onaction);

        SamplePlayerSlot9OffAction sampleplayerslot9offaction = new SamplePlayerSlot9OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId, sampleplayerslot9offaction);

        SamplePlayerSlot10Action sampleplayerslot10action = new SamplePlayerSlot10Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT10.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT10.actionId, sampleplayerslot10action);

        SamplePlayerSlot10OnAction sampleplayerslot10onaction = new SamplePlayerSlot10OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId, sampleplayerslot10onaction);

        SamplePlayerSlot10OffAction sampleplayerslot10offaction = new SamplePlayerSlot10OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId, sampleplayerslot10offaction);

        SamplePlayerSlot11Action sampleplayerslot11action = new SamplePlayerSlot11Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT11.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT11.actionId, sampleplayerslot11action);

        SamplePlayerSlot11OnAction sampleplayerslot11onaction = new SamplePlayerSlot11OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId, sampleplayerslot11onaction);

        SamplePlayerSlot11OffAction sampleplayerslot11offaction = new SamplePlayerSlot11OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId, sampleplayerslot11offaction);

        SamplePlayerSlot12Action sampleplayerslot12action = new SamplePlayerSlot12Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT12.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT12.actionId, sampleplayerslot12action);

        SamplePlayerSlot12OnAction sampleplayerslot12onaction = new SamplePlayerSlot12OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, sampleplayerslot12onaction);

        SamplePlayerSlot12OffAction sampleplayerslot12offaction = new SamplePlayerSlot12OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, sampleplayerslot12offaction);

        SamplePlayerSlot13Action sampleplayerslot13action = new SamplePlayerSlot13Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT13.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT13.actionId, sampleplayerslot13action);

        SamplePlayerSlot13OnAction sampleplayerslot13onaction = new SamplePlayerSlot13OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, sampleplayerslot13onaction);

        SamplePlayerSlot13OffAction sampleplayerslot13offaction = new SamplePlayerSlot13OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, sampleplayerslot13offaction);

        SamplePlayerSlot14Action sampleplayerslot14action = new SamplePlayerSlot14Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT14.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT14.actionId, sampleplayerslot14action);

        SamplePlayerSlot14OnAction sampleplayerslot14onaction = new SamplePlayerSlot14OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, sampleplayerslot14onaction);

        SamplePlayerSlot14OffAction sampleplayerslot14offaction = new SamplePlayerSlot14OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, sampleplayerslot14offaction);

        SamplePlayerSlot15Action sampleplayerslot15action = new SamplePlayerSlot15Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT15.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT15.actionId, sampleplayerslot15action);

        SamplePlayerSlot15OnAction sampleplayerslot15onaction = new SamplePlayerSlot15OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, sampleplayerslot15onaction);

        SamplePlayerSlot15OffAction sampleplayerslot15offaction = new SamplePlayerSlot15OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, sampleplayerslot15offaction);

        SamplePlayerSlot16Action sampleplayerslot16action = new SamplePlayerSlot16Action(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT16.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT16.actionId, sampleplayerslot16action);

        SamplePlayerSlot16OnAction sampleplayerslot16onaction = new SamplePlayerSlot16OnAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, sampleplayerslot16onaction);

        SamplePlayerSlot16OffAction sampleplayerslot16offaction = new SamplePlayerSlot16OffAction(actionregistry, ActionType.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, m);
        actionregistry.register(ActionType.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, sampleplayerslot16offaction);
        actionregistry = this;

        AutoDjAction autodjaction = new AutoDjAction(actionregistry, ActionType.ACTION_AUTODJ.actionId);
        actionregistry.register(ActionType.ACTION_AUTODJ.actionId, autodjaction);

        FadeToNextAction fadetonextaction = new FadeToNextAction(actionregistry, ActionType.ACTION_FADE_TO_NEXT.actionId);
        actionregistry.register(ActionType.ACTION_FADE_TO_NEXT.actionId, fadetonextaction);
        actionregistry = this;

        SpinForwardAction spinforwardaction = new SpinForwardAction(actionregistry, ActionType.ACTION_SPECIALFX_SPIN_FORWARD.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_SPIN_FORWARD.actionId, spinforwardaction);

        SpinForwardOnAction spinforwardonaction = new SpinForwardOnAction(actionregistry, ActionType.ACTION_SPECIALFX_SPIN_FORWARD_ON.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_SPIN_FORWARD_ON.actionId, spinforwardonaction);

        SpinForwardOffAction spinforwardoffaction = new SpinForwardOffAction(actionregistry, ActionType.ACTION_SPECIALFX_SPIN_FORWARD_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_SPIN_FORWARD_OFF.actionId, spinforwardoffaction);

        SpinBackwardAction spinbackwardaction = new SpinBackwardAction(actionregistry, ActionType.ACTION_SPECIALFX_SPIN_BACKWARD.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_SPIN_BACKWARD.actionId, spinbackwardaction);

        SpinBackwardOnAction spinbackwardonaction = new SpinBackwardOnAction(actionregistry, ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_ON.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_ON.actionId, spinbackwardonaction);

        SpinBackwardOffAction spinbackwardoffaction = new SpinBackwardOffAction(actionregistry, ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.actionId, spinbackwardoffaction);

        BeatgridAction beatgridaction = new BeatgridAction(actionregistry, ActionType.ACTION_SPECIALFX_BEATGRID.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_BEATGRID.actionId, beatgridaction);

        BrakeAction brakeaction = new BrakeAction(actionregistry, ActionType.ACTION_SPECIALFX_BRAKE.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_BRAKE.actionId, brakeaction);

        ReverseOnAction reverseonaction = new ReverseOnAction(actionregistry, ActionType.ACTION_SPECIALFX_REVERSE_ON.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_REVERSE_ON.actionId, reverseonaction);

        ReverseOffAction reverseoffaction = new ReverseOffAction(actionregistry, ActionType.ACTION_SPECIALFX_REVERSE_OFF.actionId);
        actionregistry.register(ActionType.ACTION_SPECIALFX_REVERSE_OFF.actionId, reverseoffaction);

        // Runs while the registry is still under construction, like every other register helper.
        // It runs after all explicit special-FX registrations and before the table actions.
        registerSpecialFxActions();
        actionregistry = this;

        // #############################################################################
        // TABLE ACTIONS
        // #############################################################################
        AddSelectedFileToPlaylistAction addselectedfiletoplaylistaction = new AddSelectedFileToPlaylistAction(actionregistry, ActionType.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.actionId);
        actionregistry.register(ActionType.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.actionId, addselectedfiletoplaylistaction);
        actionregistry = this;

        LoadSelectedFileToPlayerAction loadselectedfiletoplayeraction = new LoadSelectedFileToPlayerAction(actionregistry, ActionType.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.actionId);
        actionregistry.register(ActionType.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.actionId, loadselectedfiletoplayeraction);
        actionregistry = this;

        AddOrLoadSelectedFileOnAction addorloadselectedfileonaction = new AddOrLoadSelectedFileOnAction(actionregistry, ActionType.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON.actionId);
        actionregistry.register(ActionType.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON.actionId, addorloadselectedfileonaction);

        AddOrLoadSelectedFileOffAction addorloadselectedfileoffaction = new AddOrLoadSelectedFileOffAction(actionregistry, ActionType.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.actionId);
        actionregistry.register(ActionType.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.actionId, addorloadselectedfileoffaction);

        // Runs between the add-or-load actions and the playlist-removal action. Any helper that
        // depends on registrations above must stay after them.
        registerTableNavigationActions();
        actionregistry = this;

        RemoveSelectedFileFromPlaylistAction removeselectedfilefromplaylistaction = new RemoveSelectedFileFromPlaylistAction(actionregistry, ActionType.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.actionId);
        actionregistry.register(ActionType.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.actionId, removeselectedfilefromplaylistaction);

        // These helpers run last, in this order. Each sees every registration made above it, but
        // instance is still unassigned while they run.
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
     * The repeat interval is 200 ms. The initial delay of 0 makes the first tick fire as soon as
     * the timer starts instead of 200 ms later. Swing Timers repeat by default, so it keeps firing
     * every 200 ms until stopped. Each call builds an independent timer whose listener gets i
     * unchanged.
     */
    private Timer createTickTimer(int i) {
        Timer timer = new Timer(200, new TickTimerListener(this, i));
        timer.setInitialDelay(0);
        return timer;
    }

    /**
     * Same timing as the tick timer: first pulse immediately after start, then every 200 ms until
     * stopped. Only the listener differs.
     */
    private Timer createPulseTimer(int i) {
        Timer timer = new Timer(200, new PulseTimerListener(this, i));
        timer.setInitialDelay(0);
        return timer;
    }

    /**
     * Static, so it needs no registry instance. The timer has no listener; the caller must add one
     * before start, or firing does nothing. It fires once, delayMillis (500 ms by default) after
     * start or restart. The delay argument of 0 does not matter because it never repeats.
     */
    static Timer createOneShotTimer() {
        Timer timer = new Timer(0, null);
        timer.setCoalesce(true);
        // Read at creation time, so later changes to delayMillis do not reach timers already
        // built.
        timer.setInitialDelay(delayMillis);
        timer.setRepeats(false);
        return timer;
    }

    /**
     * Single shot 150 ms after start. Coalescing merges events that queue up while the event
     * dispatch thread is busy. Calling restart again before it fires pushes the firing back by a
     * full 150 ms.
     */
    private Timer createSearchTimer(int i) {
        Timer timer = new Timer(0, new SearchTimerListener(this, i));
        timer.setCoalesce(true);
        timer.setInitialDelay(150);
        timer.setRepeats(false);
        return timer;
    }

    /**
     * Single shot, pendingDeck milliseconds after start (200 by default). The delay of 0 only
     * matters for repeating timers, and this one never repeats.
     */
    private Timer createDelayedTimer(int i) {
        Timer timer = new Timer(0, new DelayedTimerListener(this, i));
        timer.setDelay(0);
        timer.setInitialDelay(pendingDeck);
        timer.setRepeats(false);
        return timer;
    }

    /**
     * Takes no index, so every caller shares the same kind of timer and listener. It fires
     * immediately on start, then every 200 ms until stopped.
     */
    private Timer createHoldTimer() {
        Timer timer = new Timer(200, new HoldTimerListener(this));
        timer.setInitialDelay(0);
        return timer;
    }


    /**
     * Fires immediately on start, then every 200 ms until stopped; the listener gets only the
     * registry.
     */
    private Timer createSyncTimer() {
        Timer timer = new Timer(200, new SyncTimerListener(this));
        timer.setInitialDelay(0);
        return timer;
    }

    /**
     * The Timer constructor sets both the delay and the initial delay to 500. This one fires once,
     * 500 ms after start, and never repeats.
     */
    private Timer createHoldOffTimer(int i) {
        Timer timer = new Timer(500, new HoldOffTimerListener(this, i));
        timer.setRepeats(false);
        return timer;
    }

    /**
     * The constructor sets both the initial delay and the interval to 200. Unlike the tick timer,
     * the first event comes 200 ms after start, then every 200 ms. setRepeats(true) only restates
     * the Swing default.
     */
    private Timer createAutoRepeatTimer(int i) {
        Timer timer = new Timer(200, new AutoRepeatTimerListener(this, i));
        timer.setRepeats(true);
        return timer;
    }

    /**
     * Same 200 ms first delay and interval as createAutoRepeatTimer. The two differ only in the
     * listener they carry.
     */
    private Timer createFastRepeatTimer(int i) {
        Timer timer = new Timer(200, new FastRepeatTimerListener(this, i));
        timer.setRepeats(true);
        return timer;
    }


    /**
     * Fires immediately on start, then every 200 ms. The listener receives only the registry, not
     * an index.
     */
    private Timer createPollTimer() {
        Timer timer = new Timer(200, new PollTimerListener(this));
        timer.setInitialDelay(0);
        return timer;
    }

    /**
     * Same schedule as the poll timer: immediate first event, then every 200 ms until stopped.
     */
    private Timer createRefreshTimer() {
        Timer timer = new Timer(200, new RefreshTimerListener(this));
        timer.setInitialDelay(0);
        return timer;
    }


    /**
     * Single shot 2000 ms after start. setInitialDelay restates the value the constructor already
     * set, so both stay 2000 ms if this is edited.
     */
    private Timer createLatchTimer(int i) {
        Timer timer = new Timer(2000, new LatchTimerListener(this, i));
        timer.setInitialDelay(2000);
        timer.setRepeats(false);
        return timer;
    }

}
