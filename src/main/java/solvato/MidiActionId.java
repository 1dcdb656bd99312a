/*
 * Aliases SoundPlayerAction constants on one class so handler registration can name them through
 * MidiActionId or DenonHc4500MidiActions. Each field holds the enum constant itself, so a handler
 * registered under an alias is found by a lookup with the SoundPlayerAction value, whether by ==,
 * equals or as a map key. Nothing is computed here, and a new alias needs its SoundPlayerAction
 * constant to exist first.
 */
package solvato;

/**
 * The SoundPlayerAction actions under the name MidiDeckController registers its handlers with.
 * Each constant is the SoundPlayerAction constant itself. DenonHc4500MidiActions inherits this
 * table.
 */
public class MidiActionId {

    /**
     * Protected so DenonHc4500MidiActions can inherit the constants; every member is static, so no
     * instance is needed.
     */
    protected MidiActionId() {
    }

    public static final SoundPlayerAction ACTION_SP_TIME_MODE = SoundPlayerAction.ACTION_SP_TIME_MODE;
    public static final SoundPlayerAction ACTION_SP_SWITCH_SINGLE_TRACK = SoundPlayerAction.ACTION_SP_SWITCH_SINGLE_TRACK;
    /**
     * The cue point loads are six separate constants, one per cue slot, rather than one action
     * with a slot argument, so each slot can have its own handler.
     */
    public static final SoundPlayerAction ACTION_SP_LOAD_CUEPOINT_1 = SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_1;
    public static final SoundPlayerAction ACTION_SP_LOAD_CUEPOINT_2 = SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_2;
    public static final SoundPlayerAction ACTION_SP_LOAD_CUEPOINT_3 = SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_3;
    public static final SoundPlayerAction ACTION_SP_LOAD_CUEPOINT_4 = SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_4;
    public static final SoundPlayerAction ACTION_SP_LOAD_CUEPOINT_5 = SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_5;
    public static final SoundPlayerAction ACTION_SP_LOAD_CUEPOINT_6 = SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_6;
    public static final SoundPlayerAction ACTION_PITCH_TIME_OR_RANGE = SoundPlayerAction.ACTION_PITCH_TIME_OR_RANGE;
    public static final SoundPlayerAction ACTION_SP_SWITCH_PL_WISHLIST_MODE = SoundPlayerAction.ACTION_SP_SWITCH_PL_WISHLIST_MODE;
    public static final SoundPlayerAction ACTION_FA_ENABLE_TREE_MODE = SoundPlayerAction.ACTION_FA_ENABLE_TREE_MODE;
    public static final SoundPlayerAction ACTION_FA_SWITCH_TREE_TABLE_MODE = SoundPlayerAction.ACTION_FA_SWITCH_TREE_TABLE_MODE;
    public static final SoundPlayerAction ACTION_SP_SWITCH_KNOB_MODE = SoundPlayerAction.ACTION_SP_SWITCH_KNOB_MODE;
    public static final SoundPlayerAction ACTION_SP_SHOW_BPM_IN_DISPLAY = SoundPlayerAction.ACTION_SP_SHOW_BPM_IN_DISPLAY;
    /**
     * Turning the knob and clicking it are separate keys, so the two can be bound to different
     * handlers.
     */
    public static final SoundPlayerAction ACTION_MIDI_KNOB = SoundPlayerAction.ACTION_MIDI_KNOB;
    public static final SoundPlayerAction ACTION_FA_SCROLL = SoundPlayerAction.ACTION_FA_SCROLL;
    public static final SoundPlayerAction ACTION_MIDI_KNOB_CLICK = SoundPlayerAction.ACTION_MIDI_KNOB_CLICK;
    public static final SoundPlayerAction ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE = SoundPlayerAction.ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE;
    public static final SoundPlayerAction ACTION_SP_JOGWHEEL_PRESSED = SoundPlayerAction.ACTION_SP_JOGWHEEL_PRESSED;
    public static final SoundPlayerAction ACTION_SP_TIME_BUTTON = SoundPlayerAction.ACTION_SP_TIME_BUTTON;
    public static final SoundPlayerAction ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE = SoundPlayerAction.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE;
    public static final SoundPlayerAction ACTION_MIDI_JOG_MODE = SoundPlayerAction.ACTION_MIDI_JOG_MODE;
    public static final SoundPlayerAction ACTION_BACK_KEY_STATE = SoundPlayerAction.ACTION_BACK_KEY_STATE;
}
