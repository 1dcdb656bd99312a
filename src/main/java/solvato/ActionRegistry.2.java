/*
 * Builds the table that links each MidiAction4 action id to a newly built action object, by
 * calling putAction once per id inside registerActions. Most action objects receive this registry
 * as their first constructor argument, so they hold a reference back to it. The absolute fader,
 * level and gain actions take only the id. Partway through, registerActions reads the sample
 * player from AppContext and hands its sample bank's slot array to the slot actions, so
 * AppContext's samplePlayer must be set before registration starts. After the inline entries it
 * calls several group helpers, ending with registerMiscActions.
 */
package solvato;
import com.solvato.midi.midi_learn.actions.slider_actions.PrefadeMixSliderAction;
import java.util.HashMap;
import javax.swing.ActionMap;

/**
 * Declared final, so no subclass can change how registration runs. Every action built below with
 * this as its first argument keeps a reference to the same registry object that is running
 * registerActions.
 */
public final class ActionRegistry {

    /**
     * Static field of the class's own type. It has no initializer, so it reads null until some
     * code stores a registry in it. Being static, one value is shared by the whole class rather
     * than held per object.
     */
    private static ActionRegistry instance;

    /**
     * Swing ActionMap owned by this registry. It has no initializer, so it is null until something
     * assigns it; registerActions never reads or writes it directly.
     */
    private ActionMap actionMap;

    /**
     * The three lookup tables are raw HashMaps, so keys and values are typed Object and every read
     * needs a cast. They are package-private, so any class in the solvato package can change
     * them without going through this class.
     */
    HashMap actionsByName = new HashMap();
    HashMap actionsByKey = new HashMap();
    HashMap actionsByGroup = new HashMap();

    /**
     * Package-private int with no initializer, so it starts at 0. Like the three maps above, any
     * class in package solvato can read or change it.
     */
    int index;

    /**
     * Private static final with a literal initializer, so it is a compile-time constant of 200
     * that javac inlines wherever this class uses it.
     */
    private static final int MAX_SIZE = 200;

    /** Registers every MIDI-learnable action under its action id. */
    private void registerActions() {

        // The first three entries pass MidiAction4's getActionName() as the second constructor
        // argument, while every later entry passes actionId again. The key handed to putAction is
        // still actionId on all three lines.
        putAction(MidiAction4.ACTION_SP_PLAY.actionId, new ClickChannelPanelButtonAction(this, MidiAction4.ACTION_SP_PLAY.getActionName()));
        // The _ON and _OFF ids get their own classes rather than a flag on one shared class. Here
        // the _ON id maps to ToggleChannelIfInactiveAction and the _OFF id to
        // ToggleChannelIfActiveAction. The same three-way split of base, _ON and _OFF ids repeats
        // for most controls below.
        putAction(MidiAction4.ACTION_SP_PLAY_ON.actionId, new ToggleChannelIfInactiveAction(this, MidiAction4.ACTION_SP_PLAY_ON.getActionName()));
        putAction(MidiAction4.ACTION_SP_PLAY_OFF.actionId, new ToggleChannelIfActiveAction(this, MidiAction4.ACTION_SP_PLAY_OFF.getActionName()));
        // From this line on, every entry names the same constant twice: once for the key and once
        // for the constructor argument. Keep both halves of a line in step when editing. If only
        // one side is renamed or mistyped, one id becomes the key while the object is built with
        // another.
        putAction(MidiAction4.ACTION_SP_CUE.actionId, new ClickChannelButtonAction(this, MidiAction4.ACTION_SP_CUE.actionId));
        putAction(MidiAction4.ACTION_SP_CUE_ON.actionId, new SelectChannelIfUnselectedAction(this, MidiAction4.ACTION_SP_CUE_ON.actionId));
        putAction(MidiAction4.ACTION_SP_CUE_OFF.actionId, new DeselectChannelIfSelectedAction(this, MidiAction4.ACTION_SP_CUE_OFF.actionId));
        // The CUEPLAY control has only an _ON/_OFF pair and no base id, unlike the CUE triple just
        // above it.
        putAction(MidiAction4.ACTION_SP_CUEPLAY_ON.actionId, new SelectJAction(this, MidiAction4.ACTION_SP_CUEPLAY_ON.actionId));
        putAction(MidiAction4.ACTION_SP_CUEPLAY_OFF.actionId, new ClearSelectionAction2(this, MidiAction4.ACTION_SP_CUEPLAY_OFF.actionId));
        // The Track_FORWARD and Track_BackWARD constants are written with exactly the mixed case
        // they have in MidiAction4; any other spelling fails to compile.
        putAction(MidiAction4.ACTION_SP_Track_FORWARD.actionId, new ClickChannelMuteAction(this, MidiAction4.ACTION_SP_Track_FORWARD.actionId));
        putAction(MidiAction4.ACTION_SP_Track_FORWARD_ON.actionId, new MuteChannelIfUnmutedAction(this, MidiAction4.ACTION_SP_Track_FORWARD_ON.actionId));
        putAction(MidiAction4.ACTION_SP_Track_FORWARD_OFF.actionId, new UnmuteChannelIfMutedAction(this, MidiAction4.ACTION_SP_Track_FORWARD_OFF.actionId));
        putAction(MidiAction4.ACTION_SP_Track_BackWARD.actionId, new ClickChannelSoloAction(this, MidiAction4.ACTION_SP_Track_BackWARD.actionId));
        putAction(MidiAction4.ACTION_SP_Track_BackWARD_ON.actionId, new SoloChannelIfUnsoloedAction(this, MidiAction4.ACTION_SP_Track_BackWARD_ON.actionId));
        putAction(MidiAction4.ACTION_SP_Track_BackWARD_OFF.actionId, new UnsoloChannelIfSoloedAction(this, MidiAction4.ACTION_SP_Track_BackWARD_OFF.actionId));
        // SEARCH and FRAMESEARCH come only as _ON/_OFF pairs. In each pair, a start class takes
        // the _ON id and a stop class takes the _OFF id. Four such pairs run from here through
        // FRAMESEARCH_BackWARD_OFF.
        putAction(MidiAction4.ACTION_SP_SEARCH_FORWARD_ON.actionId, new StartChannelTimerAction(this, MidiAction4.ACTION_SP_SEARCH_FORWARD_ON.actionId));
        putAction(MidiAction4.ACTION_SP_SEARCH_FORWARD_OFF.actionId, new StopChannelTimerAction(this, MidiAction4.ACTION_SP_SEARCH_FORWARD_OFF.actionId));
        putAction(MidiAction4.ACTION_SP_SEARCH_BackWARD_ON.actionId, new StartChannelSecondaryTimerAction(this, MidiAction4.ACTION_SP_SEARCH_BackWARD_ON.actionId));
        putAction(MidiAction4.ACTION_SP_SEARCH_BackWARD_OFF.actionId, new TimerStopAction2(this, MidiAction4.ACTION_SP_SEARCH_BackWARD_OFF.actionId));
        // The FRAMESEARCH_FORWARD pair uses the Pitch timer classes and the FRAMESEARCH_BackWARD
        // pair uses the Velocity timer classes. Swapping either side of a pair would separate its
        // start from its matching stop.
        putAction(MidiAction4.ACTION_SP_FRAMESEARCH_FORWARD_ON.actionId, new StartPitchTimerAction2(this, MidiAction4.ACTION_SP_FRAMESEARCH_FORWARD_ON.actionId));
        putAction(MidiAction4.ACTION_SP_FRAMESEARCH_FORWARD_OFF.actionId, new StopPitchTimerAction2(this, MidiAction4.ACTION_SP_FRAMESEARCH_FORWARD_OFF.actionId));
        putAction(MidiAction4.ACTION_SP_FRAMESEARCH_BackWARD_ON.actionId, new StartVelocityTimerAction(this, MidiAction4.ACTION_SP_FRAMESEARCH_BackWARD_ON.actionId));
        putAction(MidiAction4.ACTION_SP_FRAMESEARCH_BackWARD_OFF.actionId, new StopVelocityTimerAction(this, MidiAction4.ACTION_SP_FRAMESEARCH_BackWARD_OFF.actionId));
        // The four PITCHBEND ids map to four distinct classes, an A and a B class for UP and an A
        // and a B class for DOWN. In each direction, _ON goes to the A class and _OFF to the B
        // class.
        putAction(MidiAction4.ACTION_SP_PITCHBEND_UP_ON.actionId, new InvokeChannelSubActionA(this, MidiAction4.ACTION_SP_PITCHBEND_UP_ON.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHBEND_UP_OFF.actionId, new InvokeChannelSubActionB(this, MidiAction4.ACTION_SP_PITCHBEND_UP_OFF.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHBEND_DOWN_ON.actionId, new InvokeChannelAltActionA(this, MidiAction4.ACTION_SP_PITCHBEND_DOWN_ON.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHBEND_DOWN_OFF.actionId, new InvokeChannelAltActionB(this, MidiAction4.ACTION_SP_PITCHBEND_DOWN_OFF.actionId));
        // PITCHVALUE_DOWN and PITCHVALUE_UP each use the base/_ON/_OFF triple. The DOWN triple
        // maps to the MainControl classes. The UP triple maps to the DControl classes for its base
        // and _ON ids, and to ChannelPrimaryAction for _OFF.
        putAction(MidiAction4.ACTION_SP_PITCHVALUE_DOWN.actionId, new ClickChannelMainControl(this, MidiAction4.ACTION_SP_PITCHVALUE_DOWN.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHVALUE_DOWN_ON.actionId, new DisableChannelMainControl(this, MidiAction4.ACTION_SP_PITCHVALUE_DOWN_ON.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHVALUE_DOWN_OFF.actionId, new TriggerChannelMainControl(this, MidiAction4.ACTION_SP_PITCHVALUE_DOWN_OFF.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHVALUE_UP.actionId, new ClickChannelDControl(this, MidiAction4.ACTION_SP_PITCHVALUE_UP.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHVALUE_UP_ON.actionId, new DisableChannelDControl(this, MidiAction4.ACTION_SP_PITCHVALUE_UP_ON.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHVALUE_UP_OFF.actionId, new ChannelPrimaryAction(this, MidiAction4.ACTION_SP_PITCHVALUE_UP_OFF.actionId));
        // PITCHRESET is a single id with no _ON or _OFF variants.
        putAction(MidiAction4.ACTION_SP_PITCHRESET.actionId, new ChannelButtonClickAction(this, MidiAction4.ACTION_SP_PITCHRESET.actionId));
        // CenterPitchAction is built from the id alone, without this. The mixer volume, crossfader
        // and absolute EQ, FX, pan, monitor, gain and master-level entries below are built the
        // same way.
        putAction(MidiAction4.ACTION_SP_PITCH_FADER.actionId, new CenterPitchAction(MidiAction4.ACTION_SP_PITCH_FADER.actionId));
        // Loop activation is a base/_ON/_OFF triple mapped to the toggle, arm-on and arm-off
        // classes.
        putAction(MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE.actionId, new ChannelToggleAction(this, MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE.actionId));
        putAction(MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE_ON.actionId, new ChannelArmOnAction(this, MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE_ON.actionId));
        putAction(MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE_OFF.actionId, new ChannelArmOffAction(this, MidiAction4.ACTION_SP_SET_LOOP_ACTIVATE_OFF.actionId));
        // LOOP_IN, LOOP_OUT and the two RANGE ids are single ids, each bound to its own channel
        // class with no paired _ON or _OFF id.
        putAction(MidiAction4.ACTION_SP_SET_LOOP_IN.actionId, new ChannelLatchToggleAction(this, MidiAction4.ACTION_SP_SET_LOOP_IN.actionId));
        putAction(MidiAction4.ACTION_SP_SET_LOOP_OUT.actionId, new ChannelMuteToggleAction(this, MidiAction4.ACTION_SP_SET_LOOP_OUT.actionId));
        putAction(MidiAction4.ACTION_SP_SET_LOOP_RANGE_INCREASE.actionId, new ChannelRecordClickAction(this, MidiAction4.ACTION_SP_SET_LOOP_RANGE_INCREASE.actionId));
        putAction(MidiAction4.ACTION_SP_SET_LOOP_RANGE_DECREASE.actionId, new ChannelPlayClickAction(this, MidiAction4.ACTION_SP_SET_LOOP_RANGE_DECREASE.actionId));
        // The six LOAD_LOOP_RANGE ids count from 1, while their classes count from Zero. Id _1
        // maps to ChannelSetZeroAction and id _6 maps to ChannelSetFiveAction, so the class number
        // is the id suffix minus one.
        putAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_1.actionId, new ChannelSetZeroAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_1.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_2.actionId, new ChannelSetOneAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_2.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_3.actionId, new ChannelSetTwoAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_3.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_4.actionId, new ChannelSetThreeAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_4.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_5.actionId, new ChannelSetFourAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_5.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_6.actionId, new ChannelSetFiveAction(this, MidiAction4.ACTION_SP_LOAD_LOOP_RANGE_6.actionId));
        // SAVE_LOOP_RANGE keeps the same minus-one offset with the Step classes: _1 maps to
        // ChannelStepZeroAction and _6 maps to ChannelStepFiveAction.
        putAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_1.actionId, new ChannelStepZeroAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_1.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_2.actionId, new ChannelStepOneAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_2.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_3.actionId, new ChannelStepTwoAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_3.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_4.actionId, new ChannelStepThreeAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_4.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_5.actionId, new ChannelStepFourAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_5.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_6.actionId, new ChannelStepFiveAction(this, MidiAction4.ACTION_SP_SAVE_LOOP_RANGE_6.actionId));
        // DELETE_LOOP_RANGE changes class families halfway. Ids _1 and _2 map to
        // ChannelLevelZeroAction and ChannelLevelOneAction, and _3 through _6 map to
        // ChannelMode2Action through ChannelMode5Action. Either way, the class number is again the
        // id suffix minus one.
        putAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_1.actionId, new ChannelLevelZeroAction(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_1.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_2.actionId, new ChannelLevelOneAction(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_2.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_3.actionId, new ChannelMode2Action(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_3.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_4.actionId, new ChannelMode3Action(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_4.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_5.actionId, new ChannelMode4Action(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_5.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_6.actionId, new ChannelMode5Action(this, MidiAction4.ACTION_SP_DELETE_LOOP_RANGE_6.actionId));
        // SYNC_BPM and, on the next line, SWITCH_PITCH_TIME are single ids with no _ON or _OFF
        // variants.
        putAction(MidiAction4.ACTION_SP_SYNC_BPM.actionId, new ChannelOptionClickAction(this, MidiAction4.ACTION_SP_SYNC_BPM.actionId));
        putAction(MidiAction4.ACTION_SP_SWITCH_PITCH_TIME.actionId, new ClickDeckOutputButtonAction(this, MidiAction4.ACTION_SP_SWITCH_PITCH_TIME.actionId));
        // The cuepoint classes are numbered the same as their ids, 1 through 6, with no offset,
        // unlike the loop-range classes above. Load, save and delete each take six consecutive
        // lines.
        putAction(MidiAction4.ACTION_SP_LOAD_CUEPOINT_1.actionId, new LoadCuepointAction1(this, MidiAction4.ACTION_SP_LOAD_CUEPOINT_1.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_CUEPOINT_2.actionId, new LoadCuepointAction2(this, MidiAction4.ACTION_SP_LOAD_CUEPOINT_2.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_CUEPOINT_3.actionId, new LoadCuepointAction3(this, MidiAction4.ACTION_SP_LOAD_CUEPOINT_3.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_CUEPOINT_4.actionId, new LoadCuepointAction4(this, MidiAction4.ACTION_SP_LOAD_CUEPOINT_4.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_CUEPOINT_5.actionId, new LoadCuepointAction5(this, MidiAction4.ACTION_SP_LOAD_CUEPOINT_5.actionId));
        putAction(MidiAction4.ACTION_SP_LOAD_CUEPOINT_6.actionId, new LoadCuepointAction6(this, MidiAction4.ACTION_SP_LOAD_CUEPOINT_6.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_CUEPOINT_1.actionId, new SaveCuepointAction1(this, MidiAction4.ACTION_SP_SAVE_CUEPOINT_1.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_CUEPOINT_2.actionId, new SaveCuepointAction2(this, MidiAction4.ACTION_SP_SAVE_CUEPOINT_2.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_CUEPOINT_3.actionId, new SaveCuepointAction3(this, MidiAction4.ACTION_SP_SAVE_CUEPOINT_3.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_CUEPOINT_4.actionId, new SaveCuepointAction4(this, MidiAction4.ACTION_SP_SAVE_CUEPOINT_4.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_CUEPOINT_5.actionId, new SaveCuepointAction5(this, MidiAction4.ACTION_SP_SAVE_CUEPOINT_5.actionId));
        putAction(MidiAction4.ACTION_SP_SAVE_CUEPOINT_6.actionId, new SaveCuepointAction6(this, MidiAction4.ACTION_SP_SAVE_CUEPOINT_6.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_CUEPOINT_1.actionId, new DeleteCuepointAction1(this, MidiAction4.ACTION_SP_DELETE_CUEPOINT_1.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_CUEPOINT_2.actionId, new DeleteCuepointAction2(this, MidiAction4.ACTION_SP_DELETE_CUEPOINT_2.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_CUEPOINT_3.actionId, new DeleteCuepointAction3(this, MidiAction4.ACTION_SP_DELETE_CUEPOINT_3.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_CUEPOINT_4.actionId, new DeleteCuepointAction4(this, MidiAction4.ACTION_SP_DELETE_CUEPOINT_4.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_CUEPOINT_5.actionId, new DeleteCuepointAction5(this, MidiAction4.ACTION_SP_DELETE_CUEPOINT_5.actionId));
        putAction(MidiAction4.ACTION_SP_DELETE_CUEPOINT_6.actionId, new DeleteCuepointAction6(this, MidiAction4.ACTION_SP_DELETE_CUEPOINT_6.actionId));
        // After NEXT and PREVIOUS come five fixed-value ids, 8, 16, 32, 64 and 100. Each has its
        // own class; no single class is given the number as an argument.
        putAction(MidiAction4.ACTION_SP_PITCHRANGE_NEXT.actionId, new PitchRangeNextAction(this, MidiAction4.ACTION_SP_PITCHRANGE_NEXT.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHRANGE_PREVIOUS.actionId, new PitchRangePreviousAction(this, MidiAction4.ACTION_SP_PITCHRANGE_PREVIOUS.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHRANGE_8.actionId, new PitchRange8Action(this, MidiAction4.ACTION_SP_PITCHRANGE_8.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHRANGE_16.actionId, new PitchRange16Action(this, MidiAction4.ACTION_SP_PITCHRANGE_16.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHRANGE_32.actionId, new PitchRange32Action(this, MidiAction4.ACTION_SP_PITCHRANGE_32.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHRANGE_64.actionId, new PitchRange64Action(this, MidiAction4.ACTION_SP_PITCHRANGE_64.actionId));
        putAction(MidiAction4.ACTION_SP_PITCHRANGE_100.actionId, new PitchRange100Action(this, MidiAction4.ACTION_SP_PITCHRANGE_100.actionId));
        // Mixer entries start here. The volume and crossfader position ids are built from the id
        // alone, while the three MOVE_CROSSFADER ids that follow also take this.
        putAction(MidiAction4.ACTION_MIXER_VOLUME.actionId, new MixerVolumeAction(MidiAction4.ACTION_MIXER_VOLUME.actionId));
        putAction(MidiAction4.ACTION_MIXER_CROSSFADER.actionId, new CrossfaderAction(MidiAction4.ACTION_MIXER_CROSSFADER.actionId));
        // Right, left and center each have a separate class and id, so moving to a given side
        // depends only on which id fires, not on any argument.
        putAction(MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.actionId, new MoveCrossfaderRightAction(this, MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT.actionId));
        putAction(MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.actionId, new MoveCrossfaderLeftAction(this, MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT.actionId));
        putAction(MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.actionId, new MoveCrossfaderCenterAction(this, MidiAction4.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER.actionId));
        // Talk-over is a base/_ON/_OFF triple.
        putAction(MidiAction4.ACTION_MIXER_TALK_OVER.actionId, new TalkOverAction(this, MidiAction4.ACTION_MIXER_TALK_OVER.actionId));
        putAction(MidiAction4.ACTION_MIXER_TALK_OVER_ON.actionId, new TalkOverOnAction(this, MidiAction4.ACTION_MIXER_TALK_OVER_ON.actionId));
        putAction(MidiAction4.ACTION_MIXER_TALK_OVER_OFF.actionId, new TalkOverOffAction(this, MidiAction4.ACTION_MIXER_TALK_OVER_OFF.actionId));
        // This is the only action class here that needs an explicit import. All the others resolve
        // by simple name in package solvato, so moving PrefadeMixSliderAction means updating
        // the import at the top.
        putAction(MidiAction4.ACTION_MIXER_PLF_MIX_SLIDER.actionId, new PrefadeMixSliderAction(MidiAction4.ACTION_MIXER_PLF_MIX_SLIDER.actionId));
        // SWITCH_FADINGMODES is a single id with one class.
        putAction(MidiAction4.ACTION_MIXER_SWITCH_FADINGMODES.actionId, new SwitchFadingModesAction(this, MidiAction4.ACTION_MIXER_SWITCH_FADINGMODES.actionId));
        // Jogwheel touch has only an _ON/_OFF pair, mapped to separate on and off classes.
        putAction(MidiAction4.ACTION_SP_JOGWHEEL_TOUCH_ON.actionId, new JogwheelTouchOnAction(this, MidiAction4.ACTION_SP_JOGWHEEL_TOUCH_ON.actionId));
        putAction(MidiAction4.ACTION_SP_JOGWHEEL_TOUCH_OFF.actionId, new JogwheelTouchOffAction(this, MidiAction4.ACTION_SP_JOGWHEEL_TOUCH_OFF.actionId));
        // One JogwheelPitchbendAction class serves three ids, distinguished by the last argument.
        // The plain id and the _FORWARD id pass true, and _BACKWARD passes false, so the plain
        // PITCHBEND id gets the same flag as the forward variant.
        putAction(MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND.actionId, new JogwheelPitchbendAction(this, MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND.actionId, true));
        putAction(MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.actionId, new JogwheelPitchbendAction(this, MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD.actionId, true));
        putAction(MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.actionId, new JogwheelPitchbendAction(this, MidiAction4.ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD.actionId, false));
        // The scratching ids repeat that scheme with JogwheelScratchAction: true for the plain and
        // _FORWARD ids, false for _BACKWARD.
        putAction(MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING.actionId, new JogwheelScratchAction(this, MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING.actionId, true));
        putAction(MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING_FORWARD.actionId, new JogwheelScratchAction(this, MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING_FORWARD.actionId, true));
        putAction(MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING_BACKWARD.actionId, new JogwheelScratchAction(this, MidiAction4.ACTION_SP_JOGWHEEL_SCRATCHING_BACKWARD.actionId, false));
        // The EQ block gives each band (high, mid, low) six ids: an absolute id built without
        // this, a RELATIVE_FORWARD/RELATIVE_BACKWARD pair, and a KILL base/_ON/_OFF triple. That
        // makes eighteen lines, running through LOW_PLAYER_KILL_OFF.
        putAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_ABSOLUTE.actionId, new EqHighAbsoluteAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_ABSOLUTE.actionId));
        putAction(MidiAction4.ACTION_EQ_MID_PLAYER_ABSOLUTE.actionId, new EqMidAbsoluteAction(MidiAction4.ACTION_EQ_MID_PLAYER_ABSOLUTE.actionId));
        putAction(MidiAction4.ACTION_EQ_LOW_PLAYER_ABSOLUTE.actionId, new EqLowAbsoluteAction(MidiAction4.ACTION_EQ_LOW_PLAYER_ABSOLUTE.actionId));
        // The relative pairs come in band order high, mid, low, with FORWARD before BACKWARD in
        // each pair, and every relative class takes this.
        putAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.actionId, new EqHighForwardAction(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD.actionId));
        putAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.actionId, new EqHighBackwardAction(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD.actionId));
        putAction(MidiAction4.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.actionId, new EqMidForwardAction(this, MidiAction4.ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD.actionId));
        putAction(MidiAction4.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.actionId, new EqMidBackwardAction(this, MidiAction4.ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD.actionId));
        putAction(MidiAction4.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.actionId, new EqLowForwardAction(this, MidiAction4.ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD.actionId));
        putAction(MidiAction4.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.actionId, new EqLowBackwardAction(this, MidiAction4.ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD.actionId));
        // The kill triples follow the same band order, and each band's base, _ON and _OFF ids get
        // three separate classes.
        putAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL.actionId, new EqHighKillAction(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL.actionId));
        putAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL_ON.actionId, new EqHighKillOnAction(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL_ON.actionId));
        putAction(MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL_OFF.actionId, new EqHighKillOffAction(this, MidiAction4.ACTION_EQ_HIGH_PLAYER_KILL_OFF.actionId));
        putAction(MidiAction4.ACTION_EQ_MID_PLAYER_KILL.actionId, new EqMidKillAction(this, MidiAction4.ACTION_EQ_MID_PLAYER_KILL.actionId));
        putAction(MidiAction4.ACTION_EQ_MID_PLAYER_KILL_ON.actionId, new EqMidKillOnAction(this, MidiAction4.ACTION_EQ_MID_PLAYER_KILL_ON.actionId));
        putAction(MidiAction4.ACTION_EQ_MID_PLAYER_KILL_OFF.actionId, new EqMidKillOffAction(this, MidiAction4.ACTION_EQ_MID_PLAYER_KILL_OFF.actionId));
        putAction(MidiAction4.ACTION_EQ_LOW_PLAYER_KILL.actionId, new EqLowKillAction(this, MidiAction4.ACTION_EQ_LOW_PLAYER_KILL.actionId));
        putAction(MidiAction4.ACTION_EQ_LOW_PLAYER_KILL_ON.actionId, new EqLowKillOnAction(this, MidiAction4.ACTION_EQ_LOW_PLAYER_KILL_ON.actionId));
        putAction(MidiAction4.ACTION_EQ_LOW_PLAYER_KILL_OFF.actionId, new EqLowKillOffAction(this, MidiAction4.ACTION_EQ_LOW_PLAYER_KILL_OFF.actionId));
        // The FX block mirrors the EQ layout for flanger, cutoff and resonance. It has absolute
        // ids without this, then relative forward/backward pairs, then ONOFF base/_ON/_OFF
        // triples, eighteen lines in all.
        putAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ABSOLUTE.actionId, new FlangerAbsoluteAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ABSOLUTE.actionId));
        putAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ABSOLUTE.actionId, new CutoffAbsoluteAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ABSOLUTE.actionId));
        putAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ABSOLUTE.actionId, new ResonanceAbsoluteAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ABSOLUTE.actionId));
        putAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD.actionId, new FlangerForwardAction(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD.actionId));
        putAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.actionId, new FlangerBackwardAction(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD.actionId));
        putAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.actionId, new CutoffForwardAction(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD.actionId));
        putAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.actionId, new CutoffBackwardAction(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD.actionId));
        putAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.actionId, new ResonanceForwardAction(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD.actionId));
        putAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.actionId, new ResonanceBackwardAction(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD.actionId));
        // Each FX switch is a base/_ON/_OFF triple, in the order flanger, cutoff, resonance.
        putAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF.actionId, new FlangerOnOffAction(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF.actionId));
        putAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.actionId, new FlangerOnAction(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF_ON.actionId));
        putAction(MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.actionId, new FlangerOffAction(this, MidiAction4.ACTION_FX_FLANGER_PLAYER_ONOFF_OFF.actionId));
        putAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF.actionId, new CutoffOnOffAction(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF.actionId));
        putAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.actionId, new CutoffOnAction(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF_ON.actionId));
        putAction(MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.actionId, new CutoffOffAction(this, MidiAction4.ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF.actionId));
        putAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF.actionId, new ResonanceOnOffAction(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF.actionId));
        putAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.actionId, new ResonanceOnAction(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF_ON.actionId));
        putAction(MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.actionId, new ResonanceOffAction(this, MidiAction4.ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF.actionId));
        // Pan, monitor and gain follow the same absolute-then-relative layout but have no on/off
        // ids. Again, the three absolute ids take only the id.
        putAction(MidiAction4.ACTION_PAN_PLAYER_ABSOLUTE.actionId, new PanAbsoluteAction(MidiAction4.ACTION_PAN_PLAYER_ABSOLUTE.actionId));
        putAction(MidiAction4.ACTION_MONITOR_PLAYER_ABSOLUTE.actionId, new MonitorAbsoluteAction(MidiAction4.ACTION_MONITOR_PLAYER_ABSOLUTE.actionId));
        putAction(MidiAction4.ACTION_GAIN_PLAYER_ABSOLUTE.actionId, new GainAbsoluteAction(MidiAction4.ACTION_GAIN_PLAYER_ABSOLUTE.actionId));
        putAction(MidiAction4.ACTION_PAN_PLAYER_RELATIVE_FORWARD.actionId, new PanForwardAction(this, MidiAction4.ACTION_PAN_PLAYER_RELATIVE_FORWARD.actionId));
        putAction(MidiAction4.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.actionId, new PanBackwardAction(this, MidiAction4.ACTION_PAN_PLAYER_RELATIVE_BACKWARD.actionId));
        putAction(MidiAction4.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.actionId, new MonitorForwardAction(this, MidiAction4.ACTION_MONITOR_PLAYER_RELATIVE_FORWARD.actionId));
        putAction(MidiAction4.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.actionId, new MonitorBackwardAction(this, MidiAction4.ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD.actionId));
        putAction(MidiAction4.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.actionId, new GainForwardAction(this, MidiAction4.ACTION_GAIN_PLAYER_RELATIVE_FORWARD.actionId));
        putAction(MidiAction4.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.actionId, new GainBackwardAction(this, MidiAction4.ACTION_GAIN_PLAYER_RELATIVE_BACKWARD.actionId));
        // The monitor and mute buttons are each a base/_ON/_OFF triple with three separate
        // classes.
        putAction(MidiAction4.ACTION_MONITORBUTTON_PLAYER.actionId, new MonitorButtonAction(this, MidiAction4.ACTION_MONITORBUTTON_PLAYER.actionId));
        putAction(MidiAction4.ACTION_MONITORBUTTON_PLAYER_ON.actionId, new MonitorButtonOnAction(this, MidiAction4.ACTION_MONITORBUTTON_PLAYER_ON.actionId));
        putAction(MidiAction4.ACTION_MONITORBUTTON_PLAYER_OFF.actionId, new MonitorButtonOffAction(this, MidiAction4.ACTION_MONITORBUTTON_PLAYER_OFF.actionId));
        putAction(MidiAction4.ACTION_MUTEBUTTON_PLAYER.actionId, new MuteButtonAction(this, MidiAction4.ACTION_MUTEBUTTON_PLAYER.actionId));
        putAction(MidiAction4.ACTION_MUTEBUTTON_PLAYER_ON.actionId, new MuteButtonOnAction(this, MidiAction4.ACTION_MUTEBUTTON_PLAYER_ON.actionId));
        putAction(MidiAction4.ACTION_MUTEBUTTON_PLAYER_OFF.actionId, new MuteButtonOffAction(this, MidiAction4.ACTION_MUTEBUTTON_PLAYER_OFF.actionId));
        // The master section builds its level ids (recording volume, gain, volume and AGC volume)
        // from the id alone. The recording, mute, EQ and AGC switches take this.
        putAction(MidiAction4.ACTION_MASTER_RECORDING_VOLUME.actionId, new RecordingVolumeAction(MidiAction4.ACTION_MASTER_RECORDING_VOLUME.actionId));
        putAction(MidiAction4.ACTION_MASTER_RECORDING_ON_OFF.actionId, new RecordingOnOffAction(this, MidiAction4.ACTION_MASTER_RECORDING_ON_OFF.actionId));
        putAction(MidiAction4.ACTION_MASTER_GAIN.actionId, new MasterGainAction(MidiAction4.ACTION_MASTER_GAIN.actionId));
        putAction(MidiAction4.ACTION_MASTER_VOLUME.actionId, new MasterVolumeAction(MidiAction4.ACTION_MASTER_VOLUME.actionId));
        // Master mute is the only master control with a full base/_ON/_OFF triple. Recording, EQ
        // and AGC each have a single ONOFF id.
        putAction(MidiAction4.ACTION_MASTER_MUTE.actionId, new MasterMuteAction(this, MidiAction4.ACTION_MASTER_MUTE.actionId));
        putAction(MidiAction4.ACTION_MASTER_MUTE_ON.actionId, new MasterMuteOnAction(this, MidiAction4.ACTION_MASTER_MUTE_ON.actionId));
        putAction(MidiAction4.ACTION_MASTER_MUTE_OFF.actionId, new MasterMuteOffAction(this, MidiAction4.ACTION_MASTER_MUTE_OFF.actionId));
        putAction(MidiAction4.ACTION_MASTER_EQ_ON_OFF.actionId, new MasterEqOnOffAction(this, MidiAction4.ACTION_MASTER_EQ_ON_OFF.actionId));
        putAction(MidiAction4.ACTION_MASTER_AGC_VOLUME.actionId, new MasterAgcVolumeAction(MidiAction4.ACTION_MASTER_AGC_VOLUME.actionId));
        putAction(MidiAction4.ACTION_MASTER_AGC_ON_OFF.actionId, new MasterAgcOnOffAction(this, MidiAction4.ACTION_MASTER_AGC_ON_OFF.actionId));

        // Every putAction above has already run by this point. If AppContext's samplePlayer is
        // null, the getSampleBank call on the next line throws a NullPointerException: the earlier
        // putAction calls have already happened, and none of the entries below, including the
        // group helpers, are reached.
        SamplePlayer samplePlayer = AppContext.getInstance().samplePlayer;
        // The bank is read once here, and only its slot array is used from it.
        SampleBank sampleBank = samplePlayer.getSampleBank();
        // Sample player volume is a level id built from the id alone, like the mixer and master
        // levels.
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_VOLUME.actionId, new SamplePlayerVolumeAction(MidiAction4.ACTION_SAMPLEPLAYER_VOLUME.actionId));
        // The preview action takes the sample player object itself as a third argument, not the
        // bank or its slots.
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.actionId, new SamplePlayerPreviewAction(this, MidiAction4.ACTION_SAMPLEPLAYER_PREVIEWBUTTON.actionId, samplePlayer));
        // all slot actions share the sample bank's slot array
        SampleSlot[] slots = sampleBank.getSlots();
        // Sixteen slots with three ids each (base, _ON and _OFF) make 48 lines through SLOT16_OFF.
        // Slot N maps to the SampleSlotN, SampleSlotNOn and SampleSlotNOff classes, and each gets
        // the same slots reference. The slot number comes from the class, not from an argument:
        // SLOT3_ON, for example, is SampleSlot3OnAction holding the same array as every other slot
        // action.
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT1.actionId, new SampleSlot1Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT1.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT1_ON.actionId, new SampleSlot1OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT1_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionId, new SampleSlot1OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2.actionId, new SampleSlot2Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT2.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, new SampleSlot2OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, new SampleSlot2OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT2_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3.actionId, new SampleSlot3Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT3.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, new SampleSlot3OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, new SampleSlot3OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT3_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4.actionId, new SampleSlot4Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT4.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, new SampleSlot4OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, new SampleSlot4OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT4_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5.actionId, new SampleSlot5Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT5.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId, new SampleSlot5OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId, new SampleSlot5OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT5_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6.actionId, new SampleSlot6Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT6.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId, new SampleSlot6OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId, new SampleSlot6OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT6_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7.actionId, new SampleSlot7Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT7.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId, new SampleSlot7OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId, new SampleSlot7OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT7_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8.actionId, new SampleSlot8Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT8.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId, new SampleSlot8OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId, new SampleSlot8OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT8_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9.actionId, new SampleSlot9Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT9.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId, new SampleSlot9OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId, new SampleSlot9OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT9_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10.actionId, new SampleSlot10Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT10.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId, new SampleSlot10OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId, new SampleSlot10OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT10_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11.actionId, new SampleSlot11Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT11.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId, new SampleSlot11OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId, new SampleSlot11OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT11_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12.actionId, new SampleSlot12Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT12.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, new SampleSlot12OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, new SampleSlot12OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT12_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13.actionId, new SampleSlot13Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT13.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, new SampleSlot13OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, new SampleSlot13OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT13_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14.actionId, new SampleSlot14Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT14.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, new SampleSlot14OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, new SampleSlot14OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT14_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15.actionId, new SampleSlot15Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT15.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, new SampleSlot15OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, new SampleSlot15OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT15_OFF.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16.actionId, new SampleSlot16Action(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT16.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, new SampleSlot16OnAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_ON.actionId, slots));
        putAction(MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, new SampleSlot16OffAction(this, MidiAction4.ACTION_SAMPLEPLAYER_SLOT16_OFF.actionId, slots));

        // AUTODJ and FADE_TO_NEXT are single ids.
        putAction(MidiAction4.ACTION_AUTODJ.actionId, new AutoDjAction(this, MidiAction4.ACTION_AUTODJ.actionId));
        putAction(MidiAction4.ACTION_FADE_TO_NEXT.actionId, new FadeToNextAction(this, MidiAction4.ACTION_FADE_TO_NEXT.actionId));
        // Spin forward and spin backward are each a base/_ON/_OFF triple with three separate
        // classes.
        putAction(MidiAction4.ACTION_SPECIALFX_SPIN_FORWARD.actionId, new SpinForwardAction(this, MidiAction4.ACTION_SPECIALFX_SPIN_FORWARD.actionId));
        putAction(MidiAction4.ACTION_SPECIALFX_SPIN_FORWARD_ON.actionId, new SpinForwardOnAction(this, MidiAction4.ACTION_SPECIALFX_SPIN_FORWARD_ON.actionId));
        putAction(MidiAction4.ACTION_SPECIALFX_SPIN_FORWARD_OFF.actionId, new SpinForwardOffAction(this, MidiAction4.ACTION_SPECIALFX_SPIN_FORWARD_OFF.actionId));
        putAction(MidiAction4.ACTION_SPECIALFX_SPIN_BACKWARD.actionId, new SpinBackwardAction(this, MidiAction4.ACTION_SPECIALFX_SPIN_BACKWARD.actionId));
        putAction(MidiAction4.ACTION_SPECIALFX_SPIN_BACKWARD_ON.actionId, new SpinBackwardOnAction(this, MidiAction4.ACTION_SPECIALFX_SPIN_BACKWARD_ON.actionId));
        putAction(MidiAction4.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.actionId, new SpinBackwardOffAction(this, MidiAction4.ACTION_SPECIALFX_SPIN_BACKWARD_OFF.actionId));
        // BEATGRID and BRAKE are single ids, while REVERSE has only an _ON/_OFF pair with no base
        // id.
        putAction(MidiAction4.ACTION_SPECIALFX_BEATGRID.actionId, new BeatgridAction(this, MidiAction4.ACTION_SPECIALFX_BEATGRID.actionId));
        putAction(MidiAction4.ACTION_SPECIALFX_BRAKE.actionId, new BrakeAction(this, MidiAction4.ACTION_SPECIALFX_BRAKE.actionId));
        putAction(MidiAction4.ACTION_SPECIALFX_REVERSE_ON.actionId, new ReverseOnAction(this, MidiAction4.ACTION_SPECIALFX_REVERSE_ON.actionId));
        putAction(MidiAction4.ACTION_SPECIALFX_REVERSE_OFF.actionId, new ReverseOffAction(this, MidiAction4.ACTION_SPECIALFX_REVERSE_OFF.actionId));
        // For table navigation, next-row and previous-row are each a base/_ON/_OFF triple.
        putAction(MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW.actionId, new SelectNextRowAction(this, MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW.actionId));
        putAction(MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW_ON.actionId, new SelectNextRowOnAction(this, MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW_ON.actionId));
        putAction(MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW_OFF.actionId, new SelectNextRowOffAction(this, MidiAction4.ACTION_TABLES_SELECT_NEXT_ROW_OFF.actionId));
        putAction(MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW.actionId, new SelectPreviousRowAction(this, MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW.actionId));
        putAction(MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW_ON.actionId, new SelectPreviousRowOnAction(this, MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW_ON.actionId));
        putAction(MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF.actionId, new SelectPreviousRowOffAction(this, MidiAction4.ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF.actionId));
        // Adding to the playlist and loading into a player have separate single ids. The combined
        // ADD_OR_LOAD control exists only as an _ON/_OFF pair.
        putAction(MidiAction4.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.actionId, new AddSelectedFileToPlaylistAction(this, MidiAction4.ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST.actionId));
        putAction(MidiAction4.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.actionId, new LoadSelectedFileToPlayerAction(this, MidiAction4.ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER.actionId));
        putAction(MidiAction4.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON.actionId, new AddOrLoadSelectedFileOnAction(this, MidiAction4.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON.actionId));
        putAction(MidiAction4.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.actionId, new AddOrLoadSelectedFileOffAction(this, MidiAction4.ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF.actionId));
        // Moving a file up or down and removing the selected file are single ids.
        putAction(MidiAction4.ACTION_TABLES_MOVE_FILE_UP.actionId, new MoveFileUpAction(this, MidiAction4.ACTION_TABLES_MOVE_FILE_UP.actionId));
        putAction(MidiAction4.ACTION_TABLES_MOVE_FILE_DOWN.actionId, new MoveFileDownAction(this, MidiAction4.ACTION_TABLES_MOVE_FILE_DOWN.actionId));
        putAction(MidiAction4.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.actionId, new RemoveSelectedFileAction(this, MidiAction4.ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE.actionId));
        // The constant is spelled SWITCH_SINGLE_CONTINIOUS in MidiAction4 and must be written that
        // way here, while the class is named SwitchSingleContinuousAction.
        putAction(MidiAction4.ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS.actionId, new SwitchSingleContinuousAction(this, MidiAction4.ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS.actionId));
        putAction(MidiAction4.ACTION_TABLES_SWITCH_PARTY_DJ_MODE.actionId, new SwitchPartyDjModeAction(this, MidiAction4.ACTION_TABLES_SWITCH_PARTY_DJ_MODE.actionId));
        // The tree-path toggle is the last inline entry before the group helpers run.
        putAction(MidiAction4.ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH.actionId, new OpenOrCloseTreePathAction(this, MidiAction4.ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH.actionId));
        // The five group helpers run in a fixed order (browser, library, playlist, archive,
        // search) inside this same call. Anything they add to the registry therefore comes after
        // every inline entry above.
        registerBrowserActions();
        registerLibraryActions();
        registerPlaylistActions();
        registerArchiveActions();
        registerSearchActions();
        // NORMALIZE_SELECTED_TRACKS is registered inline between the search helper and the view
        // helper. It is added after the search group and before the view, window and misc groups.
        putAction(MidiAction4.ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS.actionId, new NormalizeSelectedTracksAction(this, MidiAction4.ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS.actionId));
        registerViewActions();
        registerWindowActions();
        // registerMiscActions is the last call in registerActions. An exception thrown anywhere
        // earlier in the method, such as a null sample player, means it never runs.
        registerMiscActions();
    }
}
