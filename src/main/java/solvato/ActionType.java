/*
 * Defines the fixed catalogue of controller actions. Each constant pairs a string id with a
 * display label and a TargetType group, and some also pass an ON/OFF pair of ControlOutput values
 * to the constructor. An incoming SimpleAction is resolved by comparing its getId() with each
 * constant's id in declaration order. The result is either the constant itself (findByAction) or
 * its localized label (getLabelForAction). Labels are localized on demand through the I18nManager2
 * instance each constant holds, using a lookup key built from the label and falling back to the
 * raw label when no text comes back. toString returns that localized label, so anything that
 * prints a constant shows translated text rather than the constant name.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Constants are declared in groups by TargetType. Declaration order is also the search order of
 * the lookups below, so if two constants ever shared an id, the earlier one would be returned.
 */
public enum ActionType {

	ACTION_SP_PLAY("sp_play", "Play", TargetType.TARGET_SOUNDPLAYER, ControlOutput.OUT_SP_PLAY_ON, ControlOutput.OUT_SP_PLAY_OFF),
	/**
	 * The _ON and _OFF variants pass the same ControlOutput pair as the plain toggle above, so all
	 * three constants of this triple name OUT_SP_PLAY_ON and OUT_SP_PLAY_OFF; only the id and
	 * label tell them apart.
	 */
	ACTION_SP_PLAY_ON(
			"sp_play_on",
			"Play on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PLAY_ON,
			ControlOutput.OUT_SP_PLAY_OFF),
	ACTION_SP_PLAY_OFF(
			"sp_play_off",
			"Play off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PLAY_ON,
			ControlOutput.OUT_SP_PLAY_OFF),
	/**
	 * Cue follows the same triple layout as Play: a plain constant plus _ON and _OFF variants, all
	 * three passing the OUT_SP_CUE_ON/OUT_SP_CUE_OFF pair.
	 */
	ACTION_SP_CUE("sp_cue", "Cue", TargetType.TARGET_SOUNDPLAYER, ControlOutput.OUT_SP_CUE_ON, ControlOutput.OUT_SP_CUE_OFF),
	ACTION_SP_CUE_ON(
			"sp_cue_on",
			"Cue on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_CUE_ON,
			ControlOutput.OUT_SP_CUE_OFF),
	ACTION_SP_CUE_OFF(
			"sp_cue_off",
			"Cue off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_CUE_ON,
			ControlOutput.OUT_SP_CUE_OFF),
	/**
	 * Cueplay has only _ON and _OFF members and no plain sp_cueplay id. An action carrying that id
	 * therefore resolves to "none" in getLabelForAction and to null in findByAction.
	 */
	ACTION_SP_CUEPLAY_ON(
			"sp_cueplay_on",
			"Cueplay on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_CUEPLAY_ON,
			ControlOutput.OUT_SP_CUEPLAY_OFF),
	ACTION_SP_CUEPLAY_OFF(
			"sp_cueplay_off",
			"Cueplay off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_CUEPLAY_ON,
			ControlOutput.OUT_SP_CUEPLAY_OFF),
	/**
	 * The id uses camel case (sp_searchForward_on) while the constant name is upper case. The
	 * lookups go by the id string only and never by the constant name.
	 */
	ACTION_SP_SEARCH_FORWARD_ON(
			"sp_searchForward_on",
			"Search Forward on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SEARCH_FORWARD_ON,
			ControlOutput.OUT_SP_SEARCH_FORWARD_OFF),
	ACTION_SP_SEARCH_FORWARD_OFF(
			"sp_searchForward-off",
			"Search Forward off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SEARCH_FORWARD_ON,
			ControlOutput.OUT_SP_SEARCH_FORWARD_OFF),

	/**
	 * Constant names such as ACTION_SP_SEARCH_BackWARD_ON are what name() and valueOf use. Lookup
	 * by SimpleAction uses only the id sp_searchBackward_on, so renaming one does not change the
	 * other.
	 */
	ACTION_SP_SEARCH_BackWARD_ON(
			"sp_searchBackward_on",
			"Search Backward on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SEARCH_BackWARD_ON,
			ControlOutput.OUT_SP_SEARCH_BackWARD_OFF),
	ACTION_SP_SEARCH_BackWARD_OFF(
			"sp_searchBackward_off",
			"Search Backward off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SEARCH_BackWARD_ON,
			ControlOutput.OUT_SP_SEARCH_BackWARD_OFF),

	/**
	 * Framesearch repeats the on/off pattern of search, and each pair passes its own
	 * OUT_SP_FRAMESEARCH_FORWARD_ON/OFF outputs.
	 */
	ACTION_SP_FRAMESEARCH_FORWARD_ON(
			"sp_framesearchForward_on",
			"Framesearch Forward on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_FRAMESEARCH_FORWARD_ON,
			ControlOutput.OUT_SP_FRAMESEARCH_FORWARD_OFF),
	/**
	 * Forward and backward framesearch each form an on/off pair with no plain toggle constant,
	 * unlike Track Forward further down.
	 */
	ACTION_SP_FRAMESEARCH_FORWARD_OFF(
			"sp_framesearchForward-off",
			"Framesearch Forward off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_FRAMESEARCH_FORWARD_ON,
			ControlOutput.OUT_SP_FRAMESEARCH_FORWARD_OFF),

	/**
	 * The backward framesearch ids end in _on and _off, e.g. sp_framesearchBackward_off, and are
	 * matched exactly like every other id.
	 */
	ACTION_SP_FRAMESEARCH_BackWARD_ON(
			"sp_framesearchBackward_on",
			"Framesearch Backward on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_FRAMESEARCH_BackWARD_ON,
			ControlOutput.OUT_SP_FRAMESEARCH_BackWARD_OFF),
	ACTION_SP_FRAMESEARCH_BackWARD_OFF(
			"sp_framesearchBackward_off",
			"Framesearch Backward off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_FRAMESEARCH_BackWARD_ON,
			ControlOutput.OUT_SP_FRAMESEARCH_BackWARD_OFF),

	/**
	 * Track Forward is a full triple again: a plain constant plus _ON/_OFF variants, all sharing
	 * OUT_SP_Track_FORWARD_ON and OUT_SP_Track_FORWARD_OFF.
	 */
	ACTION_SP_Track_FORWARD(
			"sp_TrackForward",
			"Track Forward",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_Track_FORWARD_ON,
			ControlOutput.OUT_SP_Track_FORWARD_OFF),
	ACTION_SP_Track_FORWARD_ON(
			"sp_TrackForward_on",
			"Track Forward on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_Track_FORWARD_ON,
			ControlOutput.OUT_SP_Track_FORWARD_OFF),
	ACTION_SP_Track_FORWARD_OFF(
			"sp_TrackForward_off",
			"Track Forward off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_Track_FORWARD_ON,
			ControlOutput.OUT_SP_Track_FORWARD_OFF),

	ACTION_SP_Track_BackWARD(
			"sp_TrackBackward",
			"Track Backward",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_Track_BackWARD_ON,
			ControlOutput.OUT_SP_Track_BackWARD_OFF),
	ACTION_SP_Track_BackWARD_ON(
			"sp_TrackBackward_on",
			"Track Backward on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_Track_BackWARD_ON,
			ControlOutput.OUT_SP_Track_BackWARD_OFF),
	ACTION_SP_Track_BackWARD_OFF(
			"sp_TrackBackward_off",
			"Track Backward off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_Track_BackWARD_ON,
			ControlOutput.OUT_SP_Track_BackWARD_OFF),

	/**
	 * Constants like this pass no ControlOutput values, so the constructor's varargs parameter
	 * receives an empty array rather than null.
	 */
	ACTION_SP_PITCH_FADER("sp_pitch_fader", "Pitchfader", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_PITCHVALUE("sp_pitch_value", "PitchValue", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * PitchValue Down and Up are triples with outputs, while PitchValue itself and the pitch fader
	 * above have none.
	 */
	ACTION_SP_PITCHVALUE_DOWN(
			"sp_pitch_down",
			"PitchValue Down",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHVALUE_DOWN_ON,
			ControlOutput.OUT_SP_PITCHVALUE_DOWN_OFF),
	ACTION_SP_PITCHVALUE_DOWN_ON(
			"sp_pitch_down_on",
			"PitchValue Down on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHVALUE_DOWN_ON,
			ControlOutput.OUT_SP_PITCHVALUE_DOWN_OFF),
	ACTION_SP_PITCHVALUE_DOWN_OFF(
			"sp_pitch_down_off",
			"PitchValue Down off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHVALUE_DOWN_ON,
			ControlOutput.OUT_SP_PITCHVALUE_DOWN_OFF),
	ACTION_SP_PITCHVALUE_UP(
			"sp_pitch_up",
			"PitchValue Up",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHVALUE_UP_ON,
			ControlOutput.OUT_SP_PITCHVALUE_UP_OFF),
	ACTION_SP_PITCHVALUE_UP_ON(
			"sp_pitch_up_on",
			"PitchValue Up on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHVALUE_UP_ON,
			ControlOutput.OUT_SP_PITCHVALUE_UP_OFF),
	ACTION_SP_PITCHVALUE_UP_OFF(
			"sp_pitch_up_off",
			"PitchValue Up off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHVALUE_UP_ON,
			ControlOutput.OUT_SP_PITCHVALUE_UP_OFF),
	/**
	 * Pitch reset is a single constant with no outputs; its id sp_pitch_reset is its only match
	 * key.
	 */
	ACTION_SP_PITCHRESET("sp_pitch_reset", "Pitch reset", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * PitchBend Up and Down each come as an on/off pair with their own outputs and no plain toggle
	 * constant.
	 */
	ACTION_SP_PITCHBEND_UP_ON(
			"sp_pitchBendUp_on",
			"PitchBend Up on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHBEND_UP_ON,
			ControlOutput.OUT_SP_PITCHBEND_UP_OFF),
	ACTION_SP_PITCHBEND_UP_OFF(
			"sp_pitchBendUp_off",
			"PitchBend Up off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHBEND_UP_ON,
			ControlOutput.OUT_SP_PITCHBEND_UP_OFF),
	/**
	 * The lookups use String.equals, which is case-sensitive, so the exact casing of
	 * sp_pitchBenddown_on decides whether an action matches.
	 */
	ACTION_SP_PITCHBEND_DOWN_ON(
			"sp_pitchBenddown_on",
			"PitchBend Down on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHBEND_DOWN_ON,
			ControlOutput.OUT_SP_PITCHBEND_DOWN_OFF),
	ACTION_SP_PITCHBEND_DOWN_OFF(
			"sp_pitchBenddown_off",
			"PitchBend Down off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_PITCHBEND_DOWN_ON,
			ControlOutput.OUT_SP_PITCHBEND_DOWN_OFF),
	/**
	 * Loop In and Loop Out are single constants that still pass an ON/OFF output pair.
	 */
	ACTION_SP_SET_LOOP_IN(
			"sp_loop_in",
			"Loop In",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SET_LOOP_IN_ON,
			ControlOutput.OUT_SP_SET_LOOP_IN_OFF),
	ACTION_SP_SET_LOOP_OUT(
			"sp_loop_out",
			"Loop Out",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SET_LOOP_OUT_ON,
			ControlOutput.OUT_SP_SET_LOOP_OUT_OFF),
	/**
	 * Loop Activate is a full triple; all three constants pass OUT_SP_SET_LOOP_ACTIVATE_ON and
	 * OUT_SP_SET_LOOP_ACTIVATE_OFF.
	 */
	ACTION_SP_SET_LOOP_ACTIVATE(
			"sp_loop_activate",
			"Loop Activate",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_ON,
			ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_OFF),
	ACTION_SP_SET_LOOP_ACTIVATE_ON(
			"sp_loop_activate_on",
			"Loop Activate on",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_ON,
			ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_OFF),
	ACTION_SP_SET_LOOP_ACTIVATE_OFF(
			"sp_loop_activate_off",
			"Loop Activate off",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_ON,
			ControlOutput.OUT_SP_SET_LOOP_ACTIVATE_OFF),
	ACTION_SP_SET_LOOP_RANGE_INCREASE("sp_loop_increase", "Loop increase", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SET_LOOP_RANGE_DECREASE("sp_loop_decrease", "Loop decrease", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * The load, save and delete loop-range constants are numbered 1 to 6. The number appears in
	 * both id and label, e.g. sp_load_loop_range_3 with the label "Load Loop-Range 3".
	 */
	ACTION_SP_LOAD_LOOP_RANGE_1("sp_load_loop_range_1", "Load Loop-Range 1", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_LOOP_RANGE_2("sp_load_loop_range_2", "Load Loop-Range 2", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_LOOP_RANGE_3("sp_load_loop_range_3", "Load Loop-Range 3", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_LOOP_RANGE_4("sp_load_loop_range_4", "Load Loop-Range 4", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_LOOP_RANGE_5("sp_load_loop_range_5", "Load Loop-Range 5", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_LOOP_RANGE_6("sp_load_loop_range_6", "Load Loop-Range 6", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * The save series reuses the same 1 to 6 numbering, and none of the loop-range constants pass
	 * outputs.
	 */
	ACTION_SP_SAVE_LOOP_RANGE_1("sp_save_loop_range_1", "Save Loop-Range 1", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_LOOP_RANGE_2("sp_save_loop_range_2", "Save Loop-Range 2", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_LOOP_RANGE_3("sp_save_loop_range_3", "Save Loop-Range 3", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_LOOP_RANGE_4("sp_save_loop_range_4", "Save Loop-Range 4", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_LOOP_RANGE_5("sp_save_loop_range_5", "Save Loop-Range 5", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_LOOP_RANGE_6("sp_save_loop_range_6", "Save Loop-Range 6", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * The delete series completes eighteen loop-range constants: six numbers times load, save and
	 * delete.
	 */
	ACTION_SP_DELETE_LOOP_RANGE_1("sp_delete_loop_range_1", "Delete Loop-Range 1", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_LOOP_RANGE_2("sp_delete_loop_range_2", "Delete Loop-Range 2", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_LOOP_RANGE_3("sp_delete_loop_range_3", "Delete Loop-Range 3", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_LOOP_RANGE_4("sp_delete_loop_range_4", "Delete Loop-Range 4", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_LOOP_RANGE_5("sp_delete_loop_range_5", "Delete Loop-Range 5", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_LOOP_RANGE_6("sp_delete_loop_range_6", "Delete Loop-Range 6", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * Sync Bpm is a single constant without outputs, matched only by sp_sync_bpm.
	 */
	ACTION_SP_SYNC_BPM("sp_sync_bpm", "Sync Bpm", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * The jogwheel pitch-bend and scratching constants each come in plain, forward and backward
	 * forms, all without outputs.
	 */
	ACTION_SP_JOGWHEEL_PITCHBEND("sp_jogwheel_pb", "Jogwheel Pitch Bend", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_PITCHBEND_FORWARD("sp_jogwheel_pb_forward", "Jogwheel Pitch Bend Forward", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_PITCHBEND_BACKWARD("sp_jogwheel_pb_backward", "Jogwheel Pitch Bend Backward",
			TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_SCRATCHING("sp_jogwheel_scratching", "Jogwheel Scratching", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_SCRATCHING_FORWARD("sp_jogwheel_scratching_forward", "Jogwheel Scratching Forward",
			TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_SCRATCHING_BACKWARD("sp_jogwheel_scratching_backward", "Jogwheel Scratching Backward",
			TargetType.TARGET_SOUNDPLAYER),

	ACTION_SP_JOGWHEEL_FORWARD("sp_jogwheel_forward", "Jogwheel Forward", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_BACKWARD("sp_jogwheel_backward", "Jogwheel Backward", TargetType.TARGET_SOUNDPLAYER),

	/**
	 * Jogwheel touch is an on/off pair with no plain toggle and no outputs, unlike the button
	 * pairs above that pass ControlOutput values.
	 */
	ACTION_SP_JOGWHEEL_TOUCH_ON("sp_jogwheel_touch_on", "Jogwheel Touch on", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_TOUCH_OFF("sp_jogwheel_touch_off", "Jogwheel Touch off", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * This id separates sp with a dot, like the mixer.* ids below. The whole string
	 * sp.switch_pitch_time, dot included, is what a SimpleAction must carry to match.
	 */
	ACTION_SP_SWITCH_PITCH_TIME(
			"sp.switch_pitch_time",
			"Switch Pitch-Time-Stretching",
			TargetType.TARGET_SOUNDPLAYER,
			ControlOutput.OUT_SP_SWITCH_PITCH_TIME_ON,
			ControlOutput.OUT_SP_SWITCH_PITCH_TIME_OFF),
	/**
	 * The cuepoint constants follow the loop-range layout: load, save and delete, each numbered 1
	 * to 6, with the number in both id and label.
	 */
	ACTION_SP_LOAD_CUEPOINT_1("sp_load_cuepoint_1", "Load Cuepoint 1", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_2("sp_load_cuepoint_2", "Load Cuepoint 2", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_3("sp_load_cuepoint_3", "Load Cuepoint 3", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_4("sp_load_cuepoint_4", "Load Cuepoint 4", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_5("sp_load_cuepoint_5", "Load Cuepoint 5", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_LOAD_CUEPOINT_6("sp_load_cuepoint_6", "Load Cuepoint 6", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_CUEPOINT_1("sp_save_cuepoint_1", "Save Cuepoint 1", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_CUEPOINT_2("sp_save_cuepoint_2", "Save Cuepoint 2", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_CUEPOINT_3("sp_save_cuepoint_3", "Save Cuepoint 3", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_CUEPOINT_4("sp_save_cuepoint_4", "Save Cuepoint 4", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_CUEPOINT_5("sp_save_cuepoint_5", "Save Cuepoint 5", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_SAVE_CUEPOINT_6("sp_save_cuepoint_6", "Save Cuepoint 6", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_CUEPOINT_1("sp_delete_cuepoint_1", "Delete Cuepoint 1", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_CUEPOINT_2("sp_delete_cuepoint_2", "Delete Cuepoint 2", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_CUEPOINT_3("sp_delete_cuepoint_3", "Delete Cuepoint 3", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_CUEPOINT_4("sp_delete_cuepoint_4", "Delete Cuepoint 4", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_CUEPOINT_5("sp_delete_cuepoint_5", "Delete Cuepoint 5", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_DELETE_CUEPOINT_6("sp_delete_cuepoint_6", "Delete Cuepoint 6", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_TAPPER_SOUNDPLAYER("sp_tapper", "Tapper Soundplayer", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * The next and previous pitch-range constants sit beside the fixed ones, and none of them pass
	 * outputs.
	 */
	ACTION_SP_PITCHRANGE_NEXT("sp_pitch_range_next", "Pitch Range Next", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_PITCHRANGE_PREVIOUS("sp_pitch_range_previous", "Pitch Range Previous", TargetType.TARGET_SOUNDPLAYER),
	/**
	 * The number in each fixed pitch-range constant appears in both id and label, e.g.
	 * sp_pitch_range_16 with "Pitch Range 16".
	 */
	ACTION_SP_PITCHRANGE_8("sp_pitch_range_8", "Pitch Range 8", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_PITCHRANGE_16("sp_pitch_range_16", "Pitch Range 16", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_PITCHRANGE_32("sp_pitch_range_32", "Pitch Range 32", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_PITCHRANGE_64("sp_pitch_range_64", "Pitch Range 64", TargetType.TARGET_SOUNDPLAYER),
	ACTION_SP_PITCHRANGE_100("sp_pitch_range_100", "Pitch Range 100", TargetType.TARGET_SOUNDPLAYER),

	/**
	 * Mixer constants start here. Each EQ band has an absolute constant and relative forward and
	 * backward constants, none with outputs.
	 */
	ACTION_EQ_HIGH_PLAYER_ABSOLUTE("eq_high_player_absolute", "EQ High Player abs.", TargetType.TARGET_MIXER),
	ACTION_EQ_HIGH_PLAYER_RELATIVE_FORWARD("eq_high_player_relative_forward", "EQ High Player rel. Forward", TargetType.TARGET_MIXER),
	ACTION_EQ_HIGH_PLAYER_RELATIVE_BACKWARD("eq_high_player_relative_backward", "EQ High Player rel. Backward",
			TargetType.TARGET_MIXER),
	ACTION_EQ_MID_PLAYER_ABSOLUTE("eq_mid_player_absolute", "EQ Mid Player abs.", TargetType.TARGET_MIXER),
	ACTION_EQ_MID_PLAYER_RELATIVE_FORWARD("eq_mid_player_relative_forward", "EQ Mid Player rel. Forward", TargetType.TARGET_MIXER),
	ACTION_EQ_MID_PLAYER_RELATIVE_BACKWARD("eq_mid_player_relative_backward", "EQ Mid Player rel. Backward", TargetType.TARGET_MIXER),
	ACTION_EQ_LOW_PLAYER_ABSOLUTE("eq_low_player_absolute", "EQ Low Player abs.", TargetType.TARGET_MIXER),
	ACTION_EQ_LOW_PLAYER_RELATIVE_FORWARD("eq_low_player_relative_forward", "EQ Low Player rel. Forward", TargetType.TARGET_MIXER),
	ACTION_EQ_LOW_PLAYER_RELATIVE_BACKWARD("eq_low_player_relative_backward", "EQ Low Player rel. Backward", TargetType.TARGET_MIXER),

	/**
	 * EQ kill is a triple per band. The high, mid and low triples each pass their own
	 * OUT_MIXER_EQ_..._KILL_ON/OFF pair.
	 */
	ACTION_EQ_HIGH_PLAYER_KILL(
			"eq_high_player_kill",
			"EQ High Player Kill",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_ON,
			ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_OFF),
	ACTION_EQ_HIGH_PLAYER_KILL_ON(
			"eq_high_player_kill_on",
			"EQ High Player Kill on",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_ON,
			ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_OFF),
	ACTION_EQ_HIGH_PLAYER_KILL_OFF(
			"eq_high_player_kill_off",
			"EQ High Player Kill off",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_ON,
			ControlOutput.OUT_MIXER_EQ_HIGH_PLAYER_KILL_OFF),

	ACTION_EQ_MID_PLAYER_KILL(
			"eq_mid_player_kill",
			"EQ Mid Player Kill",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_ON,
			ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_OFF),
	ACTION_EQ_MID_PLAYER_KILL_ON(
			"eq_mid_player_kill_on",
			"EQ Mid Player Kill on",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_ON,
			ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_OFF),
	ACTION_EQ_MID_PLAYER_KILL_OFF(
			"eq_mid_player_kill_off",
			"EQ Mid Player Kill off",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_ON,
			ControlOutput.OUT_MIXER_EQ_MID_PLAYER_KILL_OFF),

	ACTION_EQ_LOW_PLAYER_KILL(
			"eq_low_player_kill",
			"EQ Low Player Kill",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_ON,
			ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_OFF),
	ACTION_EQ_LOW_PLAYER_KILL_ON(
			"eq_low_player_kill_on",
			"EQ Low Player Kill on",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_ON,
			ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_OFF),
	ACTION_EQ_LOW_PLAYER_KILL_OFF(
			"eq_low_player_kill_off",
			"EQ Low Player Kill off",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_ON,
			ControlOutput.OUT_MIXER_EQ_LOW_PLAYER_KILL_OFF),

	/**
	 * Flanger, cutoff and resonance repeat the absolute, relative-forward and relative-backward
	 * layout of the EQ bands.
	 */
	ACTION_FX_FLANGER_PLAYER_ABSOLUTE("fx_flanger_player_absolute", "FX Flanger Player abs.", TargetType.TARGET_MIXER),
	ACTION_FX_FLANGER_PLAYER_RELATIVE_FORWARD("fx_flanger_player_relative_forward", "FX Flanger Player rel. Forward", TargetType.TARGET_MIXER),
	ACTION_FX_FLANGER_PLAYER_RELATIVE_BACKWARD(
			"fx_flanger_player_relative_backward",
			"FX Flanger Player rel. Backward",
			TargetType.TARGET_MIXER),

	ACTION_FX_CUTOFF_PLAYER_ABSOLUTE("fx_cutoff_player_absolute", "FX CutOff Player abs.", TargetType.TARGET_MIXER),
	ACTION_FX_CUTOFF_PLAYER_RELATIVE_FORWARD("fx_cutoff_player_relative_forward", "FX CutOff Player rel. Forward", TargetType.TARGET_MIXER),
	ACTION_FX_CUTOFF_PLAYER_RELATIVE_BACKWARD("fx_cutoff_player_relative_backward", "FX CutOff Player rel. Backward", TargetType.TARGET_MIXER),
	ACTION_FX_RESONANCE_PLAYER_ABSOLUTE("fx_resonance_player_absolute", "FX Resonance Player abs.", TargetType.TARGET_MIXER),
	ACTION_FX_RESONANCE_PLAYER_RELATIVE_FORWARD(
			"fx_resonance_player_relative_forward",
			"FX Resonance Player rel. forward",
			TargetType.TARGET_MIXER),
	ACTION_FX_RESONANCE_PLAYER_RELATIVE_BACKWARD(
			"fx_resonance_player_relative_backward",
			"FX Resonance Player rel. backward",
			TargetType.TARGET_MIXER),

	/**
	 * The flanger on/off triple uses ids ending in _kill while its labels say OnOff. Lookup goes
	 * by the id, and localization goes by the label.
	 */
	ACTION_FX_FLANGER_PLAYER_ONOFF(
			"fx_flanger_player_kill",
			"FX Flanger Player OnOff",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_ON,
			ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_OFF),

	ACTION_FX_FLANGER_PLAYER_ONOFF_ON(
			"fx_flanger_player_kill_on",
			"FX Flanger Player OnOff on",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_ON,
			ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_OFF),
	ACTION_FX_FLANGER_PLAYER_ONOFF_OFF(
			"fx_flanger_player_kill_off",
			"FX Flanger Player OnOff off",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_ON,
			ControlOutput.OUT_MIXER_FX_FLANGER_PLAYER_ONOFF_OFF),

	ACTION_FX_CUTOFF_PLAYER_ONOFF(
			"fx_cutoff_player_onff",
			"FX CutOff Player OnOff",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON,
			ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_OFF),

	ACTION_FX_CUTOFF_PLAYER_ONOFF_ON(
			"fx_cutoff_player_onff_on",
			"FX CutOff Player OnOff on",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON,
			ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_OFF),
	ACTION_FX_CUTOFF_PLAYER_ONOFF_OFF(
			"fx_cutoff_player_onff_off",
			"FX CutOff Player OnOff off",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_ON,
			ControlOutput.OUT_MIXER_FX_CUTOFF_PLAYER_ONOFF_OFF),

	/**
	 * The resonance on/off triple is matched by the fx_resonance_player_onoff stem, alone or
	 * followed by _on or _off.
	 */
	ACTION_FX_RESONANCE_PLAYER_ONOFF(
			"fx_resonance_player_onoff",
			"FX Resonance Player OnOff",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_ON,
			ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_OFF),

	ACTION_FX_RESONANCE_PLAYER_ONOFF_ON(
			"fx_resonance_player_onoff_on",
			"FX Resonance Player OnOff on",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_ON,
			ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_OFF),
	ACTION_FX_RESONANCE_PLAYER_ONOFF_OFF(
			"fx_resonance_player_onoff_off",
			"FX Resonance Player OnOff off",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_ON,
			ControlOutput.OUT_MIXER_FX_RESONANCE_PLAYER_ONOFF_OFF),

	/**
	 * Pan, monitor and gain follow the absolute plus relative forward/backward pattern with no
	 * outputs.
	 */
	ACTION_PAN_PLAYER_ABSOLUTE("pan_player_absolute", "Pan Player abs.", TargetType.TARGET_MIXER),
	ACTION_PAN_PLAYER_RELATIVE_FORWARD("pan_player_relative_forward", "Pan Player rel. Forward", TargetType.TARGET_MIXER),
	ACTION_PAN_PLAYER_RELATIVE_BACKWARD("pan_player_relative_backward", "Pan Player rel. Backward", TargetType.TARGET_MIXER),
	ACTION_MONITOR_PLAYER_ABSOLUTE("monitor_player_absolute", "Monitor Player abs.", TargetType.TARGET_MIXER),
	ACTION_MONITOR_PLAYER_RELATIVE_FORWARD("monitor_player_relative_forward", "Monitor Player rel. Forward", TargetType.TARGET_MIXER),
	ACTION_MONITOR_PLAYER_RELATIVE_BACKWARD("monitor_player_realtive_backward", "Monitor Player rel. Backward", TargetType.TARGET_MIXER),
	ACTION_GAIN_PLAYER_ABSOLUTE("gain_player_absolute", "Gain Player abs.", TargetType.TARGET_MIXER),
	ACTION_GAIN_PLAYER_RELATIVE_FORWARD("gain_player_relative_forward", "Gain Player rel. Forward", TargetType.TARGET_MIXER),
	ACTION_GAIN_PLAYER_RELATIVE_BACKWARD("gain_player_relative_backward", "Gain Player rel. Backward", TargetType.TARGET_MIXER),
	/**
	 * The monitor and mute buttons are triples. Their _ON/_OFF labels read like "Monitor Button On
	 * Player" instead of ending in on/off, and their text keys follow that wording.
	 */
	ACTION_MONITORBUTTON_PLAYER(
			"monitorbutton_player",
			"Monitor Button Player",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_ON,
			ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_OFF),
	ACTION_MONITORBUTTON_PLAYER_ON(
			"monitorbutton_player_on",
			"Monitor Button On Player",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_ON,
			ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_OFF),
	ACTION_MONITORBUTTON_PLAYER_OFF(
			"monitorbutton_player_off",
			"Monitor Button Off Player",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_ON,
			ControlOutput.OUT_MIXER_MONITORBUTTON_PLAYER_OFF),
	ACTION_MUTEBUTTON_PLAYER(
			"mutebutton_player",
			"Mute Button Player",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_ON,
			ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_OFF),
	ACTION_MUTEBUTTON_PLAYER_ON(
			"mutebutton_player_on",
			"Mute Button On Player",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_ON,
			ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_OFF),
	ACTION_MUTEBUTTON_PLAYER_OFF(
			"mutebutton_player_off",
			"Mute Button Off Player",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_ON,
			ControlOutput.OUT_MIXER_MUTEBUTTON_PLAYER_OFF),
	/**
	 * Mixer volume and the crossfader are single constants without outputs.
	 */
	ACTION_MIXER_VOLUME("mixer_volume", "Mixer Volume", TargetType.TARGET_MIXER),
	/**
	 * Some mixer ids use a dot separator, as in mixer.crossfader; the dot is part of the id
	 * compared by the lookups.
	 */
	ACTION_MIXER_CROSSFADER("mixer.crossfader", "crossfader", TargetType.TARGET_MIXER),
	/**
	 * The crossfader move constants are single constants that each pass their own ON/OFF output
	 * pair.
	 */
	ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT(
			"mixer.crossfader_left",
			"move crossfader to left",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_ON,
			ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_LEFT_OFF),
	ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER(
			"mixer.crossfader_center",
			"move crossfader to center",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_ON,
			ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_CENTER_OFF),
	ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT(
			"mixer.crossfader_right",
			"move crossfader to right",
			TargetType.TARGET_MIXER,
			ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_ON,
			ControlOutput.OUT_MIXER_MOVE_CROSSFADER_TO_RIGHT_OFF),

	/**
	 * The prefade-mix slider and the fading-mode switch pass no outputs.
	 */
	ACTION_MIXER_PLF_MIX_SLIDER("mixer_prefademix_slider", "Mixer Prefade-Mix-Slider", TargetType.TARGET_MIXER),
	ACTION_MIXER_SWITCH_FADINGMODES("mixer.switch_fm", "Switch Fading Modes", TargetType.TARGET_MIXER),
	ACTION_MIXER_TALK_OVER("mixer.talk_over", "talk over ", TargetType.TARGET_MIXER),
	/**
	 * Talk over on and off pass no outputs, unlike the other mixer on/off triples.
	 */
	ACTION_MIXER_TALK_OVER_ON("mixer.talk_over_on", "talk over on", TargetType.TARGET_MIXER),
	ACTION_MIXER_TALK_OVER_OFF("mixer.talk_over_off", "talk over off", TargetType.TARGET_MIXER),

	ACTION_SAMPLEPLAYER_SLOT1(
			"sampleplayer_slot1",
			"sampleplayer_slot1",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT1_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT1_OFF),
	ACTION_SAMPLEPLAYER_SLOT1_ON(
			"sampleplayer_slot1_on",
			"sampleplayer_slot1_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT1_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT1_OFF),
	ACTION_SAMPLEPLAYER_SLOT1_OFF(
			"sampleplayer_slot1_off",
			"sampleplayer_slot1_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT1_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT1_OFF),
	ACTION_SAMPLEPLAYER_SLOT2(
			"sampleplayer_slot2",
			"sampleplayer_slot2",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT2_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT2_OFF),
	ACTION_SAMPLEPLAYER_SLOT2_ON(
			"sampleplayer_slot2_on",
			"sampleplayer_slot2_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT2_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT2_OFF),
	ACTION_SAMPLEPLAYER_SLOT2_OFF(
			"sampleplayer_slot2_off",
			"sampleplayer_slot2_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT2_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT2_OFF),
	ACTION_SAMPLEPLAYER_SLOT3(
			"sampleplayer_slot3",
			"sampleplayer_slot3",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT3_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT3_OFF),
	ACTION_SAMPLEPLAYER_SLOT3_ON(
			"sampleplayer_slot3_on",
			"sampleplayer_slot3_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT3_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT3_OFF),
	ACTION_SAMPLEPLAYER_SLOT3_OFF(
			"sampleplayer_slot3_off",
			"sampleplayer_slot3_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT3_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT3_OFF),
	ACTION_SAMPLEPLAYER_SLOT4(
			"sampleplayer_slot4",
			"sampleplayer_slot4",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT4_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT4_OFF),
	ACTION_SAMPLEPLAYER_SLOT4_ON(
			"sampleplayer_slot4_on",
			"sampleplayer_slot4_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT4_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT4_OFF),
	ACTION_SAMPLEPLAYER_SLOT4_OFF(
			"sampleplayer_slot4_off",
			"sampleplayer_slot4_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT4_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT4_OFF),
	ACTION_SAMPLEPLAYER_SLOT5(
			"sampleplayer_slot5",
			"sampleplayer_slot5",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT5_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT5_OFF),
	ACTION_SAMPLEPLAYER_SLOT5_ON(
			"sampleplayer_slot5_on",
			"sampleplayer_slot5_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT5_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT5_OFF),
	ACTION_SAMPLEPLAYER_SLOT5_OFF(
			"sampleplayer_slot5_off",
			"sampleplayer_slot5_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT5_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT5_OFF),
	ACTION_SAMPLEPLAYER_SLOT6(
			"sampleplayer_slot6",
			"sampleplayer_slot6",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT6_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT6_OFF),
	ACTION_SAMPLEPLAYER_SLOT6_ON(
			"sampleplayer_slot6_on",
			"sampleplayer_slot6_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT6_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT6_OFF),
	ACTION_SAMPLEPLAYER_SLOT6_OFF(
			"sampleplayer_slot6_off",
			"sampleplayer_slot6_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT6_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT6_OFF),
	ACTION_SAMPLEPLAYER_SLOT7(
			"sampleplayer_slot7",
			"sampleplayer_slot7",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT7_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT7_OFF),
	ACTION_SAMPLEPLAYER_SLOT7_ON(
			"sampleplayer_slot7_on",
			"sampleplayer_slot7_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT7_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT7_OFF),
	ACTION_SAMPLEPLAYER_SLOT7_OFF(
			"sampleplayer_slot7_off",
			"sampleplayer_slot7_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT7_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT7_OFF),
	ACTION_SAMPLEPLAYER_SLOT8(
			"sampleplayer_slot8",
			"sampleplayer_slot8",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT8_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT8_OFF),
	ACTION_SAMPLEPLAYER_SLOT8_ON(
			"sampleplayer_slot8_on",
			"sampleplayer_slot8_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT8_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT8_OFF),
	ACTION_SAMPLEPLAYER_SLOT8_OFF(
			"sampleplayer_slot8_off",
			"sampleplayer_slot8_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT8_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT8_OFF),
	ACTION_SAMPLEPLAYER_SLOT9(
			"sampleplayer_slot9",
			"sampleplayer_slot9",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT9_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT9_OFF),
	ACTION_SAMPLEPLAYER_SLOT9_ON(
			"sampleplayer_slot9_on",
			"sampleplayer_slot9_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT9_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT9_OFF),
	ACTION_SAMPLEPLAYER_SLOT9_OFF(
			"sampleplayer_slot9_off",
			"sampleplayer_slot9_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT9_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT9_OFF),
	/**
	 * From slot 10 on, the number has two digits. Ids are compared as whole strings, so an action
	 * with id sampleplayer_slot1 never matches sampleplayer_slot10.
	 */
	ACTION_SAMPLEPLAYER_SLOT10(
			"sampleplayer_slot10",
			"sampleplayer_slot10",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT10_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT10_OFF),
	ACTION_SAMPLEPLAYER_SLOT10_ON(
			"sampleplayer_slot10_on",
			"sampleplayer_slot10_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT10_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT10_OFF),
	ACTION_SAMPLEPLAYER_SLOT10_OFF(
			"sampleplayer_slot10_off",
			"sampleplayer_slot10_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT10_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT10_OFF),
	ACTION_SAMPLEPLAYER_SLOT11(
			"sampleplayer_slot11",
			"sampleplayer_slot11",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT11_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT11_OFF),
	ACTION_SAMPLEPLAYER_SLOT11_ON(
			"sampleplayer_slot11_on",
			"sampleplayer_slot11_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT11_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT11_OFF),
	ACTION_SAMPLEPLAYER_SLOT11_OFF(
			"sampleplayer_slot11_off",
			"sampleplayer_slot11_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT11_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT11_OFF),
	ACTION_SAMPLEPLAYER_SLOT12(
			"sampleplayer_slot12",
			"sampleplayer_slot12",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT12_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT12_OFF),
	ACTION_SAMPLEPLAYER_SLOT12_ON(
			"sampleplayer_slot12_on",
			"sampleplayer_slot12_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT12_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT12_OFF),
	ACTION_SAMPLEPLAYER_SLOT12_OFF(
			"sampleplayer_slot12_off",
			"sampleplayer_slot12_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT12_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT12_OFF),
	ACTION_SAMPLEPLAYER_SLOT13(
			"sampleplayer_slot13",
			"sampleplayer_slot13",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT13_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT13_OFF),
	ACTION_SAMPLEPLAYER_SLOT13_ON(
			"sampleplayer_slot13_on",
			"sampleplayer_slot13_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT13_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT13_OFF),
	ACTION_SAMPLEPLAYER_SLOT13_OFF(
			"sampleplayer_slot13_off",
			"sampleplayer_slot13_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT13_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT13_OFF),
	ACTION_SAMPLEPLAYER_SLOT14(
			"sampleplayer_slot14",
			"sampleplayer_slot14",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT14_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT14_OFF),
	ACTION_SAMPLEPLAYER_SLOT14_ON(
			"sampleplayer_slot14_on",
			"sampleplayer_slot14_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT14_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT14_OFF),
	ACTION_SAMPLEPLAYER_SLOT14_OFF(
			"sampleplayer_slot14_off",
			"sampleplayer_slot14_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT14_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT14_OFF),
	ACTION_SAMPLEPLAYER_SLOT15(
			"sampleplayer_slot15",
			"sampleplayer_slot15",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT15_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT15_OFF),
	ACTION_SAMPLEPLAYER_SLOT15_ON(
			"sampleplayer_slot15_on",
			"sampleplayer_slot15_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT15_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT15_OFF),
	ACTION_SAMPLEPLAYER_SLOT15_OFF(
			"sampleplayer_slot15_off",
			"sampleplayer_slot15_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT15_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT15_OFF),
	ACTION_SAMPLEPLAYER_SLOT16(
			"sampleplayer_slot16",
			"sampleplayer_slot16",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT16_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT16_OFF),
	ACTION_SAMPLEPLAYER_SLOT16_ON(
			"sampleplayer_slot16_on",
			"sampleplayer_slot16_on",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT16_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT16_OFF),
	ACTION_SAMPLEPLAYER_SLOT16_OFF(
			"sampleplayer_slot16_off",
			"sampleplayer_slot16_off",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT16_ON,
			ControlOutput.OUT_SAMPLEPLAYER_SLOT16_OFF),
	/**
	 * Sampler volume also uses its id as its label, while the preview button has a separate label.
	 */
	ACTION_SAMPLEPLAYER_VOLUME("sampleplayer_volume", "sampleplayer_volume", TargetType.TARGET_WIDGET),
	ACTION_SAMPLEPLAYER_PREVIEWBUTTON("sampleplayer_previewbutton", "Sampleplayer Previewbutton", TargetType.TARGET_WIDGET),
	/**
	 * Spin forward and backward come as plain, on and off constants, none of which pass outputs.
	 */
	ACTION_SPECIALFX_SPIN_FORWARD("special_fx_spin_forward", "Special FX Forwardspin", TargetType.TARGET_WIDGET),
	ACTION_SPECIALFX_SPIN_FORWARD_ON("special_fx_spin_forward_on", "Special FX Forwardspin on", TargetType.TARGET_WIDGET),
	ACTION_SPECIALFX_SPIN_FORWARD_OFF("special_fx_spin_forward_off", "Special FX Forwardspin off", TargetType.TARGET_WIDGET),

	ACTION_SPECIALFX_SPIN_BACKWARD("special_fx_spin_backward", "Special FX Backwardspin", TargetType.TARGET_WIDGET),
	ACTION_SPECIALFX_SPIN_BACKWARD_ON("special_fx_spin_backward_on", "Special FX Backwardspin on", TargetType.TARGET_WIDGET),
	ACTION_SPECIALFX_SPIN_BACKWARD_OFF("special_fx_spin_backward_off", "Special FX Backwardspin off", TargetType.TARGET_WIDGET),

	/**
	 * Brake is a single constant, reverse has only on and off constants, and beat grid is a single
	 * constant; none pass outputs.
	 */
	ACTION_SPECIALFX_BRAKE("special_fx_brake", "Special FX Brake", TargetType.TARGET_WIDGET),

	ACTION_SPECIALFX_REVERSE_ON("special_fx_reverse_on", "Special FX Reverse On", TargetType.TARGET_WIDGET),
	ACTION_SPECIALFX_REVERSE_OFF("special_fx_reverse_off", "Special FX Reverse Off", TargetType.TARGET_WIDGET),
	ACTION_SPECIALFX_BEATGRID("special_fx_beat_grid", "Special FX Beat Grid", TargetType.TARGET_WIDGET),

	/**
	 * AutoDJ and Fade to Next are single widget constants that each pass an ON/OFF output pair.
	 */
	ACTION_AUTODJ("fadingwidget_autodj", "AutoDJ", TargetType.TARGET_WIDGET, ControlOutput.OUT_AUTODJ_ON, ControlOutput.OUT_AUTODJ_OFF),
	ACTION_FADE_TO_NEXT(
			"fadingwidget_fade_to_next",
			"Fade to Next Track",
			TargetType.TARGET_WIDGET,
			ControlOutput.OUT_FADE_TO_NEXT_ON,
			ControlOutput.OUT_FADE_TO_NEXT_OFF),

	/**
	 * Among the master constants, gain and volume have no outputs, while mute is a full triple
	 * with OUT_MASTER_MUTE_ON/OFF.
	 */
	ACTION_MASTER_GAIN("master_gain", "Master Gain", TargetType.TARGET_MASTER),
	ACTION_MASTER_VOLUME("master_volume", "Master Volume", TargetType.TARGET_MASTER),
	ACTION_MASTER_MUTE(
			"master_mute",
			"Master Mute",
			TargetType.TARGET_MASTER,
			ControlOutput.OUT_MASTER_MUTE_ON,
			ControlOutput.OUT_MASTER_MUTE_OFF),
	ACTION_MASTER_MUTE_ON(
			"master_mute_on",
			"Master Mute on",
			TargetType.TARGET_MASTER,
			ControlOutput.OUT_MASTER_MUTE_ON,
			ControlOutput.OUT_MASTER_MUTE_OFF),
	ACTION_MASTER_MUTE_OFF(
			"master_mute_off",
			"Master Mute off",
			TargetType.TARGET_MASTER,
			ControlOutput.OUT_MASTER_MUTE_ON,
			ControlOutput.OUT_MASTER_MUTE_OFF),
	/**
	 * Equalizer, AGC and recording on/off are single constants with output pairs, and each stands
	 * next to a volume constant without outputs where one exists.
	 */
	ACTION_MASTER_EQ_ON_OFF(
			"master_eq_on_off",
			"Master Equalizer OnOff",
			TargetType.TARGET_MASTER,
			ControlOutput.OUT_MASTER_EQ_ON_OFF_ON,
			ControlOutput.OUT_MASTER_EQ_ON_OFF_OFF),
	ACTION_MASTER_AGC_VOLUME("master_agc_volume", "Master AGC Volume", TargetType.TARGET_MASTER),
	ACTION_MASTER_AGC_ON_OFF(
			"master_agc_on_off",
			"Master AGC OnOff",
			TargetType.TARGET_MASTER,
			ControlOutput.OUT_MASTER_AGC_ON_OFF_ON,
			ControlOutput.OUT_MASTER_AGC_ON_OFF_OFF),
	ACTION_MASTER_RECORDING_VOLUME("master_recording_volume", "Master Recording Volume", TargetType.TARGET_MASTER),
	ACTION_MASTER_RECORDING_ON_OFF(
			"master_recording_on_off",
			"Master Recording OnOff",
			TargetType.TARGET_MASTER,
			ControlOutput.OUT_MASTER_RECORDING_ON_OFF_ON,
			ControlOutput.OUT_MASTER_RECORDING_ON_OFF_OFF),

	/**
	 * The tables constants start with row-selection triples, which pass no outputs.
	 */
	ACTION_TABLES_SELECT_NEXT_ROW("tables_select_next_row", "Select next row", TargetType.TARGET_TABLES),
	ACTION_TABLES_SELECT_NEXT_ROW_ON("tables_select_next_row_on", "Select next row on", TargetType.TARGET_TABLES),
	ACTION_TABLES_SELECT_NEXT_ROW_OFF("tables_select_next_row_off", "Select next row off", TargetType.TARGET_TABLES),
	ACTION_TABLES_SELECT_PREVIOUS_ROW("tables_select_previous_row", "Select previous row", TargetType.TARGET_TABLES),
	ACTION_TABLES_SELECT_PREVIOUS_ROW_ON("tables_select_previous_row_on", "Select previous row on", TargetType.TARGET_TABLES),
	ACTION_TABLES_SELECT_PREVIOUS_ROW_OFF("tables_select_previous_row_off", "Select previous row off", TargetType.TARGET_TABLES),

	/**
	 * Add-or-load selected file has only on and off constants. These ids, like the next two, carry
	 * no tables_ prefix.
	 */
	ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_ON(
			"add_or_load_selected_file_on",
			"Add or Load seleced File on",
			TargetType.TARGET_TABLES),
	ACTION_TABLES_ADD_OR_LOAD_SELECTED_FILE_OFF(
			"add_or_load_selected_file_off",
			"Add or Load seleced File off",
			TargetType.TARGET_TABLES),
	/**
	 * Load to player and add to playlist are single actions without outputs.
	 */
	ACTION_TABLES_LOAD_SELECTED_FILE_TO_PLAYER("load_selected_file_to_player", "Load seleced File to Player", TargetType.TARGET_TABLES),
	ACTION_TABLES_ADD_SELECTED_FILE_TO_PLAYLIST(
			"add_selected_file_to_playlist",
			"Add seleced File to Playlist",
			TargetType.TARGET_TABLES),
	ACTION_TABLES_MOVE_FILE_UP("tables_move_file_up", "Move File Up", TargetType.TARGET_TABLES),
	ACTION_TABLES_MOVE_FILE_DOWN("tables_move_file_down", "Move File Down", TargetType.TARGET_TABLES),
	/**
	 * The constant name says SINGLE_CONTINIOUS, while the id and label speak of single tracks. The
	 * lookups use only the id tables_switch_single_tracks.
	 */
	ACTION_TABLES_SWITCH_SINGLE_CONTINIOUS(
			"tables_switch_single_tracks",
			"Switch Single Tracks",
			TargetType.TARGET_TABLES,
			ControlOutput.OUT_TABLES_SWITCH_SINGLE_TRACKS_ON,
			ControlOutput.OUT_TABLES_SWITCH_SINGLE_TRACKS_OFF),
	ACTION_TABLES_SWITCH_PARTY_DJ_MODE(
			"tables_switch_party_dj_mode",
			"Switch Party/DJ - Mode",
			TargetType.TARGET_TABLES,
			ControlOutput.OUT_TABLES_SWITCH_PARTY_DJ_MODE_ON,
			ControlOutput.OUT_TABLES_SWITCH_PARTY_DJ_MODE_OFF),
	/**
	 * Removing the selected file from the playlist table is a single action without outputs.
	 */
	ACTION_TABLES_REMOVE_SELECTED_FILE_FROM_PLAYLISTTABLE(
			"remove_selected_file_from_playlisttable",
			"Remove seleced File from Playlsittable",
			TargetType.TARGET_TABLES),

	/**
	 * The preview-player constants are grouped under TARGET_TABLES. Start/stop is single, while
	 * search has plain, on and off forms.
	 */
	ACTION_PREVIEWPLAYER_START_STOP("previewplayer_start_stop", "PP Start Stop", TargetType.TARGET_TABLES),
	ACTION_PREVIEWPLAYER_SEARCHFORWARD("previewplayer_searchforward", "PP Search Forward", TargetType.TARGET_TABLES),
	ACTION_PREVIEWPLAYER_SEARCHFORWARD_ON("previewplayer_searchforward_on", "PP Search Forward On", TargetType.TARGET_TABLES),
	ACTION_PREVIEWPLAYER_SEARCHFORWARD_OFF("previewplayer_searchforward_off", "PP Search Forward Off", TargetType.TARGET_TABLES),

	ACTION_PREVIEWPLAYER_SEARCHBACKWARD("previewplayer_searchbackward", "PP Search Backward", TargetType.TARGET_TABLES),
	ACTION_PREVIEWPLAYER_SEARCHBACKWARD_ON("previewplayer_searchbackward_on", "PP Search Backward On", TargetType.TARGET_TABLES),
	ACTION_PREVIEWPLAYER_SEARCHBACKWARD_OFF("previewplayer_searchbackward_off", "PP Search Backward Off", TargetType.TARGET_TABLES),

	/**
	 * Track forward and backward, absolute volume and tapper are single constants; the tapper id
	 * is the short pp_tapper.
	 */
	ACTION_PREVIEWPLAYER_TRACKFORWARD("previewplayer_track_forward", "PP Track Forward", TargetType.TARGET_TABLES),
	ACTION_PREVIEWPLAYER_TRACKBACKWARD("previewplayer_track_backward", "PP Track Backward", TargetType.TARGET_TABLES),
	ACTION_PREVIEWPLAYER_VOLUME_ABSOLUTE("previewplayer_volume_absolute", "PP Volume abs.", TargetType.TARGET_TABLES),
	ACTION_PREVIEWPLAYER_TAPPER("pp_tapper", "PP Tapper", TargetType.TARGET_TABLES),

	/**
	 * The file archive constants are all single actions without outputs, grouped under
	 * TARGET_FILEARCHIVE.
	 */
	ACTION_FATREE_OPEN_OR_CLOSE_TREEPATH("fatree_open_or_close_treepath", "Open Or Close Group", TargetType.TARGET_FILEARCHIVE),
	ACTION_FA_TABLE_ANALYSE_SELECTED_TRACKS(
			"fatable_analyse_selected_tracks",
			"Analyse Selected Tracks",
			TargetType.TARGET_FILEARCHIVE),
	ACTION_FA_TABLE_NORMALIZE_SELECTED_TRACKS(
			"fatable_normalize_selected_tracks",
			"Normalize Selected Tracks",
			TargetType.TARGET_FILEARCHIVE),
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WAITLIST_LAST(
			"fatable_add_files_to_waitlist_last",
			"Add Selected Files to Waitlist (last)",
			TargetType.TARGET_FILEARCHIVE),
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_WISHLIST_LAST(
			"fatable_add_files_to_wishlist_last",
			"Add Selected Files to Wishlist (last)",
			TargetType.TARGET_FILEARCHIVE),
	/**
	 * Playlist 1, playlist 2 and a plain playlist variant each have their own id, told apart by
	 * _1_, _2_ or no number.
	 */
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_1_LAST(
			"fatable_add_files_to_playlist_1_last",
			"Add Selected Files to Playlist 1 (last)",
			TargetType.TARGET_FILEARCHIVE),
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_2_LAST(
			"fatable_add_files_to_playlist_2_last",
			"Add Selected Files to Playlist 2 (last)",
			TargetType.TARGET_FILEARCHIVE),
	ACTION_FA_TABLE_ADD_SELECTED_TRACK_TO_PLAYLIST_LAST(
			"fatable_add_files_to_playlist_last",
			"Add Selected Files to Playlist (last)",
			TargetType.TARGET_FILEARCHIVE),

	/**
	 * The general constants cover focus transfer, modes and views, and none of them pass outputs.
	 */
	ACTION_GENERAL_TRANSFER_FOCUS_FORWARD("general_transfer_focus_forward", "Transfer Focus Forward", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_TRANSFER_FOCUS_BACKWARD("general_transfer_focus_backward", "Transfer Focus Backward", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_WAITLIST("general_transfer_focus_to_waitlist", "Transfer Focus to Waitlist", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_WISHLIST("general_transfer_focus_to_wishlist", "Transfer Focus to Wishlist", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TABLE(
			"general_transfer_focus_to_filearchive_table",
			"Transfer Focus to Filearchive Table",
			TargetType.TARGET_GENERAL),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_FILEARCHIVE_TREE(
			"general_transfer_focus_to_filearchive_tree",
			"Transfer Focus to Filearchive Tree",
			TargetType.TARGET_GENERAL),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST1(
			"general_transfer_focus_to_playlist_1",
			"Transfer Focus to Playlist 1",
			TargetType.TARGET_GENERAL),
	ACTION_GENERAL_TRANSFER_FOCUS_TO_PLAYLIST2(
			"general_transfer_focus_to_playlist_2",
			"Transfer Focus to Playlist 2",
			TargetType.TARGET_GENERAL),
	/**
	 * Each mode (archive, mixer, master, inputs) has plain, on and off constants.
	 */
	ACTION_GENERAL_MODE_ARCHIVE("general_mode_archive", "Mode Archive", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_ARCHIVE_ON("general_mode_archive on", "Mode Archive on", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_ARCHIVE_OFF("general_mode_archive off", "Mode Archive off", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_MIXER("general_mode_mixer", "Mode Mixer", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_MIXER_ON("general_mode_mixer_on", "Mode Mixer on", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_MIXER_OFF("general_mode_mixer_off", "Mode Mixer off", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_MASTER("general_mode_master", "Mode Master", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_MASTER_ON("general_mode_master_on", "Mode Master on", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_MASTER_OFF("general_mode_master_off", "Mode Master off", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_INPUTS("general_mode_inputs", "Mode Inputs", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_INPUTS_ON("general_mode_inputs_on", "Mode Inputs on", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_MODE_INPUTS_OFF("general_mode_inputs_off", "Mode Inputs off", TargetType.TARGET_GENERAL),
	/**
	 * The two view constants are single actions.
	 */
	ACTION_GENERAL_VIEW_2PLAYLIST("general_view_2playlist", "View 2Playlist", TargetType.TARGET_GENERAL),
	ACTION_GENERAL_VIEW_WAITLIST("general_view_waitlist", "View Waitlist", TargetType.TARGET_GENERAL),
	/**
	 * The lone semicolon ends the constant list; Java allows the trailing comma before it.
	 */
	;

	/**
	 * Returns the constants in declaration order as an array of the caller's own. The lookups
	 * below iterate it, and each call allocates a new array.
	 */
	public static ActionType[] cloneValues() {
		return values().clone();
	}

	private static ActionType parseName(String str) {
		return Enum.valueOf(ActionType.class, str);
	}

	/**
	 * Returns the same value as the public actionId field, which is the string matched against
	 * SimpleAction ids.
	 */
	public String getActionId() {
		return actionId;
	}

	/**
	 * Holds the untranslated display text. It is also the variable part of the text key, not the
	 * id.
	 */
	private String label;
	/**
	 * Both lookups compare this id with SimpleAction.getId(). Every constant sets it from a string
	 * literal, so it is never null.
	 */
	public String actionId;
	/**
	 * Holds the group the action belongs to, taken directly from the constructor argument.
	 */
	public TargetType target;
	/**
	 * Set once per constant while the enum class initializes, before the constructor body runs. If
	 * getInstance() throws, ActionType itself fails to initialize.
	 */
	private I18nManager2 resourceStore = I18nManager2.getInstance();
	private ControlOutput[] outputs;

	/**
	 * Java enum constructors are private. A constant that lists no ControlOutput values gets an
	 * empty array for the varargs parameter.
	 */
	private ActionType(final String id, final String label, final TargetType target, final ControlOutput... controlOutput) {
		actionId = id;
		this.label = label;
		this.target = target;
	}

	/**
	 * Looks up the text on every call and caches nothing, so a change in the text store shows up
	 * on the next call.
	 */
	private String getLocalizedLabel() {
		// The key is built from the label, not the id: ACTION_MASTER_VOLUME asks for
		// actions/action[@id='Master Volume']/text.
		String result = resourceStore.getText(String.format("actions/action[@id='%s']/text", label));
		// A null or empty result falls back to the raw label, so this method never returns null.
		// For Master Volume with no text entry, the result is "Master Volume".
		if (result == null || result.length() <= 0)
			result = label;
		return result;
	}

	/**
	 * Declared final so no constant body can override it. String concatenation, String.valueOf and
	 * anything else relying on toString show the localized label, while name() still gives the
	 * Java constant name.
	 */
	@Override
	public final String toString() {
		return getLocalizedLabel();
	}

	/**
	 * Resolves an action to display text. The action must not be null, because getId() is called
	 * on it inside the loop.
	 */
	public static String getLabelForAction(final SimpleAction action) {
		// Searches a fresh copy of all constants one by one, so the cost of each call grows with
		// the number of constants.
		for (final ActionType type : cloneValues()) {
			// String.equals is exact and case-sensitive. If getId() returns null, no constant
			// matches, because actionId is never null. For example, the id sp_play_on returns the
			// localized "Play on".
			if (type.actionId.equals(action.getId()))
				return type.getLocalizedLabel();
		}
		// With no match, the method returns the literal text "none", which is neither null nor
		// localized.
		return "none";
	}

	/**
	 * Runs the same search as getLabelForAction but returns the constant itself, for callers that
	 * need its target or id.
	 */
	public static ActionType findByAction(final SimpleAction action) {
		for (final ActionType type : cloneValues()) {
			if (type.actionId.equals(action.getId()))
				return type;
		}
		// With no match, the method returns null, so callers must check the result before reading
		// target or calling methods on it.
		return null;
	}
}
