/*
 * Aliases of MidiActionType constants gathered under one class name for the CDJ-400 handler
 * registration; each field is the very same enum instance, so comparing with == or using it as a
 * map key matches what PioneerCdj400Mappings binds.
 */
package solvato;

/**
 * The MidiActionType actions under the name Cdj400Receiver registers its handlers with.
 * PioneerCdj400Mappings binds the strokes to MidiActionType, and each constant here is that
 * MidiActionType constant itself.
 */
public final class Cdj400ActionIds {

    /**
     * Private constructor, so the class is never instantiated; only its static fields are used.
     */
    private Cdj400ActionIds() {
    }

    /**
     * Enum references are not compile-time constants, so these fields are read when this class
     * initializes, after MidiActionType; a new alias needs its MidiActionType constant to exist
     * first. Field order here is free, as each is resolved by name.
     */
    public static final MidiActionType ACTION_SP_SWITCH_TO_OTHER_PLAYER = MidiActionType.ACTION_SP_SWITCH_TO_OTHER_PLAYER;
    public static final MidiActionType ACTION_SP_PLAY = MidiActionType.ACTION_SP_PLAY;
    public static final MidiActionType ACTION_SP_CUE = MidiActionType.ACTION_SP_CUE;
    public static final MidiActionType ACTION_SP_JOGWHEEL = MidiActionType.ACTION_SP_JOGWHEEL;
    public static final MidiActionType ACTION_SP_JOGWHEEL_TOUCH_ON = MidiActionType.ACTION_SP_JOGWHEEL_TOUCH_ON;
    public static final MidiActionType ACTION_SP_JOGWHEEL_TOUCH_OFF = MidiActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF;
    public static final MidiActionType ACTION_SP_JOGWHEEL_PITCHBEND = MidiActionType.ACTION_SP_JOGWHEEL_PITCHBEND;
    public static final MidiActionType ACTION_SP_PITCH_FADER = MidiActionType.ACTION_SP_PITCH_FADER;
    public static final MidiActionType ACTION_SP_PITCH_RESET = MidiActionType.ACTION_SP_PITCH_RESET;
    public static final MidiActionType ACTION_SP_SEARCH_BACKWARD = MidiActionType.ACTION_SP_SEARCH_BACKWARD;
    public static final MidiActionType ACTION_SP_SEARCH_FORWARD = MidiActionType.ACTION_SP_SEARCH_FORWARD;
    public static final MidiActionType ACTION_SP_SWITCH_PITCH_TIME = MidiActionType.ACTION_SP_SWITCH_PITCH_TIME;
    public static final MidiActionType ACTION_SP_TRACK_FORWARD = MidiActionType.ACTION_SP_TRACK_FORWARD;
    public static final MidiActionType ACTION_SP_TRACK_BACKWARD = MidiActionType.ACTION_SP_TRACK_BACKWARD;
    public static final MidiActionType ACTION_SP_SET_LOOP_IN = MidiActionType.ACTION_SP_SET_LOOP_IN;
    public static final MidiActionType ACTION_SP_SET_LOOP_OUT = MidiActionType.ACTION_SP_SET_LOOP_OUT;
    public static final MidiActionType ACTION_SP_SET_LOOP_ACTIVATE = MidiActionType.ACTION_SP_SET_LOOP_ACTIVATE;
    public static final MidiActionType ACTION_SP_SET_LOOP_RANGE_INCREASE = MidiActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE;
    public static final MidiActionType ACTION_SP_SET_LOOP_RANGE_DECREASE = MidiActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE;
    public static final MidiActionType ACTION_SP_LOAD_SELECTED_FILE = MidiActionType.ACTION_SP_LOAD_SELECTED_FILE;
    /**
     * The only ACTION_PL_ alias; the others carry the ACTION_SP_, ACTION_MIXER_ or ACTION_FA_
     * prefixes of their enum constants.
     */
    public static final MidiActionType ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT = MidiActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT;
    public static final MidiActionType ACTION_MIXER_EFFECTS_FLANGER_ONOFF = MidiActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF;
    public static final MidiActionType ACTION_MIXER_EFFECTS_CUTOFF_ONOFF = MidiActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF;
    public static final MidiActionType ACTION_MIXER_EFFECTS_RESONANCE_ONOFF = MidiActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF;
    public static final MidiActionType ACTION_MIXER_SWITCH_EFFECTS_EQ_MODE = MidiActionType.ACTION_MIXER_SWITCH_EFFECTS_EQ_MODE;
    /**
     * Removing an alias breaks only code naming it through this class; the enum constant and its
     * bindings stay.
     */
    public static final MidiActionType ACTION_FA_FOCUS_TO_FA_TABLE = MidiActionType.ACTION_FA_FOCUS_TO_FA_TABLE;
}
