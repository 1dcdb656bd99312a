/*
 * Defines the default MIDI keymap for a two-deck controller. The constructor only forwards the
 * mapping id; buildMappings replaces the mappings table with a fresh HashMap and fills it through
 * bind, pairing each MidiStroke pattern with an action name from ActionNames or DenonMidiActions.
 * Deck controls usually appear twice: once with 1, 0 and once with 2, 2 as the first two stroke
 * arguments. The effect and mixer strips of the second deck use 2, 0, and the crossfaders, master
 * volume, browsing and recording use -1. Strokes differ by status (note on, note off, control
 * change, pitch bend) and data1, and the sampler pads also by data2.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

/**
 * Contains the default mapping for the Denon MC6000.
 */
public final class DenonMc6000MidiMapping extends MidiKeymap {

    /**
     * CTOR
     *
     * @param umId The internal id of this mapping.
     */
    public DenonMc6000MidiMapping(final String umId) {

        // The id is handed unchanged to the parent keymap; this class adds nothing else at
        // construction.
        super(umId);
    }

    /**
     * Build up the desired mapping between midi commands and actions.
     */
    @Override
    protected final void buildMappings() {

        // A new map is assigned before any bind call, so each run of buildMappings starts from an
        // empty table instead of adding to earlier entries.
        mappings = new HashMap<>();

        // Transport buttons are bound in pairs with the same status and data1 for both decks: 1, 0
        // for the first deck and 2, 2 for the second. For example, play is note 0x43 on both
        // decks.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x43), ActionNames.ACTION_SP_PLAY); // Play
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x43), ActionNames.ACTION_SP_PLAY);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x42), ActionNames.ACTION_SP_CUE); // Cue
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x42), ActionNames.ACTION_SP_CUE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x06), ActionNames.ACTION_SP_SWITCH_PITCH_TIME); // Pitch/Time
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x06), ActionNames.ACTION_SP_SWITCH_PITCH_TIME);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x6B), ActionNames.ACTION_SP_SYNC_BPM); // Sync
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x6B), ActionNames.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x1D), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE); // Reloop
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x1D), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x37), ActionNames.ACTION_SP_SET_LOOP_IN); // Loop In
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x37), ActionNames.ACTION_SP_SET_LOOP_IN);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x39), ActionNames.ACTION_SP_SET_LOOP_OUT); // Loop Out
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x39), ActionNames.ACTION_SP_SET_LOOP_OUT);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x6A), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE); // Range up
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x69), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE); // Range down
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x6A), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE); // Range up
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x69), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE); // Range down

        // The pitch faders use the two-argument form with only a channel (0 or 2) and the pitch
        // bend status, with no data1. The deck is then set separately through setPlayerID, 1 and
        // 2.
        final MidiStroke deck1Fader
                = new MidiStroke(0, STATUS_PITCH_BEND);
        deck1Fader.setPlayerID(1);
        bind(deck1Fader, ActionNames.ACTION_SP_PITCH_FADER);
        final MidiStroke deck2Fader
                = new MidiStroke(2, STATUS_PITCH_BEND);
        deck2Fader.setPlayerID(2);
        bind(deck2Fader, ActionNames.ACTION_SP_PITCH_FADER);
        // fine pitch
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x0C), ActionNames.ACTION_SP_PITCH_BEND_UP); // Pitch
        // The note-off stroke of the same button is bound to the same action as the note-on above,
        // so the release of the button also leads to that action. Shift, search, focus, load,
        // record and moving playlist files follow the same pattern.
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x0C), ActionNames.ACTION_SP_PITCH_BEND_UP); // Pitch
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x0C), ActionNames.ACTION_SP_PITCH_BEND_UP); // Pitch
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x0C), ActionNames.ACTION_SP_PITCH_BEND_UP); // Pitch
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x0D), ActionNames.ACTION_SP_PITCH_BEND_DOWN); // Pitch
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x0D), ActionNames.ACTION_SP_PITCH_BEND_DOWN); // Pitch
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x0D), ActionNames.ACTION_SP_PITCH_BEND_DOWN); // Pitch
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x0D), ActionNames.ACTION_SP_PITCH_BEND_DOWN); // Pitch

        // Hotcue 1-4
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x17), DenonMidiActions.ACTION_SP_CUEPOINT_1);
        // Hot cues, the cue/sampler switch, shift, the knob and start/stop recording use the
        // device-specific DenonMidiActions constants instead of the shared ActionNames.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x18), DenonMidiActions.ACTION_SP_CUEPOINT_2);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x19), DenonMidiActions.ACTION_SP_CUEPOINT_3);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x20), DenonMidiActions.ACTION_SP_CUEPOINT_4);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x17), DenonMidiActions.ACTION_SP_CUEPOINT_1);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x18), DenonMidiActions.ACTION_SP_CUEPOINT_2);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x19), DenonMidiActions.ACTION_SP_CUEPOINT_3);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x20), DenonMidiActions.ACTION_SP_CUEPOINT_4);

        // Switch cue <-> sampler
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x1A), DenonMidiActions.ACTION_SWITCH_CUE_SAMPLER);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x1A), DenonMidiActions.ACTION_SWITCH_CUE_SAMPLER);

        // Shift
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x60), DenonMidiActions.ACTION_SP_SHIFT);
        // Unlike most pairs, shift uses a different note per deck: 0x60 for the first deck and
        // 0x61 for the second.
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x60), DenonMidiActions.ACTION_SP_SHIFT);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x61), DenonMidiActions.ACTION_SP_SHIFT);
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x61), DenonMidiActions.ACTION_SP_SHIFT);

        // Sample player slots
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x21, 0x40), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_ON);
        // The five-argument form adds data2, which is 0x40 on press and 0x0 on release, and press
        // and release go to separate ON and OFF actions. Notes 0x21 to 0x24 drive slots 1 to 4 on
        // the first deck. The same notes with 2, 2 drive slots 9 to 12.
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x21, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT1_OFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x22, 0x40), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x22, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT2_OFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x23, 0x40), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x23, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT3_OFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x24, 0x40), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x24, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT4_OFF);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x21, 0x40), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_ON);
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x21, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT9_OFF);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x22, 0x40), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_ON);
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x22, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT10_OFF);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x23, 0x40), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_ON);
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x23, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT11_OFF);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x24, 0x40), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_ON);
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x24, 0x0), ActionNames.ACTION_SAMPLEPLAYER_SLOT12_OFF);

        // Samplers
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x5D), ActionNames.ACTION_SAMPLEPLAYER_VOLUME);
        // The sampler volume and the preview player volume are bound only with 1, 0, so they have
        // no second-deck counterpart.
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x5E), ActionNames.ACTION_PL_PREVIEWPLAYER_VOLUME);

        // Effect
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x55), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x56), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x57), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x15), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x12), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x13), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        // The effects of the second deck use 2, 0. Their knob controllers are the first deck's
        // plus 4 (0x55 becomes 0x59), and their on/off notes are the first deck's plus 0x40 (0x15
        // + 0x40 = 0x55).
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x59), ActionNames.ACTION_MIXER_EFFECTS_FLANGER);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x5A), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x5B), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x55), ActionNames.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x52), ActionNames.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x53), ActionNames.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

        // Mixer
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x07), ActionNames.ACTION_MIXER_GAIN); // Gain
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x08), ActionNames.ACTION_MIXER_EQ_HIGH); // Hi
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x09), ActionNames.ACTION_MIXER_EQ_MID); // Mid
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0A), ActionNames.ACTION_MIXER_EQ_LOW); // Low
        // The mixer controllers of the second deck are the first deck's plus 5: gain 0x07 becomes
        // 0x0C, and low 0x0A becomes 0x0F. Volume below follows the same step, from 0x0B to 0x10.
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0C), ActionNames.ACTION_MIXER_GAIN); // Gain
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0D), ActionNames.ACTION_MIXER_EQ_HIGH); // Hi
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0E), ActionNames.ACTION_MIXER_EQ_MID); // Mid
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0F), ActionNames.ACTION_MIXER_EQ_LOW); // Low
        // Switch On/Off
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x02), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        // The monitor switch does not follow that step: note 0x02 for the first deck and 0x05 for
        // the second.
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x05), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
        // Volume
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0B), ActionNames.ACTION_MIXER_VOLUME);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x10), ActionNames.ACTION_MIXER_VOLUME);
        // Crossfader
        bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 0x16), ActionNames.ACTION_MIXER_CROSSFADER);
        // The audio and video crossfaders sit on neighbouring controllers 0x16 and 0x17, both with
        // -1, because neither belongs to a single deck.
        bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 0x17), ActionNames.ACTION_VIDEO_CROSSFADER);
        // Mastervolume
        bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 0x19), ActionNames.ACTION_MIXER_MASTER_VOLUME);

        // Search
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x11), ActionNames.ACTION_SP_SEARCH_BACKWARD);
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x11), ActionNames.ACTION_SP_SEARCH_BACKWARD);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x11), ActionNames.ACTION_SP_SEARCH_BACKWARD);
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x11), ActionNames.ACTION_SP_SEARCH_BACKWARD);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x10), ActionNames.ACTION_SP_SEARCH_FORWARD);
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x10), ActionNames.ACTION_SP_SEARCH_FORWARD);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x10), ActionNames.ACTION_SP_SEARCH_FORWARD);
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x10), ActionNames.ACTION_SP_SEARCH_FORWARD);

        // Jogwheel
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x51), ActionNames.ACTION_SP_JOGWHEEL);
        // The jogwheel shares data1 0x51 across three strokes and is told apart only by status:
        // control change for turning, note on and note off for touch.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x51), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x51), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        bind(new MidiStroke(2, 2, STATUS_CONTROL_CHANGE, 0x51), ActionNames.ACTION_SP_JOGWHEEL);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x51), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x51), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        // Focus
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x30), ActionNames.ACTION_FOCUS_PREVIOUS);
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x29), ActionNames.ACTION_FOCUS_NEXT);
        bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 0x30), ActionNames.ACTION_FOCUS_PREVIOUS);
        bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 0x29), ActionNames.ACTION_FOCUS_NEXT);

        // Load
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x62), ActionNames.ACTION_SP_LOAD_SELECTED_FILE); // Load Deck1
        // Load uses a different note per deck: 0x62 for the first deck and 0x63 for the second.
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x63), ActionNames.ACTION_SP_LOAD_SELECTED_FILE); // Load Deck2
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x62), ActionNames.ACTION_SP_LOAD_SELECTED_FILE); // Load Deck1
        bind(new MidiStroke(2, 2, STATUS_NOTE_OFF, 0x63), ActionNames.ACTION_SP_LOAD_SELECTED_FILE); // Load Deck2

        // Playlist Scroll
        bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 0x54), ActionNames.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);

        // Knob
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x28), DenonMidiActions.ACTION_KNOB);

        // Panel
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x64), ActionNames.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

        // Startstop Record
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x65), DenonMidiActions.ACTION_MASTER_START_STOP_RECORDING);
        // Recording binds both note on and note off of note 0x65 to one start/stop action, the
        // same press-and-release pairing used for the pitch buttons.
        bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 0x65), DenonMidiActions.ACTION_MASTER_START_STOP_RECORDING);
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x1C), ActionNames.ACTION_MIXER_AUTODJ);
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x1F), ActionNames.ACTION_MIXER_NEXT);

        // Set Autoloop Range
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x56), ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_1);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x57), ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_2);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x56), ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_1);
        bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 0x57), ActionNames.ACTION_SP_LOAD_OR_SAVE_LOOPRANGE_2);

        // move selected files in the playlist
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 0x4C), ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST);
        // Moving selected files binds both the press and the release of note 0x4C, with -1, to one
        // playlist action.
        bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 0x4C), ActionNames.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST);
    }
}
