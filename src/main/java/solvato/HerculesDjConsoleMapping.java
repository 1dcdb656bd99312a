/*
 * Binds the Hercules DJ Console's control-change strokes to action ids, mostly in pairs where one
 * stroke has first argument 1 and the other 2 and both map to the same action. The crossfader is
 * the one control bound only once. buildMappings starts from a fresh map, so it holds only the
 * bindings made here.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

/**
 * Default IMidiMapping for <i>Hercules DJ Console</i> devices.
 *
 */
public final class HerculesDjConsoleMapping extends MidiKeymap {

	/**
	 * @param description a description of this mapping
	 */
    public HerculesDjConsoleMapping(String description) {
        super(description);
    }

    @Override
    protected final void buildMappings() {

        // A new map is created before any bind call, which drops whatever mappings existed before
        // this method ran.
        mappings = new HashMap<>();

        // In each pair the stroke with first argument 1 comes first; its last number differs from
        // its partner's, for example play uses 8 and 2.
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 8), ActionIds.ACTION_SP_PLAY);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 2), ActionIds.ACTION_SP_PLAY);

        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 9), ActionIds.ACTION_SP_CUE);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 3), ActionIds.ACTION_SP_CUE);

        // The pitch faders use 41 and 42, and the volume knobs below use 43 and 44, so these
        // numbers sit next to each other across the two groups.
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 41), ActionIds.ACTION_SP_PITCH_FADER);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 42), ActionIds.ACTION_SP_PITCH_FADER);

        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 19), ActionIds.ACTION_SP_PITCH_BEND_UP);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 23), ActionIds.ACTION_SP_PITCH_BEND_UP);

        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 20), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 24), ActionIds.ACTION_SP_PITCH_BEND_DOWN);

        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 43), ActionIds.ACTION_HERCULES_VOLUME_KNOB);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 44), ActionIds.ACTION_HERCULES_VOLUME_KNOB);

        // The two groups search differently: strokes 12 and 11 with first argument 1 open or close
        // the tree, while 6 and 5 with first argument 2 add the file to the playlist.
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 12), ActionIds.ACTION_SPECIAL_SEARCH_FORWARD_AND_OPEN_TREE);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 6), ActionIds.ACTION_SPECIAL_SEARCH_FORWARD_AND_ADD_FILE_TO_PLAYLIST);
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 11), ActionIds.ACTION_SPECIAL_SEARCH_BACKWARD_AND_CLOSE_TREE);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 5), ActionIds.ACTION_SPECIAL_SEARCH_BACKWARD_AND_ADD_FILE_TO_PLAYLIST);

		// Both load strokes have first argument 2 and take an extra trailing 0 that the other
		// strokes leave out.
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 27, 0), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 28, 0), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);

        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 37), ActionIds.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 34), ActionIds.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 38), ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 35), ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 39), ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 36), ActionIds.ACTION_MIXER_EQ_HIGH);
        // Uses the shorter constructor with no first argument of 1 or 2, and is the only control
        // bound once.
        bind(new MidiStroke(0,     STATUS_CONTROL_CHANGE, 40), ActionIds.ACTION_MIXER_CROSSFADER);

		bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 21), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 25), ActionIds.ACTION_MIXER_MONITOR_ONOFF);

        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 45), ActionIds.ACTION_SP_JOGWHEEL);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 46), ActionIds.ACTION_SP_JOGWHEEL);

        // The kill buttons run high, mid, low: 13 to 15 with first argument 1, then 16 to 18 with
        // first argument 2.
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 13), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 14), ActionIds.ACTION_MIXER_EQ_MID_KILL);
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 15), ActionIds.ACTION_MIXER_EQ_LOW_KILL);
        bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 16), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
        bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 17), ActionIds.ACTION_MIXER_EQ_MID_KILL);
        bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 18), ActionIds.ACTION_MIXER_EQ_LOW_KILL);

        // alternate mode
        bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 4), ActionIds.ACTION_MIDI_CHANGE_CONSOLE_MODE);
		// This stroke breaks the pairing pattern, since it binds a GUI panel toggle instead of the
		// console mode change bound just above.
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 10), ActionIds.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);

		// 3 Button Mode
		bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 7), ActionIds.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
		// Within each first-argument group the last numbers are all distinct, so no two strokes
		// here share an action slot by accident.
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 1), ActionIds.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);

		bind(new MidiStroke(1,0,STATUS_CONTROL_CHANGE, 22), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
		bind(new MidiStroke(2,0,STATUS_CONTROL_CHANGE, 26), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);


	}
}
