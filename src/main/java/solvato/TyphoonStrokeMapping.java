/*
 * Keymap for the Typhoon device that binds MIDI strokes to action ids. The constructor hands the
 * device id to MidiKeymap, and buildMappings replaces the mappings table with a new HashMap before
 * filling it through bind. Most controls are bound twice, once with the leading pair 1, 0 and once
 * with 2, 1, so the matching button or knob on each side triggers the same action. Browser,
 * crossfader, effects and master controls use other leading values instead.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class TyphoonStrokeMapping
    extends MidiKeymap {

  /**
   * Creates the mapping for the given device.
   *
   * @param d device id
   */
  public TyphoonStrokeMapping(String d) {
    // The id is stored by MidiKeymap; getDeviceUmid supplies it when the receiver builds this
    // mapping.
    super(d);
  }

  /**
   * builds the mapping defined for this midi mapping.
   */
  @Override
  protected final void buildMappings() {
    // A fresh table means repeated calls start from empty rather than adding to bindings from an
    // earlier build.
    mappings = new HashMap();
    // Each bind pairs a stroke pattern, made of two leading values, a status and a data number,
    // with one action id.
    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 50), ActionIds.ACTION_SP_PLAY);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 50), ActionIds.ACTION_SP_PLAY);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 53), ActionIds.ACTION_SP_CUE);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 53), ActionIds.ACTION_SP_CUE);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 51), ActionIds.ACTION_SP_DIRECT_PLAY);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 51), ActionIds.ACTION_SP_DIRECT_PLAY);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 70), ActionIds.ACTION_SP_SYNC_BPM);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 70), ActionIds.ACTION_SP_SYNC_BPM);
    // Notes 35 and 34 map to bending the pitch up and down, in that order.
    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 35), ActionIds.ACTION_SP_PITCH_BEND_UP);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 35), ActionIds.ACTION_SP_PITCH_BEND_UP);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 34), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 34), ActionIds.ACTION_SP_PITCH_BEND_DOWN);

    // Control 14 drives the pitch fader on each side.
    bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 14), ActionIds.ACTION_SP_PITCH_FADER);
    bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 14), ActionIds.ACTION_SP_PITCH_FADER);

    // These strokes also use control 14 but carry a fifth value, 0x40, which sets them apart from
    // the fader bindings above so that value can trigger a pitch reset instead.
    bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 14, 0x40), ActionIds.ACTION_SP_PITCH_RESET);
    bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 14, 0x40), ActionIds.ACTION_SP_PITCH_RESET);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 66), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 66), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 33), ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 33), ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 32), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 32), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);

    // EQ high, mid and low and gain use controls 21, 22, 23 and 20, repeated for the second side
    // below.
    bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 21), ActionIds.ACTION_MIXER_EQ_HIGH);
    bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 22), ActionIds.ACTION_MIXER_EQ_MID);
    bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 23), ActionIds.ACTION_MIXER_EQ_LOW);
    bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 20), ActionIds.ACTION_MIXER_GAIN);

    bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 21), ActionIds.ACTION_MIXER_EQ_HIGH);
    bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 22), ActionIds.ACTION_MIXER_EQ_MID);
    bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 23), ActionIds.ACTION_MIXER_EQ_LOW);
    bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 20), ActionIds.ACTION_MIXER_GAIN);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 37), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 37), ActionIds.ACTION_MIXER_MONITOR_ONOFF);

    // Switch VINYL <-> CD
    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 36), ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 36), ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 55), ActionIds.ACTION_SP_SEARCH_BACKWARD);
    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 56), ActionIds.ACTION_SP_SEARCH_FORWARD);

    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 55), ActionIds.ACTION_SP_SEARCH_BACKWARD);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 56), ActionIds.ACTION_SP_SEARCH_FORWARD);

    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 54), ActionIds.ACTION_SP_TRACK_BACKWARD);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 54), ActionIds.ACTION_SP_TRACK_BACKWARD);

    // Controls 0x10 and 0x11 both feed the same jog wheel action on each side.
    bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x10), ActionIds.ACTION_SP_JOGWHEEL);
    bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x10), ActionIds.ACTION_SP_JOGWHEEL);
    bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x11), ActionIds.ACTION_SP_JOGWHEEL);
    bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x11), ActionIds.ACTION_SP_JOGWHEEL);

    // Note 0x2F with fifth value 0x7F means touch on and with 0 means touch off, so two bindings
    // per side share one note number.
    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x2F, 0x7F), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x2F, 0x7F), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
    bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x2F, 0), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
    bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 0x2F, 0), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
    // The crossfader uses -1 as its first value, unlike the per-side bindings.
    bind(new MidiStroke(-1, 2, STATUS_CONTROL_CHANGE, 0x8), ActionIds.ACTION_MIXER_CROSSFADER);
    bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0xC), ActionIds.ACTION_MIXER_VOLUME);
    bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0xC), ActionIds.ACTION_MIXER_VOLUME);
    // Browser
    bind(new MidiStroke(1, 2, STATUS_NOTE_ON, 96), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
    // Note 97 loads the selected file for the second side, matching note 96 for the first.
    bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 97), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
    // Notes 92 and 93 move the selection up and down in the focused component.
    bind(new MidiStroke(-1, 2, STATUS_NOTE_ON, 92),
         ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
    bind(new MidiStroke(-1, 2, STATUS_NOTE_ON, 93),
         ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
    // Focus changes only on note 38 with fifth value 0x7F.
    bind(new MidiStroke(-1, 2, STATUS_NOTE_ON, 38, 0x7F), ActionIds.ACTION_CHANGE_FOCUS);
    // PFL mix and master volume use 8 as the second value, controls 28 and 7.
    bind(new MidiStroke(1, 8, STATUS_CONTROL_CHANGE, 28), ActionIds.ACTION_MIXER_PFL_MIX);

    bind(new MidiStroke(1, 8, STATUS_CONTROL_CHANGE, 7), ActionIds.ACTION_MIXER_MASTER_VOLUME);
    // Each side gets a cutoff control and an on/off note: 0x51 with note 41 for the first side,
    // 0x52 with note 40 for the second.
    bind(new MidiStroke(1, 2, STATUS_CONTROL_CHANGE, 0x51),
         ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
    bind(new MidiStroke(1, 2, STATUS_NOTE_ON, 41), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
    bind(new MidiStroke(2, 2, STATUS_CONTROL_CHANGE, 0x52),
         ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
    bind(new MidiStroke(2, 2, STATUS_NOTE_ON, 40), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

  }
}
