/*
 * Fills the keymap that turns DJ2GO MIDI messages into action ids. Per-deck controls are bound
 * twice, with 1 or 2 as the first stroke argument, while shared mixer and browsing controls use
 * -1. Several controls bind both note on and note off so that the release also reaches the action.
 * Preference change events are accepted but ignored.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Default Numark DJ2GO keymap
 */
public final class Dj2goMidiMapping extends MidiKeymap implements PreferenceChangeListener {

    /**
     * The name is handed to the base keymap; NumarkDj2goController passes numark_dj2go.
     */
    public Dj2goMidiMapping(String name) {
        super(name);
    }

    @Override
    protected final void buildMappings() {
        // A new map is made on each call, so a rebuild starts from an empty table.
        mappings = new HashMap<>();
        // Numark DJ2GO keybindings
        // Play
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 59), ActionIds.ACTION_SP_PLAY);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 66), ActionIds.ACTION_SP_PLAY);

        // Cue
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 51), ActionIds.ACTION_SP_CUE);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 60), ActionIds.ACTION_SP_CUE);

        // Sync
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 64), ActionIds.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 71), ActionIds.ACTION_SP_SYNC_BPM);

        // jog wheel
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 25), ActionIds.ACTION_SP_JOGWHEEL);
        // Jog wheels send control changes whose value the jog action reads as signed steps, e.g. 3
        // gives +3 and 125 gives 125 - 128 = -3.
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 24), ActionIds.ACTION_SP_JOGWHEEL);

        // pitch fader
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 13), ActionIds.ACTION_SP_PITCH_FADER);
        // Handled by DeferredStrokeListener, which the feedback class binds to this action id.
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 14), ActionIds.ACTION_SP_PITCH_FADER);
        
        // nudge up and down
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 67), ActionIds.ACTION_SP_PITCH_BEND_UP);
        // Note off is bound as well, so the pitch bend action also runs when the button is
        // released.
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 67), ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 69), ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(new MidiStroke(2, 0, STATUS_NOTE_OFF, 69), ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 68), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 68), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 70), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        bind(new MidiStroke(2, 0, STATUS_NOTE_OFF, 70), ActionIds.ACTION_SP_PITCH_BEND_DOWN);

        // crossfade
        bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 10), ActionIds.ACTION_MIXER_CROSSFADER);

        // volume
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 8), ActionIds.ACTION_MIXER_VOLUME);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 9), ActionIds.ACTION_MIXER_VOLUME);

        // master volume
        bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 23), ActionIds.ACTION_MIXER_MASTER_VOLUME);

        // monitor
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 101), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
        // Only note on is bound, so releasing a monitor button sends no action.
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 102), ActionIds.ACTION_MIXER_MONITOR_ONOFF);

        // pfl/mix
        bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 11), ActionIds.ACTION_MIXER_PFL_MIX);

        // tab key
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 89), ActionIds.ACTION_FOCUS_NEXT);
        // enter key
        bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 90), ShortcutAction2.ACTION_ENTER);
        // browse

        bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 26), ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
        // key to load a file on play lists
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 75), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        // As with pitch bend, both press and release of each load button reach
        // SelectionThresholdHandler, which the feedback class binds to this id.
        bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 75), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 52), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
        bind(new MidiStroke(2, 0, STATUS_NOTE_OFF, 52), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);

    }// buildMappings

    /**
     * Does nothing, so preference changes leave the bindings as built.
     */
    @Override
    public final void preferenceChange(PreferenceChangeEvent event) {
    }
}
