/*
 * Builds the keymap that turns incoming MIDI strokes from the controller into action IDs, with
 * each bind call pairing one MidiStroke with one ActionIds or ExtendedActionIds constant. Most
 * controls are bound twice, once with strokes built as (1, 0, …) and once as (2, 2, …). Transport,
 * cue, search and jog controls use the same number on both sides, while mixer, effect, sample and
 * shift controls use different numbers per side. Strokes whose first argument is -1 carry controls
 * that are bound only once. Held buttons are bound for both noteOn and noteOff to a single action,
 * while sample slots split press and release into separate ON and OFF actions.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class DenonMc3000Mapping extends MidiKeymap {
    public DenonMc3000Mapping(String name) {
        super(name);
    }

    @Override
    protected final void buildMappings() {
        // mappings is replaced with a new empty HashMap before the first bind, so the bindings
        // below start from an empty table each time this method runs.
        this.mappings = new HashMap();
        // Play on the (1, 0) side and the (2, 2) side share note 67. The same pairing of identical
        // note numbers follows for cue, the pitch/time switch, BPM sync and the loop buttons.
        this.bind(new MidiStroke(1, 0, noteOn, 67), ActionIds.ACTION_SP_PLAY);
        this.bind(new MidiStroke(2, 2, noteOn, 67), ActionIds.ACTION_SP_PLAY);
        this.bind(new MidiStroke(1, 0, noteOn, 66), ActionIds.ACTION_SP_CUE_VDJ_2BUTTON);
        this.bind(new MidiStroke(2, 2, noteOn, 66), ActionIds.ACTION_SP_CUE_VDJ_2BUTTON);
        this.bind(new MidiStroke(1, 0, noteOn, 6), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        this.bind(new MidiStroke(2, 2, noteOn, 6), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        this.bind(new MidiStroke(1, 0, noteOn, 107), ActionIds.ACTION_SP_SYNC_BPM);
        this.bind(new MidiStroke(2, 2, noteOn, 107), ActionIds.ACTION_SP_SYNC_BPM);
        this.bind(new MidiStroke(1, 0, noteOn, 29), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        this.bind(new MidiStroke(2, 2, noteOn, 29), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
        this.bind(new MidiStroke(1, 0, noteOn, 55), ActionIds.ACTION_SP_SET_LOOP_IN);
        this.bind(new MidiStroke(2, 2, noteOn, 55), ActionIds.ACTION_SP_SET_LOOP_IN);
        this.bind(new MidiStroke(1, 0, noteOn, 57), ActionIds.ACTION_SP_SET_LOOP_OUT);
        this.bind(new MidiStroke(2, 2, noteOn, 57), ActionIds.ACTION_SP_SET_LOOP_OUT);
        // Loop range increase is note 106 and decrease is note 105, on both sides.
        this.bind(new MidiStroke(1, 0, noteOn, 106), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        this.bind(new MidiStroke(1, 0, noteOn, 105), ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        this.bind(new MidiStroke(2, 2, noteOn, 106), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
        this.bind(new MidiStroke(2, 2, noteOn, 105), ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
        // The pitch fader is read from pitch-bend messages, so these strokes use the two-argument
        // constructor and get their player ID from setPlayerID: player 1 for the stroke built with
        // 0, and player 2 for the one built with 2.
        MidiStroke stroke = new MidiStroke(0, pitchBend);
        stroke.setPlayerID(1);
        this.bind(stroke, ActionIds.ACTION_SP_PITCH_FADER);
        MidiStroke stroke1;
        (stroke1 = new MidiStroke(2, pitchBend)).setPlayerID(2);
        this.bind(stroke1, ActionIds.ACTION_SP_PITCH_FADER);
        // Pitch bend up and down are bound on both noteOn and noteOff of notes 12 and 13, so the
        // same action is triggered on press and on release.
        this.bind(new MidiStroke(1, 0, noteOn, 12), ActionIds.ACTION_SP_PITCH_BEND_UP);
        this.bind(new MidiStroke(1, 0, noteOff, 12), ActionIds.ACTION_SP_PITCH_BEND_UP);
        this.bind(new MidiStroke(2, 2, noteOn, 12), ActionIds.ACTION_SP_PITCH_BEND_UP);
        this.bind(new MidiStroke(2, 2, noteOff, 12), ActionIds.ACTION_SP_PITCH_BEND_UP);
        this.bind(new MidiStroke(1, 0, noteOn, 13), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        this.bind(new MidiStroke(1, 0, noteOff, 13), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        this.bind(new MidiStroke(2, 2, noteOn, 13), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        this.bind(new MidiStroke(2, 2, noteOff, 13), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        // Hot cue buttons 1–4 are notes 23, 24, 25 and 32 on both sides. Note 26, which lies
        // between them, is taken by the cue/sampler switch bound next.
        this.bind(new MidiStroke(1, 0, noteOn, 23), ExtendedActionIds.ACTION_SP_CUEPOINT_1);
        this.bind(new MidiStroke(1, 0, noteOn, 24), ExtendedActionIds.ACTION_SP_CUEPOINT_2);
        this.bind(new MidiStroke(1, 0, noteOn, 25), ExtendedActionIds.ACTION_SP_CUEPOINT_3);
        this.bind(new MidiStroke(1, 0, noteOn, 32), ExtendedActionIds.ACTION_SP_CUEPOINT_4);
        this.bind(new MidiStroke(2, 2, noteOn, 23), ExtendedActionIds.ACTION_SP_CUEPOINT_1);
        this.bind(new MidiStroke(2, 2, noteOn, 24), ExtendedActionIds.ACTION_SP_CUEPOINT_2);
        this.bind(new MidiStroke(2, 2, noteOn, 25), ExtendedActionIds.ACTION_SP_CUEPOINT_3);
        this.bind(new MidiStroke(2, 2, noteOn, 32), ExtendedActionIds.ACTION_SP_CUEPOINT_4);
        this.bind(new MidiStroke(1, 0, noteOn, 26), ExtendedActionIds.ACTION_SWITCH_CUE_SAMPLER);
        this.bind(new MidiStroke(2, 2, noteOn, 26), ExtendedActionIds.ACTION_SWITCH_CUE_SAMPLER);
        // Shift uses note 96 on the (1, 0) side and note 97 on the (2, 2) side, each bound for
        // press and release so the action receives both edges.
        this.bind(new MidiStroke(1, 0, noteOn, 96), ExtendedActionIds.ACTION_SP_SHIFT);
        this.bind(new MidiStroke(1, 0, noteOff, 96), ExtendedActionIds.ACTION_SP_SHIFT);
        this.bind(new MidiStroke(2, 2, noteOn, 97), ExtendedActionIds.ACTION_SP_SHIFT);
        this.bind(new MidiStroke(2, 2, noteOff, 97), ExtendedActionIds.ACTION_SP_SHIFT);
        // Sample slots use the five-argument form, which adds a value: noteOn with 64 triggers a
        // slot's ON action and noteOff with 0 triggers its OFF action. The (1, 0) side covers
        // slots 1–4 on notes 33–36.
        this.bind(new MidiStroke(1, 0, noteOn, 33, 64), ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
        this.bind(new MidiStroke(1, 0, noteOff, 33, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT1_OFF);
        this.bind(new MidiStroke(1, 0, noteOn, 34, 64), ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
        this.bind(new MidiStroke(1, 0, noteOff, 34, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT2_OFF);
        this.bind(new MidiStroke(1, 0, noteOn, 35, 64), ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
        this.bind(new MidiStroke(1, 0, noteOff, 35, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT3_OFF);
        this.bind(new MidiStroke(1, 0, noteOn, 36, 64), ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON);
        this.bind(new MidiStroke(1, 0, noteOff, 36, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT4_OFF);
        // The (2, 2) side drives slots 9–12 from notes 49–52. Slots 5–8 get no binding in this
        // keymap.
        this.bind(new MidiStroke(2, 2, noteOn, 49, 64), ActionIds.ACTION_SAMPLEPLAYER_SLOT9_ON);
        this.bind(new MidiStroke(2, 2, noteOff, 49, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT9_OFF);
        this.bind(new MidiStroke(2, 2, noteOn, 50, 64), ActionIds.ACTION_SAMPLEPLAYER_SLOT10_ON);
        this.bind(new MidiStroke(2, 2, noteOff, 50, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT10_OFF);
        this.bind(new MidiStroke(2, 2, noteOn, 51, 64), ActionIds.ACTION_SAMPLEPLAYER_SLOT11_ON);
        this.bind(new MidiStroke(2, 2, noteOff, 51, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT11_OFF);
        this.bind(new MidiStroke(2, 2, noteOn, 52, 64), ActionIds.ACTION_SAMPLEPLAYER_SLOT12_ON);
        this.bind(new MidiStroke(2, 2, noteOff, 52, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT12_OFF);
        // Effect knobs arrive as controlChange and their on/off buttons as noteOn. On the (1, 0)
        // side, flanger, cutoff and resonance use CC 85–87 for the knobs and notes 21, 18 and 19
        // for on/off.
        this.bind(new MidiStroke(1, 0, controlChange, 85), ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
        this.bind(new MidiStroke(1, 0, controlChange, 86), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
        this.bind(new MidiStroke(1, 0, controlChange, 87), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
        this.bind(new MidiStroke(1, 0, noteOn, 21), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        this.bind(new MidiStroke(1, 0, noteOn, 18), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        this.bind(new MidiStroke(1, 0, noteOn, 19), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        // The (2, 2) side uses CC 89–91 for the knobs and notes 85, 82 and 83 for on/off. Note 85
        // here is a noteOn on the (2, 2) side, which is separate from CC 85 on the (1, 0) side.
        this.bind(new MidiStroke(2, 2, controlChange, 89), ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
        this.bind(new MidiStroke(2, 2, controlChange, 90), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
        this.bind(new MidiStroke(2, 2, controlChange, 91), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
        this.bind(new MidiStroke(2, 2, noteOn, 85), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        this.bind(new MidiStroke(2, 2, noteOn, 82), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        this.bind(new MidiStroke(2, 2, noteOn, 83), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        // Gain and the three EQ bands are CC 1–4 on the (1, 0) side and CC 12–15 on the (2, 2)
        // side, in the order gain, high, mid, low.
        this.bind(new MidiStroke(1, 0, controlChange, 1), ActionIds.ACTION_MIXER_GAIN);
        this.bind(new MidiStroke(1, 0, controlChange, 2), ActionIds.ACTION_MIXER_EQ_HIGH);
        this.bind(new MidiStroke(1, 0, controlChange, 3), ActionIds.ACTION_MIXER_EQ_MID);
        this.bind(new MidiStroke(1, 0, controlChange, 4), ActionIds.ACTION_MIXER_EQ_LOW);
        this.bind(new MidiStroke(2, 2, controlChange, 12), ActionIds.ACTION_MIXER_GAIN);
        this.bind(new MidiStroke(2, 2, controlChange, 13), ActionIds.ACTION_MIXER_EQ_HIGH);
        this.bind(new MidiStroke(2, 2, controlChange, 14), ActionIds.ACTION_MIXER_EQ_MID);
        this.bind(new MidiStroke(2, 2, controlChange, 15), ActionIds.ACTION_MIXER_EQ_LOW);
        // The monitor toggle is note 1 on the (1, 0) side and note 5 on the (2, 2) side. Channel
        // volume follows as CC 5 and CC 16.
        this.bind(new MidiStroke(1, 0, noteOn, 1), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        this.bind(new MidiStroke(2, 2, noteOn, 5), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        this.bind(new MidiStroke(1, 0, controlChange, 5), ActionIds.ACTION_MIXER_VOLUME);
        this.bind(new MidiStroke(2, 2, controlChange, 16), ActionIds.ACTION_MIXER_VOLUME);
        // Crossfader, video crossfader and master volume are bound once each, with first argument
        // -1, on CC 22, 23 and 25.
        this.bind(new MidiStroke(-1, 0, controlChange, 22), ActionIds.ACTION_MIXER_CROSSFADER);
        this.bind(new MidiStroke(-1, 0, controlChange, 23), ActionIds.ACTION_VIDEO_CROSSFADER);
        this.bind(new MidiStroke(-1, 0, controlChange, 25), ActionIds.ACTION_MIXER_MASTER_VOLUME);
        // Search backward (note 17) and search forward (note 16) are bound on press and release on
        // both sides.
        this.bind(new MidiStroke(1, 0, noteOn, 17), ActionIds.ACTION_SP_SEARCH_BACKWARD);
        this.bind(new MidiStroke(1, 0, noteOff, 17), ActionIds.ACTION_SP_SEARCH_BACKWARD);
        this.bind(new MidiStroke(2, 2, noteOn, 17), ActionIds.ACTION_SP_SEARCH_BACKWARD);
        this.bind(new MidiStroke(2, 2, noteOff, 17), ActionIds.ACTION_SP_SEARCH_BACKWARD);
        this.bind(new MidiStroke(1, 0, noteOn, 16), ActionIds.ACTION_SP_SEARCH_FORWARD);
        this.bind(new MidiStroke(1, 0, noteOff, 16), ActionIds.ACTION_SP_SEARCH_FORWARD);
        this.bind(new MidiStroke(2, 2, noteOn, 16), ActionIds.ACTION_SP_SEARCH_FORWARD);
        this.bind(new MidiStroke(2, 2, noteOff, 16), ActionIds.ACTION_SP_SEARCH_FORWARD);
        // Each jog wheel uses number 81 in three ways: controlChange goes to the jog wheel action,
        // noteOn to touch on, and noteOff to touch off.
        this.bind(new MidiStroke(1, 0, controlChange, 81), ActionIds.ACTION_SP_JOGWHEEL);
        this.bind(new MidiStroke(1, 0, noteOn, 81), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
        this.bind(new MidiStroke(1, 0, noteOff, 81), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        this.bind(new MidiStroke(2, 2, controlChange, 81), ActionIds.ACTION_SP_JOGWHEEL);
        this.bind(new MidiStroke(2, 2, noteOn, 81), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
        this.bind(new MidiStroke(2, 2, noteOff, 81), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        // Focus previous and focus next (notes 48 and 41) are bound once with -1, for both press
        // and release.
        this.bind(new MidiStroke(-1, 0, noteOn, 48), ActionIds.ACTION_FOCUS_PREVIOUS);
        this.bind(new MidiStroke(-1, 0, noteOn, 41), ActionIds.ACTION_FOCUS_NEXT);
        this.bind(new MidiStroke(-1, 0, noteOff, 48), ActionIds.ACTION_FOCUS_PREVIOUS);
        this.bind(new MidiStroke(-1, 0, noteOff, 41), ActionIds.ACTION_FOCUS_NEXT);
        // Loading the selected file is note 98 built with (1, 0) and note 99 built with (2, 0),
        // each bound on press and release.
        this.bind(new MidiStroke(1, 0, noteOn, 98), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        this.bind(new MidiStroke(2, 0, noteOn, 99), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        this.bind(new MidiStroke(1, 0, noteOff, 98), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        this.bind(new MidiStroke(2, 0, noteOff, 99), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        // Playlist row changes come from CC 84. Note 40 feeds the knob action, note 100 switches
        // the tool panel, and note 101 starts or stops master recording on both press and release.
        this.bind(new MidiStroke(-1, 0, controlChange, 84), ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
        this.bind(new MidiStroke(-1, 0, noteOn, 40), ExtendedActionIds.ACTION_KNOB);
        this.bind(new MidiStroke(-1, 0, noteOn, 100), ActionIds.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        this.bind(new MidiStroke(-1, 0, noteOn, 101), ExtendedActionIds.ACTION_MASTER_START_STOP_RECORDING);
        this.bind(new MidiStroke(-1, 0, noteOff, 101), ExtendedActionIds.ACTION_MASTER_START_STOP_RECORDING);
        // Auto DJ (note 86) and next (note 87) are bound only with (1, 0), so the (2, 2) side has
        // no binding for them.
        this.bind(new MidiStroke(1, 0, noteOn, 86), ActionIds.ACTION_MIXER_AUTODJ);
        this.bind(new MidiStroke(1, 0, noteOn, 87), ActionIds.ACTION_MIXER_NEXT);
        // Moving the selected playlist files uses note 76 and manual talkover uses note 77, both
        // with -1. Only note 76 also binds release.
        this.bind(new MidiStroke(-1, 0, noteOn, 76), ActionIds.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST);
        this.bind(new MidiStroke(-1, 0, noteOff, 76), ActionIds.ACTION_PL_MOVE_SELECTED_FILES_IN_PLAYLIST);
        // Cutoff gets a second controller per side: CC 93 on the (1, 0) side and CC 82 on the (2,
        // 2) side, in addition to CC 86 and CC 90 above.
        this.bind(new MidiStroke(1, 0, controlChange, 93), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
        this.bind(new MidiStroke(2, 2, controlChange, 82), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
        this.bind(new MidiStroke(-1, 0, noteOn, 77), ActionIds.ACTION_MIXER_MANUAL_TALKOVER);
        // CC 88 on the (1, 0) side sets sample player volume, while CC 92 on the (2, 2) side sets
        // preview player volume instead.
        this.bind(new MidiStroke(1, 0, controlChange, 88), ActionIds.ACTION_SAMPLEPLAYER_VOLUME);
        this.bind(new MidiStroke(2, 2, controlChange, 92), ActionIds.ACTION_PL_PREVIEWPLAYER_VOLUME);
    }
}
