/*
 * Builds the CDJ-400 key map by binding MIDI strokes to action ids, most from MidiActionType and a
 * few from ActionIds. Strokes are told apart by status, note or controller number and, for some,
 * by a fixed data value, so one physical control can trigger two different actions.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class PioneerCdj400Mappings extends MidiKeymap {

	public PioneerCdj400Mappings(String pKey) {
		super(pKey);
	}

	@Override
	protected final void buildMappings() {
		
		// A fresh map on each build, so rebuilding drops earlier bindings instead of adding to
		// them.
		mappings = new HashMap<>();
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 0),
				MidiActionType.ACTION_SP_PLAY
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 1),
				MidiActionType.ACTION_SP_CUE
		);
		
		// Controller 29 is bound twice: the stroke without a data value goes to the pitch fader,
		// and the one with value 64 goes to pitch reset.
		bind(new MidiStroke(1, 1, STATUS_CONTROL_CHANGE, 29),
				MidiActionType.ACTION_SP_PITCH_FADER
		);
		
		bind(new MidiStroke(1, 1, STATUS_CONTROL_CHANGE, 29, 64),
				MidiActionType.ACTION_SP_PITCH_RESET
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 17),
				MidiActionType.ACTION_SP_SWITCH_PITCH_TIME
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 3),
				MidiActionType.ACTION_SP_SEARCH_BACKWARD
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 2),
				MidiActionType.ACTION_SP_SEARCH_FORWARD
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 4),
				MidiActionType.ACTION_SP_TRACK_FORWARD
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 5),
				MidiActionType.ACTION_SP_TRACK_BACKWARD
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 6),
				MidiActionType.ACTION_SP_SET_LOOP_IN
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 7),
				MidiActionType.ACTION_SP_SET_LOOP_OUT
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 8),
				MidiActionType.ACTION_SP_SET_LOOP_ACTIVATE
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 22),
				MidiActionType.ACTION_SP_SET_LOOP_RANGE_INCREASE
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 23),
				MidiActionType.ACTION_SP_SET_LOOP_RANGE_DECREASE
		);
		
		bind(new MidiStroke(1, 1, STATUS_CONTROL_CHANGE, 16),
				MidiActionType.ACTION_SP_JOGWHEEL
		);
		
		// Note 32 carries both touch states: value 127 binds touch on, and value 0 binds touch
		// off.
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 32, 127),
				MidiActionType.ACTION_SP_JOGWHEEL_TOUCH_ON
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 32, 0),
				MidiActionType.ACTION_SP_JOGWHEEL_TOUCH_OFF
		);
		
		bind(new MidiStroke(1, 1, STATUS_CONTROL_CHANGE, 48),
				MidiActionType.ACTION_SP_JOGWHEEL_PITCHBEND
		);
		
		// This binding and the next use ActionIds constants rather than MidiActionType entries.
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 18),
				ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE
		);
		
		bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 16),
				ActionIds.ACTION_SP_TOGGLE_PITCHRANGE
		);
		
		// From here on the stroke's first argument is -1 instead of 1.
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 33),
				MidiActionType.ACTION_SP_SWITCH_TO_OTHER_PLAYER
		);
		
		bind(new MidiStroke(-1, 1, STATUS_CONTROL_CHANGE, 79),
				MidiActionType.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT
		);
		
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 51),
				MidiActionType.ACTION_SP_LOAD_SELECTED_FILE
		);
		
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 50),
				ActionIds.ACTION_FOCUS_NEXT
		);
		
		// Notes 34 to 37 cover the three effect on/off switches and the EQ/effects mode switch.
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 37),
				MidiActionType.ACTION_MIXER_EFFECTS_FLANGER_ONOFF
		);
		
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 36),
				MidiActionType.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF
		);
		
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 35),
				MidiActionType.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF
		);
		
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 34),
				MidiActionType.ACTION_MIXER_SWITCH_EFFECTS_EQ_MODE
		);
		
	}

	
}
