/*
 * Enumerates extra controller actions for the sound player, file archive and MIDI sections. Each
 * constant carries a short label key, a readable description and the ControlSection it is grouped
 * under. It implements MidiAction, the same interface as VMS4Action, whose constants the VMS4
 * keymap passes to bind.
 */
package solvato;

public enum MidiAction2 implements MidiAction {

	/**
	 * Most labels are dotted keys whose prefix matches the section (sp, fa, midi), though several
	 * MIDI-section entries still use the sp prefix.
	 */
	ACTION_SP_TIME_MODE("sp.time_mode", "time mode", ControlSection.SOUNDPLAYER),
	ACTION_SP_SWITCH_SINGLE_TRACK("sp.single_tracks", "single / tracks",
			ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_1("sp.load_cp_1", "load cue point 1",
			ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_2("sp.load_cp_2", "load cue point 2",
			ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_3("sp.load_cp_3", "load cue point 3",
			ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_4("sp.load_cp_4", "load cue point 4",
			ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_5("sp.load_cp_5", "load cue point 5",
			ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_6("sp.load_cp_6", "load cue point 6",
			ControlSection.SOUNDPLAYER),
	/**
	 * This is the only sound-player label written with an underscore rather than a dot.
	 */
	ACTION_SP_PITCH_RANGE("sp_ptor", "switch pitch/time or pitch range",
			ControlSection.SOUNDPLAYER),
	ACTION_FA_ENABLE_TREE_MODE("fa.enable_treemode", "enable tree mode",
			ControlSection.FILEARCHIVE),
	ACTION_FA_SWITCH_TREE_TABLE_MODE("fa.switch_tree_table_mode",
			"switch tree/table mode", ControlSection.FILEARCHIVE),
	ACTION_SP_SWITCH_KNOB_MODE("sp.switch_knob_mode", "switch knob mode",
			ControlSection.SOUNDPLAYER),
	ACTION_SP_SHOW_BPM_IN_DISPLAY("sp.show_bpm_in_display",
			"show bpm in display", ControlSection.MIDI),
	ACTION_MIDI_KNOB("midi.knob", "parameters knob", ControlSection.MIDI),
	ACTION_FA_SCROLL("fa.scroll", "scroll in filearchive",
			ControlSection.FILEARCHIVE),
	ACTION_MIDI_KNOB_CLICK("midi.knob.click", "parameters knob click",
			ControlSection.MIDI),
	ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE("fa.load_selected_file",
			"load selected file in player", ControlSection.FILEARCHIVE),
	ACTION_SP_JOGWHEEL_PRESSED("sp.jogwheel.pressed", "jogwheel pressed",
			ControlSection.SOUNDPLAYER),
	ACTION_SP_TIME_BUTTON("sp.timemode_or_pitchbpm",
			"switch time mode or pitch/bpm", ControlSection.SOUNDPLAYER),
	ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE("midi.function_keys_mode",
			"switch function keys mode", ControlSection.MIDI),
	ACTION_MIDI_JOG_MODE("midi.jog_mode", " switch jog wheel",
			ControlSection.MIDI),
	/**
	 * bks is the only label with no section prefix at all.
	 */
	ACTION_BACK_KEY_STATE("bks", "back key state", ControlSection.MIDI),
	ACTION_SWITCH_SAMPLE_CUE_MODE("sp.sw_sple_cue", "switch sample cue",
			ControlSection.MIDI),
	ACTION_SWITCH_EFFECTS_MODE("sp.sw_eff", "switch effects mode",
			ControlSection.MIDI),
	ACTION_SWITCH_PITCHBEND_PITCHVALUE("sp.sw_pitch_value",
			"switch pitchbend pitchvalue", ControlSection.MIDI),
	ACTION_EFFEKTS_KNOB("sp.effknob", "effects knob", ControlSection.MIDI);

	/**
	 * Short identifier key, taken from the first constructor argument.
	 */
	private String label;
	private String description;
	/**
	 * Section this action is grouped under, given as the third argument.
	 */
	private ControlSection category;

	private MidiAction2(final String label, String description,
			final ControlSection category) {
		this.label = label;
		// A null or empty description counts as missing, and only then is the label substituted
		// into the description argument; for example ("bks", "", MIDI) makes that argument "bks".
		if (description != null && description.length() > 0) {
		} else
			description = this.label;
	}
}
