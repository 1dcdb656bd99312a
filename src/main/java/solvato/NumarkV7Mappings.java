/*
 * Builds a MIDI keymap for a two-deck controller. buildMappings swaps in an empty mappings table,
 * then calls bind to pair each expected MidiStroke with a generic ActionIds id. Buttons use
 * note-on strokes; jog wheels, pitch faders and mixer knobs use control-change strokes. Most
 * controls are bound once per deck, and the deck strokes differ in their leading arguments and
 * usually in note number. Headphone mix, master volume and filter sweep are bound once. The cue
 * point strokes carry a fifth argument, 127, which the four-argument strokes lack.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

/**
 * Holds no state of its own; all it contributes is the table that buildMappings fills.
 */
public final class NumarkV7Mappings extends MidiKeymap {

    /**
     * Passes the keymap name to MidiKeymap unchanged; NumarkV7Receiver supplies its own fixed name
     * here.
     */
    public NumarkV7Mappings(String name) {
        super(name);
    }

    /**
     * Sound-player buttons come first, as deck 1 then deck 2 for each control. Jog wheels, pitch
     * faders, pitch bend, monitor, mixer knobs, direct play and cue points follow.
     */
    @Override
    protected final void buildMappings() {

        // Starts from a new, empty table, so bindings from any earlier build are discarded rather
        // than merged.
        mappings = new HashMap();
        
		////////////////////////////////////////////////////////////////////////////////
        // Sound Player Bindings
		////////////////////////////////////////////////////////////////////////////////
        
        // deck 1 play/start
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 17),                                 ActionIds.ACTION_SP_PLAY);
        // deck 2 play/start
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 50),                                 ActionIds.ACTION_SP_PLAY);
        
        // deck 1 cue
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 16),                                 ActionIds.ACTION_SP_CUE);
        // deck 2 cue
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 49),                                 ActionIds.ACTION_SP_CUE);

        // deck 1 jog wheel time button
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 26),                                 ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        // deck 2 jog wheel time button
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 60),                                 ActionIds.ACTION_SP_SWITCH_PITCH_TIME);

        // deck 1 sync
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 15),                                 ActionIds.ACTION_SP_SYNC_BPM);
        // deck 2 sync
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 48),                                 ActionIds.ACTION_SP_SYNC_BPM);

        // deck 1 loop range increase
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 38),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        // deck 2 loop range increase
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 71),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);

        // deck 1 loop range decrease
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 37),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        // deck 2 loop range decrease
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 70),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);

        // deck 1 loop activate
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 42),                                 ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        // deck 2 loop activate
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 75),                                 ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);

        // deck 1 loop in
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 40),                                 ActionIds.ACTION_SP_SET_LOOP_IN);
        // deck 2 loop in
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 73),                                 ActionIds.ACTION_SP_SET_LOOP_IN);

        // deck 1 loop out
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 41),                                 ActionIds.ACTION_SP_SET_LOOP_OUT);
        // deck 2 loop out
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 74),                                 ActionIds.ACTION_SP_SET_LOOP_OUT);

        // deck 1 loop range 1
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 34),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_1);
        // deck 1 loop range 2
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 35),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_2);
        // deck 1 loop range 4
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 36),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_4);
        // deck 1 loop range 8
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 37),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_8);
        // deck 2 loop range 1
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 67),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_1);
        //      deck 2 loop range 2
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 68),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_2);
        //      deck 2 loop range 4
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 69),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_4);
        //      deck 2 loop range 8
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 70),                                 ActionIds.ACTION_SP_SET_LOOP_RANGE_8);

        // jog wheels
        MidiStroke jogwheelTopPlayer1 = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0);
        // Both jog-wheel strokes use controller number 0 and map to the same action, so only their
        // leading arguments tell the two decks apart.
        MidiStroke jogwheelTopPlayer2 = new MidiStroke(2, 2, STATUS_CONTROL_CHANGE, 0);
        // The jog strokes are kept in locals only to make these two bind calls readable; they are
        // bound like every other stroke.
        bind(jogwheelTopPlayer1,                           ActionIds.ACTION_SP_JOGWHEEL);
        bind(jogwheelTopPlayer2,                           ActionIds.ACTION_SP_JOGWHEEL);

        // pitch faders
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 4),                                  ActionIds.ACTION_SP_PITCH_FADER);
        // The two pitch faders use different controller numbers, 4 for deck 1 and 5 for deck 2,
        // but share the generic pitch fader action.
        bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 5),                                  ActionIds.ACTION_SP_PITCH_FADER);

        // pitch bend up
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 25),                                  ActionIds.ACTION_SP_PITCH_BEND_UP);
        // As with many deck buttons above, deck 2's note is deck 1's plus 33: 25 and 58 here, and
        // 24 and 57 for bend down. Play (17 and 50) and cue (16 and 49) follow the same pattern.
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 58),                                  ActionIds.ACTION_SP_PITCH_BEND_UP);

        // pitch bend down
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 24),                                  ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        // Bend down mirrors bend up one note lower on each deck.
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 57),                                  ActionIds.ACTION_SP_PITCH_BEND_DOWN);

        // Mixer monitor preview
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 54),                                  ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        // Here both decks use note 54, so the leading arguments alone separate deck 1 from deck 2.
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 54),                                  ActionIds.ACTION_MIXER_MONITOR_ONOFF);

        // headphone mix
        bind(new MidiStroke(2, 4, STATUS_CONTROL_CHANGE, 19),                                ActionIds.ACTION_MIXER_PFL_MIX);
        // master volume
        bind(new MidiStroke(2, 4, STATUS_CONTROL_CHANGE, 20),                                ActionIds.ACTION_MIXER_MASTER_VOLUME);

        // DJ filter sweep
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 88),                                ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);

        // Direct Play Button
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 42),                                 ActionIds.ACTION_SP_DIRECT_PLAY);
        // Direct play also uses the same note, 42, on both decks.
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 42),                                 ActionIds.ACTION_SP_DIRECT_PLAY);

        // Load cuepoint 1
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 52, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_1);
        // Load cuepoint 2
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 53, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_2);
        // Load cuepoint 3
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 54, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_3);
        // Load cuepoint 4
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 55, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_4);
        // Load cuepoint 5
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 56, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_5);
        // Load cuepoint 1
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 52, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_1);
        // Load cuepoint 2
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 53, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_2);
        // Load cuepoint 3
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 54, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_3);
        // Load cuepoint 4
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 55, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_4);
        // Load cuepoint 5
        bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 56, 127),                            ActionIds.ACTION_SP_LOAD_CUEPOINT_5);
    }
}
