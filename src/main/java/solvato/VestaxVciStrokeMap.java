/*
 * Builds the table that maps incoming controller MIDI strokes to action names. buildMappings fills
 * a fresh mappings map with bind calls, and VestaxVciMidiReceiver creates this map when its class
 * name is the selected mapping. Most controls are bound twice, with the leading arguments 1, 0 and
 * 2, 1. The bound actions then reach handlers such as the jog wheel, pitch fader and cue-save-mode
 * handlers in VestaxVciReceiver.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

/**
 * All Mappings for the Vestax VCI-100mk2 DJ-Controller.
 * 
 */
public final class VestaxVciStrokeMap extends MidiKeymap {
	public VestaxVciStrokeMap(String string) {
		super(string);
	}

	@Override
	protected final void buildMappings() {
		// A new map is assigned before binding, so each call starts from an empty table.
		mappings = new HashMap();

		// Play, cue, pitch/time and sync use the same note in both pairs, so only the leading
		// arguments tell the two bindings apart.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x22), ActionNames.ACTION_SP_PLAY);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x22), ActionNames.ACTION_SP_PLAY);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x23), ActionNames.ACTION_SP_CUE);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x23), ActionNames.ACTION_SP_CUE);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x2D), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x2D), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x24), ActionNames.ACTION_SP_SYNC_BPM);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x24), ActionNames.ACTION_SP_SYNC_BPM);

		// Loop notes differ between the pairs: 0x29 is range increase under 1, 0 but decrease
		// under 2, 1, and 0x26 is activate under 1, 0 but increase under 2, 1.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x29), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE); // 41
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x26), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE); // 38
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x33), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE); // 51
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x29), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE); // 41
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x26), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE); // 38
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x33), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE); // 51
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x53), ActionNames.ACTION_SP_SET_LOOP_IN); // 83
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x49), ActionNames.ACTION_SP_SET_LOOP_IN); // 73
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x49), ActionNames.ACTION_SP_SET_LOOP_OUT); // 73
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x46), ActionNames.ACTION_SP_SET_LOOP_OUT); // 70

		// JogWheelHandler takes the signed distance of data2 from 64, so 66 moves by +2 and 62 by
		// -2.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x10), ActionNames.ACTION_SP_JOGWHEEL);
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x10), ActionNames.ACTION_SP_JOGWHEEL);

		// The fifth argument, 127 or 0, lets the same note 0x3b carry touch on and touch off as
		// separate bindings.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x3b, 127),
				ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x3b, 127),
				ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x3b, 0),
				ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x3b, 0),
				ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

		// PitchFaderTask turns data2 into 127 minus data2; a centered data2 of 64 gives 63 and
		// resets the pitch.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x1b), ActionNames.ACTION_SP_PITCH_FADER); // 27
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x11), ActionNames.ACTION_SP_PITCH_FADER); // 17
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x4d), ActionNames.ACTION_SP_PITCH_BEND_UP); // 77
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x4d), ActionNames.ACTION_SP_PITCH_BEND_UP); // 77
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x44), ActionNames.ACTION_SP_PITCH_BEND_DOWN); // 68
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x44), ActionNames.ACTION_SP_PITCH_BEND_DOWN); // 68
		

		// These use the three-argument form: note 0x3a is auto DJ with a leading 0 and the
		// vinyl/CD switch with a leading 1.
		bind(new MidiStroke(0, STATUS_NOTE_ON, 0x3a), ActionNames.ACTION_MIXER_AUTODJ);
	    bind(new MidiStroke(0, STATUS_NOTE_ON, 0x38), ActionNames.ACTION_MIXER_NEXT);
	    bind(new MidiStroke(1, STATUS_NOTE_ON, 0x3a), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
	    
		// A second argument of 4 keeps crossfader, PFL mix and master volume apart from the jog
		// and EQ bindings on the same control numbers 0x10, 0x13 and 0x14.
		bind(new MidiStroke(1, 4, STATUS_CONTROL_CHANGE, 0x10), ActionNames.ACTION_MIXER_CROSSFADER);
		
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x1c), ActionNames.ACTION_MIXER_VOLUME);
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x16), ActionNames.ACTION_MIXER_VOLUME);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x36), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x36), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(2, 4, STATUS_CONTROL_CHANGE, 0x13),
				ActionNames.ACTION_MIXER_PFL_MIX);
		
		bind(new MidiStroke(2, 4, STATUS_CONTROL_CHANGE, 0x14),
				ActionNames.ACTION_MIXER_MASTER_VOLUME);
		
		
		// Flanger on/off is note 0x2c under 1, 0 and 0x28 under 2, 1, while cutoff and resonance
		// on/off share 0x25 and 0x27 in both pairs.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x16), ActionNames.ACTION_MIXER_EFFECTS_FLANGER); // 22
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x17), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF); // 23
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x18), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE); // 24
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x2c), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF); // 44
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x25), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF); // 37
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x27), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF); // 39
		
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x17), ActionNames.ACTION_MIXER_EFFECTS_FLANGER); // 23
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x18), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF); // 24
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x19), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE); // 25
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x28), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF); // 40
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x25), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF); // 37
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x27), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF); // 39
		


		// EQ and pan use different control numbers in each pair; only EQ low (0x13) and gain
		// (0x15) match.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x11), ActionNames.ACTION_MIXER_EQ_HIGH); // 17
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x12), ActionNames.ACTION_MIXER_EQ_MID); // 18
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x13), ActionNames.ACTION_MIXER_EQ_LOW); // 19
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x14), ActionNames.ACTION_MIXER_PAN); // 20
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x15), ActionNames.ACTION_MIXER_GAIN); // 21
		
		
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x14), ActionNames.ACTION_MIXER_EQ_HIGH); // 20
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x1c), ActionNames.ACTION_MIXER_EQ_MID); // 28
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x13), ActionNames.ACTION_MIXER_EQ_LOW); // 19
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x12), ActionNames.ACTION_MIXER_PAN); // 18
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x15), ActionNames.ACTION_MIXER_GAIN); // 21
		
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x2a), ActionNames.ACTION_SP_DIRECT_PLAY);
		// Cue point 1 loads only for a value of 127, and both notes 0x2b and 0x4b trigger it in
		// each pair.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x2b, 127),
				ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
		
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x2a), ActionNames.ACTION_SP_DIRECT_PLAY);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x2b, 127),ActionNames.ACTION_SP_LOAD_CUEPOINT_1);

		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x4b, 127),
				ActionNames.ACTION_SP_LOAD_CUEPOINT_1);  //75
		
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x4b, 127),
				ActionNames.ACTION_SP_LOAD_CUEPOINT_1);  //75

		// These strokes reach CueSaveModeTask through the handler that VestaxVciReceiver binds to
		// this action id.
		bind(new MidiStroke(1, 4, STATUS_NOTE_ON, 0x24),
				ActionIds.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE);
		bind(new MidiStroke(2, 4, STATUS_NOTE_ON, 0x34),
				ActionIds.ACTION_PREFS_CHANGE_CUE_LOAD_SAVE_MODE);
		
		bind(new MidiStroke(4, STATUS_NOTE_ON, 0x36), ActionNames.ACTION_PL_PREVIEWPLAYER);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x37), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
	    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x37), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
	    // Notes 0x37 and 0x38 under 1, 4 step the row selection, while 0x38 under 1, 1 with value
	    // 127 changes focus instead.
	    bind(new MidiStroke(1, 4, STATUS_NOTE_ON, 0x37), ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
	    bind(new MidiStroke(1, 4, STATUS_NOTE_ON, 0x38), ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
	    bind(new MidiStroke(1, 1, STATUS_NOTE_ON, 0x38, 127),ActionNames.ACTION_CHANGE_FOCUS);
	    
	    
	}

}
