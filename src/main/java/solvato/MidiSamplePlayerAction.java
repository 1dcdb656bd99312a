/*
 * Lists the actions a MIDI control can be mapped to, each constant carrying a lookup key, a
 * human-readable label and the ControlSection it belongs to. The constants cover the sound player,
 * the file archive and MIDI-side controls such as the parameters knob and the sample player rows.
 * Keys mostly follow a section-dot-name form but not all do, so code matching on keys must use
 * them exactly as written.
 */
package solvato;

/**
 * Actions that can be mapped to MIDI events.
 */
public enum MidiSamplePlayerAction implements MidiAction {
	
	/**
	 * Sound player actions come first; the declaration order is the order values() returns and
	 * fixes each constant's ordinal.
	 */
	ACTION_SP_TIME_MODE                     (
			"sp.time_mode",
			"time mode",
			ControlSection.SOUNDPLAYER),
			
			ACTION_SP_SWITCH_SINGLE_TRACK           (
					"sp.single_tracks",
					"single / tracks",
					ControlSection.SOUNDPLAYER),
					
					/**
					 * Six cue point loads whose keys differ only in the trailing number,
					 * sp.load_cp_1 to sp.load_cp_6.
					 */
					ACTION_SP_LOAD_CUEPOINT_1         (
							"sp.load_cp_1",
							"load cue point 1",
							ControlSection.SOUNDPLAYER),
							
							ACTION_SP_LOAD_CUEPOINT_2         (
									"sp.load_cp_2",
									"load cue point 2",
									ControlSection.SOUNDPLAYER),
									
									ACTION_SP_LOAD_CUEPOINT_3         (
											"sp.load_cp_3",
											"load cue point 3",
											ControlSection.SOUNDPLAYER),
											
											ACTION_SP_LOAD_CUEPOINT_4         (
													"sp.load_cp_4",
													"load cue point 4",
													ControlSection.SOUNDPLAYER),
													
													ACTION_SP_LOAD_CUEPOINT_5         (
															"sp.load_cp_5",
															"load cue point 5",
															ControlSection.SOUNDPLAYER),
															
															ACTION_SP_LOAD_CUEPOINT_6         (
																	"sp.load_cp_6",
																	"load cue point 6",
																	ControlSection.SOUNDPLAYER),
																	
																	
																	
																	/**
																	 * Its key uses an underscore, sp_ptor, rather than
																	 * the dotted form of its neighbours.
																	 */
																	ACTION_PITCH_TIME_OR_RANGE        (
																			"sp_ptor",
																			"switch pitch/time or pitch range",
																			ControlSection.SOUNDPLAYER),
																			
																			
																			
																			
																			/**
																			 * File archive actions are interleaved with sound
																			 * player and MIDI ones, so a constant's section has
																			 * to be read from its third argument, not from its
																			 * position.
																			 */
																			ACTION_FA_ENABLE_TREE_MODE        (
																					"fa.enable_treemode",
																					"enable tree mode",
																					ControlSection.FILEARCHIVE),
																					
																					ACTION_FA_SWITCH_TREE_TABLE_MODE  (
																							"fa.switch_tree_table_mode",
																							"switch tree/table mode",
																							ControlSection.FILEARCHIVE),
																							
																							ACTION_SP_SWITCH_KNOB_MODE        (
																									"sp.switch_knob_mode",
																									"switch knob mode",
																									ControlSection.SOUNDPLAYER),
																									
																									/**
																									 * Although its key starts with sp, this action is
																									 * filed under the MIDI section.
																									 */
																									ACTION_SP_SHOW_BPM_IN_DISPLAY     (
																											"sp.show_bpm_in_display",
																											"show bpm in display",
																											ControlSection.MIDI),
																											
																											ACTION_MIDI_KNOB                  (
																													"midi.knob",
																													"parameters knob",
																													ControlSection.MIDI),
																													
																													ACTION_FA_SCROLL                  (
																															"fa.scroll",
																															"scroll in filearchive",
																															ControlSection.FILEARCHIVE),
																															
																															/**
																															 * The knob turn and the knob click are separate
																															 * actions with separate keys, midi.knob and
																															 * midi.knob.click.
																															 */
																															ACTION_MIDI_KNOB_CLICK            (
																																	"midi.knob.click",
																																	"parameters knob click",
																																	ControlSection.MIDI),
																																	
																																	ACTION_FA_LOAD_SELECTED_PLAYLIST_FILE   (
																																			"fa.load_selected_file",
																																			"load selected file in player",
																																			ControlSection.FILEARCHIVE),
																																			
																																			ACTION_SP_JOGWHEEL_PRESSED                (
																																					"sp.jogwheel.pressed",
																																					"jogwheel pressed",
																																					ControlSection.SOUNDPLAYER),
																																					
																																					/**
																																					 * The key names the two behaviours of this button,
																																					 * time mode or pitch/bpm, while the constant name
																																					 * names the button.
																																					 */
																																					ACTION_SP_TIME_BUTTON                     (
																																							"sp.timemode_or_pitchbpm",
																																							"switch time mode or pitch/bpm",
																																							ControlSection.SOUNDPLAYER),
																																							
																																							ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE     (
																																									"midi.function_keys_mode",
																																									"switch function keys mode",
																																									ControlSection.MIDI),
																																									
																																									ACTION_MIDI_JOG_MODE                      (
																																											"midi.jog_mode",
																																											" switch jog wheel",
																																											ControlSection.MIDI),
																																											
																																											/**
																																											 * Its key, bks, has no section prefix.
																																											 */
																																											ACTION_BACK_KEY_STATE                     (
																																													"bks",
																																													"back key state",
																																													ControlSection.MIDI),
																																													
																																													/**
																																													 * Four sample player rows, numbered 0 to 3, each a
																																													 * MIDI-section action.
																																													 */
																																													ACTION_MIDI_SAMPLEPLAYER_ROW_0                      (
																																															"midi.sampleplayer_row0",
																																															"sampleplayer row 0",
																																															ControlSection.MIDI),
																																															
																																															ACTION_MIDI_SAMPLEPLAYER_ROW_1                      (
																																																	"midi.sampleplayer_row1",
																																																	"sampleplayer row 1",
																																																	ControlSection.MIDI),
																																																	
																																																	ACTION_MIDI_SAMPLEPLAYER_ROW_2                      (
																																																			"midi.sampleplayer_row2",
																																																			"sampleplayer row 2",
																																																			ControlSection.MIDI),
																																																			
																																																			/**
																																																			 * The last constant ends with a semicolon, after
																																																			 * which fields and methods follow; new constants
																																																			 * belong before it.
																																																			 */
																																																			ACTION_MIDI_SAMPLEPLAYER_ROW_3                      (
																																																					"midi.sampleplayer_row3",
																																																					"sampleplayer row 3",
																																																					ControlSection.MIDI);
	
	
	// member attributes
	private String key;
	private String label;
	private ControlSection category;
	
	
	/**
	 * values() already returns a fresh array on each call; clone adds a second copy, so callers
	 * may change the result freely.
	 */
	private static MidiSamplePlayerAction[] getValuesCopy() {
		return MidiSamplePlayerAction.values().clone();
	}
	
	
	/**
	 * Receives the key, label and section written for each constant above, in that argument order.
	 */
	MidiSamplePlayerAction(String key, String label, ControlSection cat) {
		this.key = key;
		
		// null is tested before length() so a null label does not throw; a label counts as missing
		// when null or empty.
		if (label == null || label.length() <= 0) {
			String fallbackLabel = this.key;
		}
	}
	
	/**
	 * Looks a constant up by its Java name, such as ACTION_FA_SCROLL, not by its key such as
	 * fa.scroll; Enum.valueOf throws IllegalArgumentException for an unknown name and
	 * NullPointerException for null.
	 */
	private static MidiSamplePlayerAction fromName(String name) {
		return MidiSamplePlayerAction.valueOf(MidiSamplePlayerAction.class, name);
	}
}
