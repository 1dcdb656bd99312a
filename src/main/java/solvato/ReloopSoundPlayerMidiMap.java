/*
 * Binds the device's MIDI messages to sound-player, mixer, GUI and sample-player action ids for
 * two players. The layout repeats per deck: player 1 strokes use first arguments 1, 0 and player 2
 * strokes 2, 1, with the same note numbers, so a given button maps to the same action on either
 * deck. Mixer knobs instead use different control-change numbers per deck, and the sample pads
 * give each deck its own eight slots.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class ReloopSoundPlayerMidiMap extends MidiKeymap
{
    public ReloopSoundPlayerMidiMap(final String preName)
    {
        super(preName);
    }

    @Override
    protected final void buildMappings()
    {
        // A new map on each build, so building again starts from no bindings.
        mappings = new HashMap();
        // Transport buttons for player 1, all note-on messages keyed by note number; for example
        // note 26 plays and note 25 cues.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 26), ActionIds.ACTION_SP_PLAY);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 25), ActionIds.ACTION_SP_CUE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 24), ActionIds.ACTION_SP_CUE_VDJ_3BUTTON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 23), ActionIds.ACTION_SP_SYNC_BPM);
        // Notes 86 and 88 go to the GUI show-master and show-mixer actions, note 89 to
        // ACTION_SP_SWITCH_PITCH_TIME.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 86), ActionIds.ACTION_GUI_SHOW_MASTER);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 88), ActionIds.ACTION_GUI_SHOW_MIXER);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 89), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        // Pitch bend carries no note number, so the stroke is built from the status alone and tied
        // to player 1 through setPlayerID; its first argument 0 matches the second argument of
        // player 1's note bindings.
        final MidiStroke pitchStroke1 = new MidiStroke(0, STATUS_PITCH_BEND);
        pitchStroke1.setPlayerID(1);
        bind(pitchStroke1, ActionIds.ACTION_SP_PITCH_FADER);
        // Note 28 toggles monitoring; pitch bend up and down are notes 42 and 41, pitch value up
        // and down notes 105 and 104.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 28), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 42), ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 41), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 105), ActionIds.ACTION_SP_PITCH_VALUE_UP);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 104), ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
        // Loop in and out are notes 68 and 69; notes 7 and 8 shrink and grow the loop range.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 68), ActionIds.ACTION_SP_SET_LOOP_IN);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 69), ActionIds.ACTION_SP_SET_LOOP_OUT);
        // Notes 5 and 6 both activate the loop.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 5), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 6), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 7), ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 8), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 8), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 27), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        // Same notes as above for player 2, now with arguments 2, 1.
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 26), ActionIds.ACTION_SP_PLAY);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 25), ActionIds.ACTION_SP_CUE);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 24), ActionIds.ACTION_SP_CUE_VDJ_3BUTTON);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 23), ActionIds.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 86), ActionIds.ACTION_GUI_SHOW_MASTER);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 88), ActionIds.ACTION_GUI_SHOW_MIXER);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 89), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        final MidiStroke pitchStroke2;
        (pitchStroke2 = new MidiStroke(1, STATUS_PITCH_BEND)).setPlayerID(2);
        bind(pitchStroke2, ActionIds.ACTION_SP_PITCH_FADER);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 28), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 42), ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 41), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 105), ActionIds.ACTION_SP_PITCH_VALUE_UP);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 104), ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 68), ActionIds.ACTION_SP_SET_LOOP_IN);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 69), ActionIds.ACTION_SP_SET_LOOP_OUT);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 5), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 6), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 7), ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 8), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 8), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 27), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        // The PFL mix binding passes no player, unlike the bindings around it.
        bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 54), ActionIds.ACTION_MIXER_PFL_MIX);
        // Gain and EQ knobs for player 1 are controllers 45 to 48, for player 2 controllers 108 to
        // 111; both decks keep 0 as second argument here, unlike their note bindings.
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 45), ActionIds.ACTION_MIXER_GAIN);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 46), ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 47), ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 48), ActionIds.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 108), ActionIds.ACTION_MIXER_GAIN);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 109), ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 110), ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 111), ActionIds.ACTION_MIXER_EQ_LOW);
        // The volume bindings are CC 49 for player 1 and CC 112 for player 2.
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 49), ActionIds.ACTION_MIXER_VOLUME);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 112), ActionIds.ACTION_MIXER_VOLUME);
        // The crossfader is bound only once, under player 1, on controller 55.
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 55), ActionIds.ACTION_MIXER_CROSSFADER);
        // Sample pads add a fifth value 127; notes 74 to 81 trigger slots 1 to 8 for player 1.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 74, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 75, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 76, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 77, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 78, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 79, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 80, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 81, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON);
        // The same notes on player 2 trigger slots 9 to 16.
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 74, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT9_ON);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 75, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT10_ON);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 76, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT11_ON);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 77, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT12_ON);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 78, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT13_ON);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 79, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT14_ON);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 80, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT15_ON);
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 81, 127), ActionIds.ACTION_SAMPLEPLAYER_SLOT16_ON);
    }
}

/*@(#)ReloopSoundPlayerMidiMap.java*/
