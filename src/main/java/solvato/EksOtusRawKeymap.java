/*
 * Builds a fixed table from MIDI strokes to actions for one controller layout. Most controls get
 * two strokes with the same status and number, under the argument pairs (1, 0) and (2, 1). A few
 * controls get four strokes or use other constructors. The navigation controls point at
 * EksMidiActions constants, and MidiDeckController3 registers receivers for those constants. The
 * umid goes straight to MidiMapping, and buildMappings fills the mappings field through bind
 * calls.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class EksOtusRawKeymap extends MidiMapping
{
	/**
	 * Constructor.
	 * 
	 * @param umid device id of the mapping
	 */
	public EksOtusRawKeymap(
			String umid)
	{
		// EksOtusRawMapping passes "eks_otus_raw" here, the same string its getDeviceUmid returns.
		super(umid);
	}

	@Override
	protected final void buildMappings()
	{
		// A new HashMap replaces any earlier value of mappings before the bind calls below run.
		mappings = new HashMap<>();

		// Play A
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 42), ActionNames.ACTION_SP_PLAY);
		// Second stroke of the pair: the first two arguments are 2 and 1 instead of 1 and 0, with
		// the same note 42, and it is bound to the same action.
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 42), ActionNames.ACTION_SP_PLAY);

		// Play B
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 44), ActionNames.ACTION_SP_DIRECT_PLAY);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 44), ActionNames.ACTION_SP_DIRECT_PLAY);

		// Cue
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 43), ActionNames.ACTION_SP_CUE);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 43), ActionNames.ACTION_SP_CUE);

		// Jog Wheel
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 96), ActionNames.ACTION_SP_JOGWHEEL);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 96), ActionNames.ACTION_SP_JOGWHEEL);
		// CC 78 on the same two argument pairs goes to the pitch-bend action, not to the plain jog
		// action bound to CC 96 just above.
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 78), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 78), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);

		// Jog Wheel - Touch Stripe
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 47, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		// These differ from the touch-on strokes only in the fifth argument, 0 instead of 127,
		// which is all that separates the two actions on note 47.
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 47, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

		// Pitch Fader
		MidiStroke stroke = new MidiStroke(0, MidiMapping.STATUS_PITCH_BEND);
		// The pitch-bend stroke has no note or controller number. Only the first argument (0 here,
		// 1 below) and the player id set here (1 or 2) tell the two fader strokes apart.
		stroke.setPlayerID(1);
		bind(stroke, ActionNames.ACTION_SP_PITCH_FADER);

		stroke = new MidiStroke(1, MidiMapping.STATUS_PITCH_BEND);
		stroke.setPlayerID(2);
		bind(stroke, ActionNames.ACTION_SP_PITCH_FADER);

		// Monitor
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 85), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		// Monitor, and sync below, break the paired pattern. They have four strokes each: note 85
		// with first argument 1 and note 86 with first argument 2, each under second argument 0
		// and 1 (87 and 88 for sync).
		bind(new MidiStroke(2, 0, MidiMapping.STATUS_NOTE_ON, 86), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(1, 1, MidiMapping.STATUS_NOTE_ON, 85), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 86), ActionNames.ACTION_MIXER_MONITOR_ONOFF);

		// Sync
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 87), ActionNames.ACTION_SP_SYNC_BPM);
		bind(new MidiStroke(2, 0, MidiMapping.STATUS_NOTE_ON, 88), ActionNames.ACTION_SP_SYNC_BPM);
		bind(new MidiStroke(1, 1, MidiMapping.STATUS_NOTE_ON, 87), ActionNames.ACTION_SP_SYNC_BPM);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 88), ActionNames.ACTION_SP_SYNC_BPM);

		// Search
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 46), ActionNames.ACTION_SP_SEARCH_FORWARD);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 46), ActionNames.ACTION_SP_SEARCH_FORWARD);
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 45), ActionNames.ACTION_SP_SEARCH_BACKWARD);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 45), ActionNames.ACTION_SP_SEARCH_BACKWARD);

		// Load cue point 1
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 64), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 64), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);

		// PFL Mix
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 13), ActionNames.ACTION_MIXER_PFL_MIX);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 13), ActionNames.ACTION_MIXER_PFL_MIX);

		// Crossfader
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 12), ActionNames.ACTION_MIXER_CROSSFADER);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 12), ActionNames.ACTION_MIXER_CROSSFADER);

		// Preview
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 62), ActionNames.ACTION_PL_PREVIEWPLAYER);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 62), ActionNames.ACTION_PL_PREVIEWPLAYER);

		// High
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 5), ActionNames.ACTION_MIXER_EQ_HIGH);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 5), ActionNames.ACTION_MIXER_EQ_HIGH);

		// Mid
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 6), ActionNames.ACTION_MIXER_EQ_MID);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 6), ActionNames.ACTION_MIXER_EQ_MID);

		// Low
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 7), ActionNames.ACTION_MIXER_EQ_LOW);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 7), ActionNames.ACTION_MIXER_EQ_LOW);

		// High Kill
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 58, 127), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);
		// Kill strokes carry a fifth value of 127, like the touch-on and loop-range strokes. The
		// EQ knobs above are control-change strokes on numbers 5, 6 and 7 with no fifth value.
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 58, 127), ActionNames.ACTION_MIXER_EQ_HIGH_KILL);

		// Mid Kill
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 59, 127), ActionNames.ACTION_MIXER_EQ_MID_KILL);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 59, 127), ActionNames.ACTION_MIXER_EQ_MID_KILL);

		// Low Kill
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 60, 127), ActionNames.ACTION_MIXER_EQ_LOW_KILL);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 60, 127), ActionNames.ACTION_MIXER_EQ_LOW_KILL);

		// Trimm
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 4), ActionNames.ACTION_MIXER_GAIN);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 4), ActionNames.ACTION_MIXER_GAIN);

		// Switch Pitch/Time
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 55), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 55), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);

		// Pitch Range
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 56), ActionNames.ACTION_SP_TOGGLE_PITCHRANGE);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 56), ActionNames.ACTION_SP_TOGGLE_PITCHRANGE);

		// Loop Range Buttons
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 65, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_16);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 65, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_16);
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 69, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_8);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 69, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_8);
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 73, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_4);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 73, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_4);
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 77, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_2);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 77, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1_2);

		// Set Loop In
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 81), ActionNames.ACTION_SP_SET_LOOP_IN);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 81), ActionNames.ACTION_SP_SET_LOOP_IN);

		// Set Loop Out
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 89), ActionNames.ACTION_SP_SET_LOOP_OUT);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 89), ActionNames.ACTION_SP_SET_LOOP_OUT);

		// Loop1 Buttons
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 66, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 66, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_1);
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 70, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 70, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_2);
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 74, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 74, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_4);
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 78, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 78, 127), ActionNames.ACTION_SP_SET_LOOP_RANGE_8);

		// Set Loop In2
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 82), ActionNames.ACTION_SP_SET_LOOP_IN);
		// Notes 82 and 90 bind loop in and loop out a second time, so each of those actions has
		// two notes on each argument pair.
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 82), ActionNames.ACTION_SP_SET_LOOP_IN);

		// Set Loop Out2
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 90), ActionNames.ACTION_SP_SET_LOOP_OUT);
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 90), ActionNames.ACTION_SP_SET_LOOP_OUT);

		// scroll explorer
		// scroll fa tree = register 1,0
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 66), EksMidiActions.ACTION_MIDI_SCROLL_FA_TREE);
		bind(new MidiStroke(1, 1, MidiMapping.STATUS_CONTROL_CHANGE, 66), EksMidiActions.ACTION_MIDI_SCROLL_FA_TREE);

		// expand or collapse explorer fa = register 1.1
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 51), EksMidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);
		// Note 51 has no fifth value. The receiver acts only when the second data byte is at least
		// 63, the controller's midiCenterValue.
		bind(new MidiStroke(1, 1, MidiMapping.STATUS_NOTE_ON, 51), EksMidiActions.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);

		// scroll fa = register 2,0 CC65
		bind(new MidiStroke(2, 0, MidiMapping.STATUS_CONTROL_CHANGE, 65), EksMidiActions.ACTION_MIDI_SCROLL_FA);
		// The receiver registered for this constant, ScrollFaAction, ignores the deck argument and
		// calls bendDeck with deck 2 for any value other than 64.
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 65), EksMidiActions.ACTION_MIDI_SCROLL_FA);

		// load selected track in fa
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 50), EksMidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);
		// Note 50 uses the usual (1, 0) and (2, 1) pair. Its receiver acts only when the
		// AppContext track table is showing and the value is at least 63.
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 50), EksMidiActions.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);

		// scroll playlist = register 1,0 CC67
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_CONTROL_CHANGE, 67), EksMidiActions.ACTION_MIDI_SCROLL_PLAYLIST);
		// The receiver moves the selection one row per event, whatever the size of the offset from
		// 64. It picks its table from the deck number it receives.
		bind(new MidiStroke(1, 1, MidiMapping.STATUS_CONTROL_CHANGE, 67), EksMidiActions.ACTION_MIDI_SCROLL_PLAYLIST);

		// analog button Deck 1: load into player
		bind(new MidiStroke(1, 0, MidiMapping.STATUS_NOTE_ON, 52), EksMidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
		bind(new MidiStroke(1, 1, MidiMapping.STATUS_NOTE_ON, 52), EksMidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);

		// scroll playlist = register 2.0
		bind(new MidiStroke(2, 0, MidiMapping.STATUS_CONTROL_CHANGE, 64), EksMidiActions.ACTION_MIDI_SCROLL_PLAYLIST);
		// The same playlist-scroll action again, here on CC 64 instead of CC 67.
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_CONTROL_CHANGE, 64), EksMidiActions.ACTION_MIDI_SCROLL_PLAYLIST);

		// analog button Deck 2: load into player = register 2.0
		bind(new MidiStroke(2, 0, MidiMapping.STATUS_NOTE_ON, 49), EksMidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
		// Notes 52 and 49 both load into the player. Their receiver acts only at values of 63 or
		// more, and only when it finds a table.
		bind(new MidiStroke(2, 1, MidiMapping.STATUS_NOTE_ON, 49), EksMidiActions.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);

		// Tool switch panel
		bind(new MidiStroke(0, MidiMapping.STATUS_NOTE_ON, 61), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		// Uses the three-argument constructor. The two strokes differ only in the first argument,
		// 0 and 1.
		bind(new MidiStroke(1, MidiMapping.STATUS_NOTE_ON, 61), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
	}
}
