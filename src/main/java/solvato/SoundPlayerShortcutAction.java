/*
 * Lists shortcut actions of type MidiAction, each with a string key, a display text and the
 * ControlSection it belongs to: sound player, file archive, mixer or special. The keys are
 * distinct and mostly carry a prefix such as sp., fa. or mixer.; a few, such as shift, enter and
 * cue_or_loop, have none. Two private helpers copy the constants and look one up by its Java name.
 */
package solvato;

public enum SoundPlayerShortcutAction implements MidiAction
{
    ACTION_SP_DELETE_CUE_POINT("sp.delete_cuepoint", "delete cuepoint", ControlSection.SOUNDPLAYER),
    ACTION_SP_SAVE_CUE_POINT("sp.save_cuepoint", "save cuepoint", ControlSection.SOUNDPLAYER),
    ACTION_SP_CUE_OR_LOOP1("sp.cue_or_loop_1", "cue or loop 1", ControlSection.SOUNDPLAYER),
    ACTION_SP_CUE_OR_LOOP2("sp.cue_or_loop_2", "cue or loop 2", ControlSection.SOUNDPLAYER),
    ACTION_SP_CUE_OR_LOOP3("sp.cue_or_loop_3", "cue or loop 3", ControlSection.SOUNDPLAYER),
    ACTION_SP_CUE_OR_LOOP4("sp.cue_or_loop_4", "cue or loop 4", ControlSection.SOUNDPLAYER),

    ACTION_SP_CUEPOINT_1("sp.cuepoint_1", "sp cuepoint 1", ControlSection.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_2("sp.cuepoint_2", "sp cuepoint 2", ControlSection.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_3("sp.cuepoint_3", "sp cuepoint 3", ControlSection.SOUNDPLAYER),
    ACTION_SP_CUEPOINT_4("sp.cuepoint_4", "sp cuepoint 4", ControlSection.SOUNDPLAYER),
    ACTION_SP_VINYL_MODE("sp.vinyl_mode", "sp vinyl mode", ControlSection.SOUNDPLAYER),
    ACTION_SP_CD_MODE("sp.cd_mode", "sp cd mode", ControlSection.SOUNDPLAYER),
    ACTION_SP_CUE_SCRATCH_MODE("sp.cue_scratch_mode", "sp cue scratch mode", ControlSection.SOUNDPLAYER),
    ACTION_SP_SWITCH_SINGLE_TRACKS("sp.switch_single_tracks", "sp single tracks mode", ControlSection.SOUNDPLAYER),
    /**
     * ACTION_MASTER_SHOW_LEVELS has a master. key but belongs to SPECIAL, and the crossfader and
     * faderstart constants use fa. keys while belonging to MIXER, so the key prefix does not
     * decide the section.
     */
    ACTION_MASTER_SHOW_LEVELS("master.show_master_levels", "master show levels", ControlSection.SPECIAL),
    ACTION_SHIFT("shift", "shift", ControlSection.SPECIAL),
    ACTION_CUE_OR_LOOP("cue_or_loop", "cue or loop", ControlSection.SOUNDPLAYER),
    ACTION_SP_CHANGE_PITCHRANGE("sp.change_pitch_range", "sp change pitch range", ControlSection.SOUNDPLAYER),
    ACTION_MIDI_FA_TREE("fa.fa_tree", "fa tree", ControlSection.FILEARCHIVE),
    ACTION_CROSSFADER_END_POSITION("fa.crossfader_endposition", "cf endpos", ControlSection.MIXER),
    ACTION_FADERSTART_ON("fa.crossfaderstart on", "cfstart on", ControlSection.MIXER),
    ACTION_FADERSTART_OFF("fa.crossfaderstart off", "cfstart off", ControlSection.MIXER),
    ACTION_SP_SWITCH_MANUAL_AUTO_LOOP("sp.switch_manual_atuo_loop", "sp switch manual auto loop", ControlSection.SOUNDPLAYER),
    ACTION_MIXER_XFADE("mixer.xfade", "mixer xfade", ControlSection.MIXER),
    ACTION_MIXER_TFADE("mixer.tfade", "mixer tfade", ControlSection.MIXER),
    ACTION_MIXER_KFADE("mixer.kfade", "mixer kfade", ControlSection.MIXER),
    ACTION_ENTER("enter", "enter", ControlSection.SPECIAL),
    ACTION_FA_FOCUS_TO_FA_TREE("fa.focus_to_fa_tree", "fa focus to fa tree", ControlSection.FILEARCHIVE),
    ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table", "fa focus to fa table", ControlSection.FILEARCHIVE);
    private String key;
    private String label;
    private ControlSection category;

    /**
     * Returns an array of every constant in declaration order, which the caller may modify freely.
     */
    private static SoundPlayerShortcutAction[] copyValues()
    {
        return SoundPlayerShortcutAction.values().clone();
    }

    /**
     * Looks up by constant name, not by key: fromName("ACTION_SHIFT") returns ACTION_SHIFT, while
     * fromName("shift") throws IllegalArgumentException.
     */
    private static SoundPlayerShortcutAction fromName(final String preName)
    {
        return Enum.valueOf(SoundPlayerShortcutAction.class, preName);
    }

    private SoundPlayerShortcutAction(final String preKey, final String preText,
        final ControlSection preCategory)
    {
        this.key = preKey;
        // A null or empty text makes the key serve as the label, so ("shift", "") would be
        // labelled shift.
        if ((preText == null) || (preText.equals("")))
        {
            this.label = this.key;
        }
    } // End of constructor.
} // End of class

/*@(#)SoundPlayerShortcutAction.java*/
