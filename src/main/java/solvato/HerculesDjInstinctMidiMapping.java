/*
 * Key mapping that rebuilds its table and binds MIDI strokes to application action ids. Most
 * actions are bound twice, once with strokes starting with 1 and once with strokes starting with
 * 2, using different note or controller numbers in each set. Strokes built with three arguments
 * bind the crossfader, the vinyl/CD switch, row selection and the two focus actions once each.
 * Some notes are bound twice with a fifth argument of 127 or 0, which selects between an on action
 * and an off action.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class HerculesDjInstinctMidiMapping extends MidiKeymap
{
    public HerculesDjInstinctMidiMapping(String name)
    {
        super(name);
    }
    
    @Override
    protected final void buildMappings()
    {
        // A new HashMap replaces the table on each call, so bindings from an earlier build are not
        // carried into this one.
        mappings = new HashMap<>();
        
        // Every noteOn pair in this method puts the set-2 number 26 above its set-1 partner, for
        // example play 22 to 48 and cue 21 to 47; a new pair following the pattern would use n and
        // n + 26.
        MidiStroke play1 = new MidiStroke(1, 0, noteOn, 22);
        MidiStroke play2 = new MidiStroke(2, 0, noteOn, 48);
        bind(play1, ActionIds.ACTION_SP_PLAY);
        bind(play2, ActionIds.ACTION_SP_PLAY);
        
        MidiStroke cue1 = new MidiStroke(1, 0, noteOn, 21);
        MidiStroke cue2 = new MidiStroke(2, 0, noteOn, 47);
        bind(cue1, ActionIds.ACTION_SP_CUE);
        bind(cue2, ActionIds.ACTION_SP_CUE);
        
        // Volume and the three EQ controllers differ by 5 between the sets: volume 54 to 59, EQ
        // high 55 to 60, mid 56 to 61, low 57 to 62.
        MidiStroke volume1 = new MidiStroke(1, 0, controlChange, 54);
        MidiStroke volume2 = new MidiStroke(2, 0, controlChange, 59);
        bind(volume1, ActionIds.ACTION_MIXER_VOLUME);
        bind(volume2, ActionIds.ACTION_MIXER_VOLUME);
        
        // The incremental pitch controllers are adjacent numbers, 52 and 53, not the +5 step used
        // by volume and EQ.
        MidiStroke pitchInc1 = new MidiStroke(1, 0, controlChange, 52);
        MidiStroke pitchInc2 = new MidiStroke(2, 0, controlChange, 53);
        bind(pitchInc1, ActionIds.ACTION_SP_PITCH_INCREMENTAL);
        bind(pitchInc2, ActionIds.ACTION_SP_PITCH_INCREMENTAL);
        
        // Bend up and bend down sit on neighbouring notes, 18/17 and 44/43; swapping the two
        // numbers swaps which note triggers UP and which triggers DOWN.
        MidiStroke pitchBndUp1 = new MidiStroke(1, 0, noteOn, 18);
        MidiStroke pitchBndDwn1 = new MidiStroke(1, 0, noteOn, 17);
        bind(pitchBndUp1, ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(pitchBndDwn1, ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        MidiStroke pitchBndUp2 = new MidiStroke(2, 0, noteOn, 44);
        MidiStroke pitchBndDwn2 = new MidiStroke(2, 0, noteOn, 43);
        bind(pitchBndUp2, ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(pitchBndDwn2, ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        
        // Search follows the same layout: forward on 20 and 46, backward on 19 and 45.
        bind(new MidiStroke(1, 0, noteOn, 20), ActionIds.ACTION_SP_SEARCH_FORWARD);
        bind(new MidiStroke(1, 0, noteOn, 19), ActionIds.ACTION_SP_SEARCH_BACKWARD);
        bind(new MidiStroke(2, 0, noteOn, 46), ActionIds.ACTION_SP_SEARCH_FORWARD);
        bind(new MidiStroke(2, 0, noteOn, 45), ActionIds.ACTION_SP_SEARCH_BACKWARD);
        
        MidiStroke load1 = new MidiStroke(1, 0, noteOn, 25);
        MidiStroke load2 = new MidiStroke(2, 0, noteOn, 51);
        bind(load1, ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        bind(load2, ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        
        bind(new MidiStroke(1, 0, controlChange, 55), ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(2, 0, controlChange, 60), ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(1, 0, controlChange, 56), ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(2, 0, controlChange, 61), ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(1, 0, controlChange, 57), ActionIds.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(2, 0, controlChange, 62), ActionIds.ACTION_MIXER_EQ_LOW);
        
        // The crossfader uses the three-argument form with no leading 1 or 2, so it is bound once
        // rather than once per set.
        bind(new MidiStroke(0, controlChange, 58), ActionIds.ACTION_MIXER_CROSSFADER);
        
        bind(new MidiStroke(1, 0, noteOn, 24), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(2, 0, noteOn, 50), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        
        bind(new MidiStroke(1, 0, noteOn, 23), ActionIds.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(2, 0, noteOn, 49), ActionIds.ACTION_SP_SYNC_BPM);
        
        bind(new MidiStroke(0, noteOn, 53), ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);
        
        // Each sample slot note is bound twice: a fifth argument of 127 selects the ON action and
        // 0 the OFF action, so dropping the 0 line leaves that slot's OFF action unbound.
        bind(new MidiStroke(1, 0, noteOn, 5, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
        bind(new MidiStroke(1, 0, noteOn, 5, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT1_OFF);
        bind(new MidiStroke(1, 0, noteOn, 6, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
        bind(new MidiStroke(1, 0, noteOn, 6, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT2_OFF);
        bind(new MidiStroke(1, 0, noteOn, 7, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
        bind(new MidiStroke(1, 0, noteOn, 7, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT3_OFF);
        bind(new MidiStroke(1, 0, noteOn, 8, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON);
        bind(new MidiStroke(1, 0, noteOn, 8, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT4_OFF);
        bind(new MidiStroke(2, 0, noteOn, 31, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON);
        bind(new MidiStroke(2, 0, noteOn, 31, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT5_OFF);
        bind(new MidiStroke(2, 0, noteOn, 32, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON);
        bind(new MidiStroke(2, 0, noteOn, 32, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT6_OFF);
        bind(new MidiStroke(2, 0, noteOn, 33, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON);
        bind(new MidiStroke(2, 0, noteOn, 33, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT7_OFF);
        bind(new MidiStroke(2, 0, noteOn, 34, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON);
        bind(new MidiStroke(2, 0, noteOn, 34, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT8_OFF);
        
        // Effect toggles have no fifth argument, unlike slots and cue points, and use notes 1, 2,
        // 3 in set 1 and 27, 28, 29 in set 2.
        bind(new MidiStroke(1, 0, noteOn, 1), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        bind(new MidiStroke(1, 0, noteOn, 2), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        bind(new MidiStroke(1, 0, noteOn, 3), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        bind(new MidiStroke(2, 0, noteOn, 27), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        bind(new MidiStroke(2, 0, noteOn, 28), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        bind(new MidiStroke(2, 0, noteOn, 29), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        
        // Cue points and loop ranges bind only the 127 form; no binding in this method uses 0 for
        // notes 9 to 16 or 35 to 42.
        bind(new MidiStroke(1, 0, noteOn, 13, 127), ActionIds.ACTION_SP_LOAD_CUEPOINT_1);
        bind(new MidiStroke(1, 0, noteOn, 14, 127), ActionIds.ACTION_SP_LOAD_CUEPOINT_2);
        bind(new MidiStroke(1, 0, noteOn, 15, 127), ActionIds.ACTION_SP_LOAD_CUEPOINT_3);
        bind(new MidiStroke(1, 0, noteOn, 16, 127), ActionIds.ACTION_SP_LOAD_CUEPOINT_4);
        bind(new MidiStroke(2, 0, noteOn, 39, 127), ActionIds.ACTION_SP_LOAD_CUEPOINT_1);
        bind(new MidiStroke(2, 0, noteOn, 40, 127), ActionIds.ACTION_SP_LOAD_CUEPOINT_2);
        bind(new MidiStroke(2, 0, noteOn, 41, 127), ActionIds.ACTION_SP_LOAD_CUEPOINT_3);
        bind(new MidiStroke(2, 0, noteOn, 42, 127), ActionIds.ACTION_SP_LOAD_CUEPOINT_4);
        
        // Loop ranges 1, 2, 4 and 8 sit on notes 9 to 12 and 35 to 38, in the same order as the
        // action ids.
        bind(new MidiStroke(1, 0, noteOn, 9, 127), ActionIds.ACTION_SP_SET_LOOP_RANGE_1);
        bind(new MidiStroke(1, 0, noteOn, 10, 127), ActionIds.ACTION_SP_SET_LOOP_RANGE_2);
        bind(new MidiStroke(1, 0, noteOn, 11, 127), ActionIds.ACTION_SP_SET_LOOP_RANGE_4);
        bind(new MidiStroke(1, 0, noteOn, 12, 127), ActionIds.ACTION_SP_SET_LOOP_RANGE_8);
        bind(new MidiStroke(2, 0, noteOn, 35, 127), ActionIds.ACTION_SP_SET_LOOP_RANGE_1);
        bind(new MidiStroke(2, 0, noteOn, 36, 127), ActionIds.ACTION_SP_SET_LOOP_RANGE_2);
        bind(new MidiStroke(2, 0, noteOn, 37, 127), ActionIds.ACTION_SP_SET_LOOP_RANGE_4);
        bind(new MidiStroke(2, 0, noteOn, 38, 127), ActionIds.ACTION_SP_SET_LOOP_RANGE_8);
        
        // Jog controllers pair 48/49 for pitch bend and 50/51 for scratching; touch uses notes 26
        // and 52, with 127 for TOUCH_ON and 0 for TOUCH_OFF.
        bind(new MidiStroke(1, 0, controlChange, 48), ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND);
        bind(new MidiStroke(2, 0, controlChange, 49), ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND);
        bind(new MidiStroke(1, 0, controlChange, 50), ActionIds.ACTION_SP_JOGWHEEL_SCRATCHING);
        bind(new MidiStroke(2, 0, controlChange, 51), ActionIds.ACTION_SP_JOGWHEEL_SCRATCHING);
        bind(new MidiStroke(1, 0, noteOn, 26, 127), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
        bind(new MidiStroke(1, 0, noteOn, 26, 0), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        bind(new MidiStroke(2, 0, noteOn, 52, 127), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
        bind(new MidiStroke(2, 0, noteOn, 52, 0), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        
        // Row selection and the two focus actions use the three-argument form on notes 54 to 57,
        // one binding each.
        bind(new MidiStroke(0, noteOn, 54), ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        bind(new MidiStroke(0, noteOn, 55), ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        
        bind(new MidiStroke(0, noteOn, 56), ActionIds.ACTION_GUI_SET_FOCUS_TO_FATABLE);
        bind(new MidiStroke(0, noteOn, 57), ActionIds.ACTION_GUI_SET_FOCUS_TO_FATREE);
    }
}
