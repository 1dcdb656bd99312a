/*
 * Builds the stroke-to-action table for this controller. buildMappings starts from a fresh HashMap
 * and registers each binding through bind, keyed by a MidiStroke and naming an action id from
 * ActionIds or SamplerAction. Most controls are bound twice, once with 1 and 0 and once with 2 and
 * 1 as the first two stroke arguments, so both variants reach the same action id. Note-on strokes
 * drive on/off, kill, trigger and cue actions. Control-change strokes drive effect amounts, EQ
 * bands, loop range and row changes.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class ZomoMc1000Keymap extends MidiKeymap
{
	public ZomoMc1000Keymap(String name)
	{
		super(name);
	}

	@Override
	protected final void buildMappings()
	{
		// Assigning a new map means each call rebuilds the table from scratch and drops earlier
		// bindings.
		this.mappings = new HashMap<>();
		// Play, pitch bend up and down, and pitch value up and down use note-on numbers 14, 13,
		// 12, 76 and 75, each bound for both argument pairs.
		this.bind(new MidiStroke(1, 0, this.noteOn, 14), ActionIds.ACTION_SP_PLAY);
		this.bind(new MidiStroke(2, 1, this.noteOn, 14), ActionIds.ACTION_SP_PLAY);
		this.bind(new MidiStroke(1, 0, this.noteOn, 13), ActionIds.ACTION_SP_PITCH_BEND_UP);
		this.bind(new MidiStroke(2, 1, this.noteOn, 13), ActionIds.ACTION_SP_PITCH_BEND_UP);
		this.bind(new MidiStroke(1, 0, this.noteOn, 12), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		this.bind(new MidiStroke(2, 1, this.noteOn, 12), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		this.bind(new MidiStroke(1, 0, this.noteOn, 76), ActionIds.ACTION_SP_PITCH_VALUE_UP);
		this.bind(new MidiStroke(2, 1, this.noteOn, 76), ActionIds.ACTION_SP_PITCH_VALUE_UP);
		this.bind(new MidiStroke(1, 0, this.noteOn, 75), ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
		this.bind(new MidiStroke(2, 1, this.noteOn, 75), ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
		// Effect amounts use control-change 1 to 3 and their on/off switches use note-on 4 to 6,
		// in the order flanger, cutoff, resonance.
		this.bind(new MidiStroke(1, 0, this.controlChange, 1), ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
		this.bind(new MidiStroke(1, 0, this.controlChange, 2), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		this.bind(new MidiStroke(1, 0, this.controlChange, 3), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
		this.bind(new MidiStroke(1, 0, this.noteOn, 4), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		this.bind(new MidiStroke(1, 0, this.noteOn, 5), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		this.bind(new MidiStroke(1, 0, this.noteOn, 6), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		this.bind(new MidiStroke(2, 1, this.controlChange, 1), ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
		this.bind(new MidiStroke(2, 1, this.controlChange, 2), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		this.bind(new MidiStroke(2, 1, this.controlChange, 3), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
		this.bind(new MidiStroke(2, 1, this.noteOn, 4), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		this.bind(new MidiStroke(2, 1, this.noteOn, 5), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		this.bind(new MidiStroke(2, 1, this.noteOn, 6), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		// EQ bands high, mid and low use control-change 64 to 66, and their kill switches use
		// note-on 67 to 69.
		this.bind(new MidiStroke(1, 0, this.controlChange, 64), ActionIds.ACTION_MIXER_EQ_HIGH);
		this.bind(new MidiStroke(1, 0, this.controlChange, 65), ActionIds.ACTION_MIXER_EQ_MID);
		this.bind(new MidiStroke(1, 0, this.controlChange, 66), ActionIds.ACTION_MIXER_EQ_LOW);
		this.bind(new MidiStroke(1, 0, this.noteOn, 67), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
		this.bind(new MidiStroke(1, 0, this.noteOn, 68), ActionIds.ACTION_MIXER_EQ_MID_KILL);
		this.bind(new MidiStroke(1, 0, this.noteOn, 69), ActionIds.ACTION_MIXER_EQ_LOW_KILL);
		this.bind(new MidiStroke(2, 1, this.controlChange, 64), ActionIds.ACTION_MIXER_EQ_HIGH);
		this.bind(new MidiStroke(2, 1, this.controlChange, 65), ActionIds.ACTION_MIXER_EQ_MID);
		this.bind(new MidiStroke(2, 1, this.controlChange, 66), ActionIds.ACTION_MIXER_EQ_LOW);
		this.bind(new MidiStroke(2, 1, this.noteOn, 67), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
		this.bind(new MidiStroke(2, 1, this.noteOn, 68), ActionIds.ACTION_MIXER_EQ_MID_KILL);
		this.bind(new MidiStroke(2, 1, this.noteOn, 69), ActionIds.ACTION_MIXER_EQ_LOW_KILL);
		this.bind(new MidiStroke(1, 0, this.noteOn, 10), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
		this.bind(new MidiStroke(2, 1, this.noteOn, 10), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
		// Loop range changes arrive as control-change 33 and go to the sampler's own loop range
		// action id, not an ActionIds constant.
		this.bind(new MidiStroke(1, 0, this.controlChange, 33), SamplerAction.ACTION_SP_CHANGE_LOOP_RANGE);
		this.bind(new MidiStroke(2, 1, this.controlChange, 33), SamplerAction.ACTION_SP_CHANGE_LOOP_RANGE);
		this.bind(new MidiStroke(1, 0, this.noteOn, 15), ActionIds.ACTION_SP_SYNC_BPM);
		this.bind(new MidiStroke(2, 1, this.noteOn, 15), ActionIds.ACTION_SP_SYNC_BPM);
		// These two global actions each have a single stroke with -1 as the first argument.
		this.bind(new MidiStroke(-1, 0, this.noteOn, 74), ActionIds.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		this.bind(new MidiStroke(-1, 0, this.noteOn, 11), ActionIds.ACTION_FOCUS_NEXT);
		// Loading the selected file has four note-on strokes, 9, 25, 72 and 88. The ones with 2 as
		// the first argument keep 0 as the second, unlike the paired bindings above.
		this.bind(new MidiStroke(1, 0, this.noteOn, 9), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		this.bind(new MidiStroke(2, 0, this.noteOn, 25), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		this.bind(new MidiStroke(1, 0, this.noteOn, 72), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		this.bind(new MidiStroke(2, 0, this.noteOn, 88), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		// Row changes in the focused component take control-change 35 or 98, and the knob action
		// takes note-on 34 or 97, all with -1 as the first argument.
		this.bind(new MidiStroke(-1, 0, this.controlChange, 35), ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
		this.bind(new MidiStroke(-1, 0, this.controlChange, 98), ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
		this.bind(new MidiStroke(-1, 0, this.noteOn, 34), SamplerAction.ACTION_KNOB);
		this.bind(new MidiStroke(-1, 0, this.noteOn, 97), SamplerAction.ACTION_KNOB);
		// Cue load actions 1 to 3 use note-on 1 to 3.
		this.bind(new MidiStroke(1, 0, this.noteOn, 1), SamplerAction.ACTION_SP_LOAD_CUE_1);
		this.bind(new MidiStroke(1, 0, this.noteOn, 2), SamplerAction.ACTION_SP_LOAD_CUE_2);
		this.bind(new MidiStroke(1, 0, this.noteOn, 3), SamplerAction.ACTION_SP_LOAD_CUE_3);
		this.bind(new MidiStroke(2, 1, this.noteOn, 1), SamplerAction.ACTION_SP_LOAD_CUE_1);
		this.bind(new MidiStroke(2, 1, this.noteOn, 2), SamplerAction.ACTION_SP_LOAD_CUE_2);
		this.bind(new MidiStroke(2, 1, this.noteOn, 3), SamplerAction.ACTION_SP_LOAD_CUE_3);
		// Cue delete actions 1 to 3 use note-on 64 to 66. These are the same numbers as the EQ
		// controls but a different message type from the EQ band strokes.
		this.bind(new MidiStroke(1, 0, this.noteOn, 64), SamplerAction.ACTION_SP_DELETE_CUE_1);
		this.bind(new MidiStroke(1, 0, this.noteOn, 65), SamplerAction.ACTION_SP_DELETE_CUE_2);
		this.bind(new MidiStroke(1, 0, this.noteOn, 66), SamplerAction.ACTION_SP_DELETE_CUE_3);
		this.bind(new MidiStroke(2, 1, this.noteOn, 64), SamplerAction.ACTION_SP_DELETE_CUE_1);
		this.bind(new MidiStroke(2, 1, this.noteOn, 65), SamplerAction.ACTION_SP_DELETE_CUE_2);
		this.bind(new MidiStroke(2, 1, this.noteOn, 66), SamplerAction.ACTION_SP_DELETE_CUE_3);
	}
}
