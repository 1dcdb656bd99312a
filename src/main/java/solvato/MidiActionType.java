/*
 * Lists the MIDI-triggered actions, each with a dotted key, a readable description and the
 * ControlSection it belongs to. The key prefix follows the section: sp for the sound player, pl
 * for the playlist, mixer for the mixer and fa for the file archive. Being a MidiAction, its
 * constants are what the CDJ-400 key map binds strokes to, next to ActionIds constants.
 */
package solvato;

/**
 * Enumeration of MIDI controlled actions.
 *
 */
public enum MidiActionType implements MidiAction {

	/**
	 * Sound player actions; jogwheel touch has separate on and off constants, which the CDJ-400
	 * map ties to the same note with values 127 and 0.
	 */
	ACTION_SP_SWITCH_TO_OTHER_PLAYER("sp.switch_to_other_player", "switch to other player", ControlSection.SOUNDPLAYER),
	ACTION_SP_PLAY("sp.play", "play", ControlSection.SOUNDPLAYER),
	ACTION_SP_CUE("sp.cue", "cue", ControlSection.SOUNDPLAYER),
	ACTION_SP_JOGWHEEL("sp.jogwheel", "jogwheel", ControlSection.SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_TOUCH_ON("sp.jogwheel.touch.on", "jogwheel touch on", ControlSection.SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_TOUCH_OFF("sp.jogwheel.touch.off", "jogwheel touch off", ControlSection.SOUNDPLAYER),
	ACTION_SP_JOGWHEEL_PITCHBEND("sp.jogwheel.pb", "jogwheel pitch bend", ControlSection.SOUNDPLAYER),
	ACTION_SP_PITCH_FADER("sp.pitch.fader", "pitch fader", ControlSection.SOUNDPLAYER),
	ACTION_SP_PITCH_RESET("sp.pitch.reset", "pitch fader reset", ControlSection.SOUNDPLAYER),
	ACTION_SP_SEARCH_BACKWARD("sp.search.backward", "search backward", ControlSection.SOUNDPLAYER),
	ACTION_SP_SEARCH_FORWARD("sp.search.forward", "search forward", ControlSection.SOUNDPLAYER),
	ACTION_SP_SWITCH_PITCH_TIME("sp.switch_pitch_time", "switch pitch-timestretching", ControlSection.SOUNDPLAYER),
	ACTION_SP_TRACK_FORWARD("sp.track.forward", "track forward", ControlSection.SOUNDPLAYER),
	ACTION_SP_TRACK_BACKWARD("sp.track.backward", "track backward", ControlSection.SOUNDPLAYER),
	ACTION_SP_SET_LOOP_IN("sp.loop.in", "loop in", ControlSection.SOUNDPLAYER),
	ACTION_SP_SET_LOOP_OUT("sp.loop.out", "loop out", ControlSection.SOUNDPLAYER),
	ACTION_SP_SET_LOOP_ACTIVATE("sp.loop.activate", "loop on/off", ControlSection.SOUNDPLAYER),
	ACTION_SP_SET_LOOP_RANGE_INCREASE("sp.loop.increase", "loop increase", ControlSection.SOUNDPLAYER),
	ACTION_SP_SET_LOOP_RANGE_DECREASE("sp.loop.decrease", "loop decrease", ControlSection.SOUNDPLAYER),
	ACTION_SP_LOAD_SELECTED_FILE("sp.load_selected_file", "load selected track", ControlSection.SOUNDPLAYER),

	/**
	 * The single playlist action.
	 */
	ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT("pl.change_row_in_focused_component", "change row in focused component", ControlSection.PLAYLIST),
	
	/**
	 * Effect on/off switches and the EQ/effects mode switch, all in the MIXER section.
	 */
	ACTION_MIXER_EFFECTS_FLANGER_ONOFF("mixer.effect.flanger_onoff", "flanger on/off", ControlSection.MIXER),
	ACTION_MIXER_EFFECTS_CUTOFF_ONOFF("mixer.effects.cutoff_onoff", "cutoff on/off", ControlSection.MIXER),
	ACTION_MIXER_EFFECTS_RESONANCE_ONOFF("mixer.effects.resonance_onoff", "resonance on/off", ControlSection.MIXER),
	ACTION_MIXER_SWITCH_EFFECTS_EQ_MODE("mixer.switch_effects_eq", "switch effects eq", ControlSection.MIXER),

	/**
	 * The single file archive action.
	 */
	ACTION_FA_FOCUS_TO_FA_TABLE("fa.focus_to_fa_table", "fa focus to fa table", ControlSection.FILEARCHIVE),
	/**
	 * The lone semicolon ends the constant list so the fields and the constructor can follow.
	 */
	;
	
	/**
	 * The dotted identifier passed as the first constant argument.
	 */
	private String key;
	private String description;
	private ControlSection category;

	/**
	 * Enum constructors are implicitly private; each constant above calls this with its key,
	 * description and section.
	 */
	MidiActionType(String pName, String pDescription, ControlSection pCategory) {
		
		// The key is taken from pName as given, with no format check.
		key = pName;
		
		if (pDescription == null || pDescription.equals("")) {
			pDescription = key;
		}
		
	}

}
