/*
 * Builds the control-change keymap for the Hercules console by binding MidiStroke patterns to
 * ActionIds constants in one fresh HashMap. Most actions get two bindings: one stroke whose first
 * constructor argument is 1 and one whose first argument is 2, each with its own controller
 * number. The crossfader, tool-switch panel and console-mode strokes use the three-argument
 * constructor and are bound once. The console preference for swapping pitch and volume is read
 * while building, so a change to it takes effect only when buildMappings runs again.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;

public class HerculesControlMapping extends MidiKeymap {

    /**
     * The console sends its buttons and controls as control changes (status 0xB0), the same
     * messages KeyMap binds.
     */
    private final int midiCommand = 176;

    public HerculesControlMapping(String id) {
        super(id);
    }

    @Override
    protected final void buildMappings() {
        // A new map replaces any earlier one, so calling buildMappings again drops the old
        // bindings rather than adding to them.
        mappings = new HashMap<>();
        bind(new MidiStroke(1, 0, midiCommand, 8), ActionIds.ACTION_SP_PLAY);
        bind(new MidiStroke(2, 0, midiCommand, 2), ActionIds.ACTION_SP_PLAY);
        bind(new MidiStroke(1, 0, midiCommand, 9), ActionIds.ACTION_SP_CUE);
        bind(new MidiStroke(2, 0, midiCommand, 3), ActionIds.ACTION_SP_CUE);
        // Controllers 50 and 51 drive the pitch fader by default, or mixer volume when the swap
        // preference is set.
        MidiStroke db1 = new MidiStroke(1, 0, midiCommand, 50);
        MidiStroke db2 = new MidiStroke(2, 0, midiCommand, 51);
        if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
            bind(db1, ActionIds.ACTION_MIXER_VOLUME);
            bind(db2, ActionIds.ACTION_MIXER_VOLUME);
        } else {
            bind(db1, ActionIds.ACTION_SP_PITCH_FADER);
            bind(db2, ActionIds.ACTION_SP_PITCH_FADER);
        }
        bind(new MidiStroke(1, 0, midiCommand, 19), ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(new MidiStroke(2, 0, midiCommand, 23), ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(new MidiStroke(1, 0, midiCommand, 20), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        bind(new MidiStroke(2, 0, midiCommand, 24), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        // Controllers 52 and 53 take the role opposite to 50 and 51. With swap off, 50/51 drive
        // the pitch fader and 52/53 drive incremental volume; with swap on, 50/51 drive volume and
        // 52/53 drive incremental pitch.
        MidiStroke df1 = new MidiStroke(1, 0, midiCommand, 52);
        MidiStroke df2 = new MidiStroke(2, 0, midiCommand, 53);
        if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
            bind(df1, ActionIds.ACTION_SP_PITCH_INCREMENTAL);
            bind(df2, ActionIds.ACTION_SP_PITCH_INCREMENTAL);
        } else {
            bind(df1, ActionIds.ACTION_MIXER_VOLUME_INCREMENTAL);
            bind(df2, ActionIds.ACTION_MIXER_VOLUME_INCREMENTAL);
        }
        bind(new MidiStroke(1, 0, midiCommand, 12), ActionIds.ACTION_SP_SEARCH_FORWARD);
        bind(new MidiStroke(2, 0, midiCommand, 6), ActionIds.ACTION_SP_SEARCH_FORWARD);
        bind(new MidiStroke(1, 0, midiCommand, 11), ActionIds.ACTION_SP_SEARCH_BACKWARD);
        bind(new MidiStroke(2, 0, midiCommand, 5), ActionIds.ACTION_SP_SEARCH_BACKWARD);
        bind(new MidiStroke(1, 0, midiCommand, 27), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        bind(new MidiStroke(2, 0, midiCommand, 28), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        bind(new MidiStroke(1, 0, midiCommand, 48), ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(2, 0, midiCommand, 45), ActionIds.ACTION_MIXER_EQ_HIGH);
        bind(new MidiStroke(1, 0, midiCommand, 47), ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(2, 0, midiCommand, 44), ActionIds.ACTION_MIXER_EQ_MID);
        bind(new MidiStroke(1, 0, midiCommand, 46), ActionIds.ACTION_MIXER_EQ_LOW);
        bind(new MidiStroke(2, 0, midiCommand, 43), ActionIds.ACTION_MIXER_EQ_LOW);
        // Bound once, through the three-argument constructor, rather than as a 1/2 pair.
        bind(new MidiStroke(0, midiCommand, 49), ActionIds.ACTION_MIXER_CROSSFADER);
        bind(new MidiStroke(1, 0, midiCommand, 21), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(2, 0, midiCommand, 25), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        bind(new MidiStroke(1, 0, midiCommand, 54), ActionIds.ACTION_SP_JOGWHEEL);
        bind(new MidiStroke(2, 0, midiCommand, 55), ActionIds.ACTION_SP_JOGWHEEL);
        // The kill buttons use six distinct controller numbers: 13 to 15 with first argument 1,
        // and 16 to 18 with first argument 2.
        bind(new MidiStroke(1, 0, midiCommand, 13), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
        bind(new MidiStroke(1, 0, midiCommand, 14), ActionIds.ACTION_MIXER_EQ_MID_KILL);
        bind(new MidiStroke(1, 0, midiCommand, 15), ActionIds.ACTION_MIXER_EQ_LOW_KILL);
        bind(new MidiStroke(2, 0, midiCommand, 16), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
        bind(new MidiStroke(2, 0, midiCommand, 17), ActionIds.ACTION_MIXER_EQ_MID_KILL);
        bind(new MidiStroke(2, 0, midiCommand, 18), ActionIds.ACTION_MIXER_EQ_LOW_KILL);
        // The three-buttons mode change has a binding under each leading argument, whereas the two
        // strokes after it have one binding each.
        bind(new MidiStroke(1, 0, midiCommand, 7), ActionIds.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
        bind(new MidiStroke(2, 0, midiCommand, 1), ActionIds.ACTION_MIDI_CHANGE_THREE_BUTTONS_MODE);
        bind(new MidiStroke(0, midiCommand, 10), ActionIds.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
        bind(new MidiStroke(0, midiCommand, 4), ActionIds.ACTION_MIDI_CHANGE_CONSOLE_MODE);
        bind(new MidiStroke(1, 0, midiCommand, 22), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
        bind(new MidiStroke(2, 0, midiCommand, 26), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
    }
}
