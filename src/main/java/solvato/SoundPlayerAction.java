/*
 * Enumerates MIDI-assignable actions, each with a string key, a GUI label and the control section
 * it belongs to. The constructor stores all three and uses the key as label when no label text is
 * given.
 */
package solvato;

/**
 * List of actions that are available for this default soundplayer.<br>
 * Every action has a string identifier, a label for the GUI and a section.
 */

public enum SoundPlayerAction implements MidiAction {

    /**
	 * Identifier for an action.
	 */
		ACTION_SP_TIME_MODE ("sp.time_mode","time mode", ControlSection.SOUNDPLAYER),
		ACTION_SP_SWITCH_SINGLE_TRACK ("sp.single_tracks", "single / tracks", ControlSection.SOUNDPLAYER),
		ACTION_SP_LOAD_CUEPOINT_1 ("sp.load_cp_1", "load cue point 1", ControlSection.SOUNDPLAYER),
		ACTION_SP_LOAD_CUEPOINT_2 ("sp.load_cp_2", "load cue point 2", ControlSection.SOUNDPLAYER),
		ACTION_SP_LOAD_CUEPOINT_3 ("sp.load_cp_3", "load cue point 3", ControlSection.SOUNDPLAYER),
		ACTION_SP_LOAD_CUEPOINT_4 ("sp.load_cp_4", "load cue point 4", ControlSection.SOUNDPLAYER),
		ACTION_SP_LOAD_CUEPOINT_5 ("sp.load_cp_5", "load cue point 5", ControlSection.SOUNDPLAYER),
		ACTION_SP_LOAD_CUEPOINT_6 ("sp.load_cp_6", "load cue point 6", ControlSection.SOUNDPLAYER),
		ACTION_PITCH_TIME_OR_RANGE ("sp_ptor", "switch pitch/time or pitch range", ControlSection.SOUNDPLAYER),
		ACTION_SP_SWITCH_PL_WISHLIST_MODE ("sp.switch_pl_wishlist_mode", "switch playlist/wishlist mode", ControlSection.SOUNDPLAYER),
		/**
		 * File archive and MIDI entries sit beside the sound player ones; the section argument,
		 * not the key prefix, records where each belongs.
		 */
		ACTION_FA_ENABLE_TREE_MODE ("fa.enable_treemode" ,"enable tree mode", ControlSection.FILEARCHIVE),
		ACTION_FA_SWITCH_TREE_TABLE_MODE("fa.switch_tree_table_mode" ,"switch tree/table mode", ControlSection.FILEARCHIVE),
		ACTION_SP_SWITCH_KNOB_MODE("sp.switch_knob_mode","switch knob mode", ControlSection.SOUNDPLAYER),
		/**
		 * LongPressTask fetches this entry from the controller's action map to show the BPM after
		 * a held note.
		 */
		ACTION_SP_SHOW_BPM_IN_DISPLAY("sp.show_bpm_in_display","show bpm in display", ControlSection.MIDI),
		ACTION_MIDI_KNOB("midi.knob", "parameters knob", ControlSection.MIDI),
		ACTION_FA_SCROLL("fa.scroll", "scroll in filearchive", ControlSection.FILEARCHIVE),
		ACTION_MIDI_KNOB_CLICK("midi.knob.click" ,"parameters knob click", ControlSection.MIDI),
		ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE("fa.load_selected_file","load selected file in player", ControlSection.FILEARCHIVE),
		ACTION_SP_JOGWHEEL_PRESSED("sp.jogwheel.pressed" , "jogwheel pressed", ControlSection.SOUNDPLAYER),
		ACTION_SP_TIME_BUTTON("sp.timemode_or_pitchbpm" , "switch time mode or pitch/bpm", ControlSection.SOUNDPLAYER),
		ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE("midi.function_keys_mode" , "switch function keys mode", ControlSection.MIDI),
		/**
		 * The leading space in this label is kept, since only a null or empty label is replaced by
		 * the key.
		 */
		ACTION_MIDI_JOG_MODE("midi.jog_mode", " switch jog wheel", ControlSection.MIDI),
		ACTION_BACK_KEY_STATE("bks","back key state", ControlSection.MIDI);


	/**
	 * Key, label and section are assigned only in the constructor below.
	 */
	private String key;
	private String label;
	private ControlSection section;


	/**
	 * Constructor.
	 * @param key identifies the action
	 * @param label label of the action for the GUI
	 */
	SoundPlayerAction(String key, String label, ControlSection section){
       	this.key = key;

		// After this fallback the label is null only when the key is also null.
		if (label != null && label.length()>0)
			this.label = label;
		else
			this.label = this.key;

		// The section is stored as given, with no null check.
		this.section = section;
	}
}
