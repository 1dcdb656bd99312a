/*
 * Fills this keymap with the controller's table of strokes and actions. buildMappings swaps in an
 * empty HashMap and then calls bind once for each stroke and action pair. Deck keys are bound
 * twice, as strokes opening with 1, 0 and with 2, 1. Mixer and browser controls are often bound
 * four times, with a different note or controller number for the strokes that lead with 1 and
 * those that lead with 2. Deck, mixer and GUI ids come from ActionIds; browser scrolling and
 * loading ids come from MidiAction3.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class EksOtusMappings
    extends MidiKeymap
{

    /**
     * The name goes to the base keymap; EksOtusReceiver passes "eks_otus".
     */
    public
    EksOtusMappings(String name)
    {
        super(name);
    }

    @Override
    protected final void buildMappings()
    {
        // Assigning a new map drops anything a previous build stored, so calling buildMappings
        // again rebuilds the table rather than adding to it.
        mappings = new HashMap<>();
        // Play, direct play and cue use notes 42, 44 and 43 for both the 1, 0 and the 2, 1
        // strokes. The leading pair, not the note, tells the two decks' strokes apart.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 42),
             ActionIds.ACTION_SP_PLAY);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 42),
             ActionIds.ACTION_SP_PLAY);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 44),
             ActionIds.ACTION_SP_DIRECT_PLAY);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 44),
             ActionIds.ACTION_SP_DIRECT_PLAY);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 43),
             ActionIds.ACTION_SP_CUE);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 43),
             ActionIds.ACTION_SP_CUE);

        // JOGWHEEL
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 96),
             ActionIds.ACTION_SP_JOGWHEEL);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 96),
             ActionIds.ACTION_SP_JOGWHEEL);

        // JOGWHEEL PITCHBEND
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 78),
             ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 78),
             ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND);
        // The touch strokes on note 47 carry a fifth value: 127 binds touch-on and 0 binds
        // touch-off, so one note reaches two actions depending on that value.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 47, 127),
             ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 47, 127),
             ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 47, 0),
             ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 47, 0),
             ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        // The pitch faders use pitch-bend strokes built from only 0 or 1 and a status. setPlayerID
        // gives them 1 and 2 before bind is called, in the same 1 with 0 and 2 with 1 pairing as
        // the strokes above.
        MidiStroke pitchStroke0;

        (pitchStroke0 = new MidiStroke(0,
                                       MidiKeymap.STATUS_PITCH_BEND)).setPlayerID(1);

        bind(pitchStroke0,
             ActionIds.ACTION_SP_PITCH_FADER);
        MidiStroke pitchStroke1;

        (pitchStroke1 = new MidiStroke(1,
                                       MidiKeymap.STATUS_PITCH_BEND)).setPlayerID(2);

        bind(pitchStroke1,
             ActionIds.ACTION_SP_PITCH_FADER);
        // Search forward is on note 46 and search backward on note 45, each under both leading
        // pairs.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 46),
             ActionIds.ACTION_SP_SEARCH_FORWARD);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 46),
             ActionIds.ACTION_SP_SEARCH_FORWARD);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 45),
             ActionIds.ACTION_SP_SEARCH_BACKWARD);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 45),
             ActionIds.ACTION_SP_SEARCH_BACKWARD);

        // Only cue point 1 has a stroke in this table, on note 64.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 64),
             ActionIds.ACTION_SP_LOAD_CUEPOINT_1);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 64),
             ActionIds.ACTION_SP_LOAD_CUEPOINT_1);

        // PFL mix on controller 77 and the crossfader on controller 76 are bound under both
        // leading pairs, so either stroke reaches the same mixer action.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 77),
             ActionIds.ACTION_MIXER_PFL_MIX);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 77),
             ActionIds.ACTION_MIXER_PFL_MIX);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 76),
             ActionIds.ACTION_MIXER_CROSSFADER);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 76),
             ActionIds.ACTION_MIXER_CROSSFADER);
        // Note 62 opens the preview player from either stroke pair.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 62),
             ActionIds.ACTION_PL_PREVIEWPLAYER);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 62),
             ActionIds.ACTION_PL_PREVIEWPLAYER);


        // EQ and gain each bind four strokes. The 1, 0 and 1, 1 strokes share one controller and
        // the 2, 0 and 2, 1 strokes share another: high 69/73, mid 70/74, low 71/75 and gain
        // 68/72. For these controls the second argument doesn't change the action.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 69),
             ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 69),
             ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 73),
             ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 73),
             ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 70),
             ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 70),
             ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 74),
             ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 74),
             ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 71),
             ActionIds.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 71),
             ActionIds.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 75),
             ActionIds.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 75),
             ActionIds.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 68),
             ActionIds.ACTION_MIXER_GAIN);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 68),
             ActionIds.ACTION_MIXER_GAIN);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 72),
             ActionIds.ACTION_MIXER_GAIN);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 72),
             ActionIds.ACTION_MIXER_GAIN);

        // Monitor on/off (36/37), BPM sync (38/39) and the pitch/time switch (40/41) follow the
        // same four-stroke pattern, using notes instead of controllers.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 36),
             ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_NOTE_ON, 36),
             ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 37),
             ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 37),
             ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 38),
             ActionIds.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_NOTE_ON, 38),
             ActionIds.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 39),
             ActionIds.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 39),
             ActionIds.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 40),
             ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_NOTE_ON, 40),
             ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 41),
             ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 41),
             ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        // Loop-range notes 53 to 56 select 1/8, 1/4, 1/2 and 1, and they carry the fifth value 127
        // like the touch-on strokes. Loop in, loop out and loop activate on notes 57 to 59 leave
        // that value out.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 53, 127),
             ActionIds.ACTION_SP_SET_LOOP_RANGE_1_8);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 53, 127),
             ActionIds.ACTION_SP_SET_LOOP_RANGE_1_8);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 54, 127),
             ActionIds.ACTION_SP_SET_LOOP_RANGE_1_4);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 54, 127),
             ActionIds.ACTION_SP_SET_LOOP_RANGE_1_4);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 55, 127),
             ActionIds.ACTION_SP_SET_LOOP_RANGE_1_2);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 55, 127),
             ActionIds.ACTION_SP_SET_LOOP_RANGE_1_2);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 56, 127),
             ActionIds.ACTION_SP_SET_LOOP_RANGE_1);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 56, 127),
             ActionIds.ACTION_SP_SET_LOOP_RANGE_1);

        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 57),
             ActionIds.ACTION_SP_SET_LOOP_IN);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 57),
             ActionIds.ACTION_SP_SET_LOOP_IN);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 58),
             ActionIds.ACTION_SP_SET_LOOP_OUT);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 58),
             ActionIds.ACTION_SP_SET_LOOP_OUT);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 59),
             ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 59),
             ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        // Controller 66 goes to the FA-tree scroll and note 51 to its expand-or-collapse, both
        // only under 1, 0 and 1, 1. Controller 65 goes to the FA scroll, only under 2, 0 and 2, 1.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 66),
             MidiAction3.ACTION_MIDI_SCROLL_FA_TREE);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 66),
             MidiAction3.ACTION_MIDI_SCROLL_FA_TREE);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 51),
             MidiAction3.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_NOTE_ON, 51),
             MidiAction3.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 65),
             MidiAction3.ACTION_MIDI_SCROLL_FA);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 65),
             MidiAction3.ACTION_MIDI_SCROLL_FA);
        // Note 50 loads the selected FA track under 1, 0 and 2, 1 only, the same way the deck keys
        // are bound.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 50),
             MidiAction3.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 50),
             MidiAction3.ACTION_MIDI_LOAD_SELECTED_TRACK_FA);
        // Playlist scrolling and loading into a player use controller 67 and note 52 for the
        // strokes that lead with 1, and controller 64 and note 49 for those that lead with 2. Each
        // is bound under both second arguments.
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 67),
             MidiAction3.ACTION_MIDI_SCROLL_PLAYLIST);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 67),
             MidiAction3.ACTION_MIDI_SCROLL_PLAYLIST);
        bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 52),
             MidiAction3.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
        bind(new MidiStroke(1, 1, MidiKeymap.STATUS_NOTE_ON, 52),
             MidiAction3.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 64),
             MidiAction3.ACTION_MIDI_SCROLL_PLAYLIST);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 64),
             MidiAction3.ACTION_MIDI_SCROLL_PLAYLIST);
        bind(new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 49),
             MidiAction3.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);
        bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 49),
             MidiAction3.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER);

        // The tool-switch-panel binds use the three-argument form, leading with 0 and 1 on note
        // 61, with no fifth value.
        bind(new MidiStroke(0, MidiKeymap.STATUS_NOTE_ON,
                            61),
             ActionIds.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        bind(new MidiStroke(1, MidiKeymap.STATUS_NOTE_ON, 61),
             ActionIds.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
    }

}
