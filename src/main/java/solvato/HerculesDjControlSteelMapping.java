/*
 * Builds the table that turns control-change messages from the console into application actions,
 * and rebuilds that table when one console preference changes. buildMappings fills the inherited
 * mappings map through bind, pairing each MidiStroke with a MidiActions constant. Most controls
 * come in pairs whose strokes differ in the leading 1 or 2 and in the controller number, while
 * shared mixer and browser controls use the three-argument form. Two console preferences pick
 * other actions at build time: swapping the pitch and volume faders, and turning the scratch
 * button into an AutoDJ control. The constructor registers the object as a preference listener,
 * and preferenceChange calls buildMappings again only for the scratch-button key.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Final, so buildMappings and preferenceChange cannot be overridden. Listening for preferences
 * lets the table follow the AutoDJ setting without creating a new keymap.
 */
public final class HerculesDjControlSteelMapping extends MidiKeymap implements PreferenceChangeListener {

    /**
     * Preference singleton cached by the constructor, which also registers this object as a
     * listener through it.
     */
    private MidiPreferences_HerculesConsole preferences;

    /**
     * systemName goes to MidiKeymap unchanged. After super returns, the field is filled from the
     * singleton and this object is added as a listener, so it keeps receiving preference events
     * for as long as the preferences object holds it.
     */
    public HerculesDjControlSteelMapping(String systemName) {
        super(systemName);
        if (preferences == null) {
            preferences = MidiPreferences_HerculesConsole.getInstance();
        }
        preferences.addPreferencesChangeListener(this);
    }

    /**
     * Returns the cached preferences, fetching the singleton first if the field is still null.
     */
    private MidiPreferences_HerculesConsole getPreferences() {
        if (preferences == null) {
            preferences = MidiPreferences_HerculesConsole.getInstance();
        }
        return preferences;
    }

    /**
     * Can be called more than once: each call starts from an empty table and reads the
     * preference-dependent choices from the singleton again. Creating a raw HashMap is why
     * unchecked warnings are suppressed.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    protected final void buildMappings() {

        // A new map rather than a cleared one, so bindings made before a rebuild go away with the
        // old map.
        mappings = new HashMap();

        /*
         * PLAY
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0b), MidiActions.ACTION_SP_PLAY);
        // The second play button is 0x23, which is 0x18 above the first one's 0x0b. The same 0x18
        // offset holds for CUE (0x0d to 0x25), the three-button CUE (0x0C to 0x24), browse, sync,
        // the sampler and the EQ kills, but not for every control below.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x23), MidiActions.ACTION_SP_PLAY);
        
        /*
         * CUE
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0d), MidiActions.ACTION_SP_CUE);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x25), MidiActions.ACTION_SP_CUE);
        
        /*
         * CUE (VDJ 3-button)
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0C), MidiActions.ACTION_SP_CUE_VDJ_3BUTTON);
        // These are separate from the plain CUE at 0x0d and 0x25, so the two cue behaviours sit on
        // distinct controllers.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x24), MidiActions.ACTION_SP_CUE_VDJ_3BUTTON);
        
        /*
         * Pitch Button as Slider
         */
        MidiStroke pitchButtonAsSliderDownLeftCw = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x31);
        // Both strokes are reused in either branch. Only the action bound to them depends on the
        // preference.
        MidiStroke pitchButtonAsSliderDownRightCw = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x3B);
        // Read once per build. With swapping on, these controllers drive volume, while 0x32 and
        // 0x3C below drive the pitch fader. Only the scratch-button key triggers a rebuild in
        // preferenceChange, so changes to this preference are not picked up from that listener.
        if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
            this.bind(pitchButtonAsSliderDownLeftCw, MidiActions.ACTION_MIXER_VOLUME);
            this.bind(pitchButtonAsSliderDownRightCw, MidiActions.ACTION_MIXER_VOLUME);
        } else {
            // With swapping off, 0x31 and 0x3B drive the pitch fader.
            this.bind(pitchButtonAsSliderDownLeftCw, MidiActions.ACTION_SP_PITCH_FADER);
            this.bind(pitchButtonAsSliderDownRightCw, MidiActions.ACTION_SP_PITCH_FADER);
        }

        /*
         *  PITCH-BEND
         */
        MidiStroke pitchBendLeftUp = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x08, 127);
        // The 127 stroke and the 0 stroke of one controller both go to the same bend action, so
        // press and release reach one action. The sampler below instead sends 0 to a separate OFF
        // action.
        MidiStroke pitchBendLeftUpOff = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x08, 0);
        MidiStroke pitchBendLeftDown = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x11, 127);
        MidiStroke pitchBendLeftDownOff = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x11, 0);
        this.bind(pitchBendLeftUp, MidiActions.ACTION_SP_PITCH_BEND_UP);
        this.bind(pitchBendLeftUpOff, MidiActions.ACTION_SP_PITCH_BEND_UP);
        this.bind(pitchBendLeftDown, MidiActions.ACTION_SP_PITCH_BEND_DOWN);
        this.bind(pitchBendLeftDownOff, MidiActions.ACTION_SP_PITCH_BEND_DOWN);

        // The second side uses the same up and down layout on controllers 0x15 and 0x20 instead of
        // 0x08 and 0x11.
        MidiStroke pitchBendRightUp = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x15, 127);
        MidiStroke pitchBendRightUpOff = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x15, 0);
        MidiStroke pitchBendRightDown = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x20, 127);
        MidiStroke pitchBendRightDownOff = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x20, 0);
        this.bind(pitchBendRightUp, MidiActions.ACTION_SP_PITCH_BEND_UP);
        this.bind(pitchBendRightUpOff, MidiActions.ACTION_SP_PITCH_BEND_UP);
        this.bind(pitchBendRightDown, MidiActions.ACTION_SP_PITCH_BEND_DOWN);
        this.bind(pitchBendRightDownOff, MidiActions.ACTION_SP_PITCH_BEND_DOWN);

        /*
         *  BROWSE
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0A), MidiActions.ACTION_SP_SEARCH_FORWARD);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x22), MidiActions.ACTION_SP_SEARCH_FORWARD);
        // Backward search is 0x09 and 0x21, one below the forward pair 0x0A and 0x22.
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x09), MidiActions.ACTION_SP_SEARCH_BACKWARD);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x21), MidiActions.ACTION_SP_SEARCH_BACKWARD);

        /*
         * LOAD SELECTED TRACK
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x12), MidiActions.ACTION_SP_LOAD_SELECTED_FILE);
        // Load breaks the 0x18 pattern: 0x12 and 0x16 are only 4 apart.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x16), MidiActions.ACTION_SP_LOAD_SELECTED_FILE);

        /*
         * HI EQ
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x34), MidiActions.ACTION_MIXER_EQ_HIGH);
        // The second side's EQ knobs sit 0x0A above the first: 0x34 to 0x3e, 0x35 to 0x3f and 0x36
        // to 0x40. Gain below follows the same step, 0x33 to 0x3D.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x3e), MidiActions.ACTION_MIXER_EQ_HIGH);

        /*
         * MED EQ
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x35), MidiActions.ACTION_MIXER_EQ_MID);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x3f), MidiActions.ACTION_MIXER_EQ_MID);

        /*
         * LOW EQ
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x36), MidiActions.ACTION_MIXER_EQ_LOW);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x40), MidiActions.ACTION_MIXER_EQ_LOW);

        /*
         * CROSSFADER
         */
        this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x39), MidiActions.ACTION_MIXER_CROSSFADER);

        /*
         * VOLUME
         */
        if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume()) {
            // This mirrors the pitch-button block above, and the preference is read again here. In
            // either state each of the four faders 0x31, 0x3B, 0x32 and 0x3C is bound to exactly
            // one of pitch fader and volume.
            this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x32), MidiActions.ACTION_SP_PITCH_FADER);
            this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x3C), MidiActions.ACTION_SP_PITCH_FADER);
        } else {
            this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x32), MidiActions.ACTION_MIXER_VOLUME);
            this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x3C), MidiActions.ACTION_MIXER_VOLUME);
        }

        /*
         * MASTER VOLUME
         */
        this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x38), MidiActions.ACTION_MIXER_MASTER_VOLUME);

        /*
         * HEADPHONE VOLUME
         */
        this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x3A), MidiActions.ACTION_MIXER_PFL_MIX);

        /*
         * HEADPHONE PAN
         */
        this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x37), MidiActions.ACTION_MIXER_PAN);

        /*
         * SOURCE
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x73), MidiActions.ACTION_MIXER_SOURCE);
        // The source selectors are adjacent numbers, 0x73 and 0x74, rather than offset like most
        // pairs.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x74), MidiActions.ACTION_MIXER_SOURCE);

        /*
         * GAIN / TRIM
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x33), MidiActions.ACTION_MIXER_GAIN);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x3D), MidiActions.ACTION_MIXER_GAIN);

        /*
         * JOGWHEEL
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x2F), MidiActions.ACTION_SP_JOGWHEEL);
        // The jog wheels are also adjacent, 0x2F and 0x30.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x30), MidiActions.ACTION_SP_JOGWHEEL);

        /*
         * HIGH EQ KILL
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0e), MidiActions.ACTION_MIXER_EQ_HIGH_KILL);

        /*
         * MID EQ KILL
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0f), MidiActions.ACTION_MIXER_EQ_MID_KILL);

        /*
         * LOW EQ KILL
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x10), MidiActions.ACTION_MIXER_EQ_LOW_KILL);

        /*
         * HIGH EQ KILL
         */
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x26), MidiActions.ACTION_MIXER_EQ_HIGH_KILL);

        /*
         * MID EQ KILL
         */
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x27), MidiActions.ACTION_MIXER_EQ_MID_KILL);

        /*
         * LOW EQ KILL
         */
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x28), MidiActions.ACTION_MIXER_EQ_LOW_KILL);

        /*
         * SYNC
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x07), MidiActions.ACTION_SP_SYNC_BPM);
        // Sync follows the 0x18 offset: 0x07 and 0x1f.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1f), MidiActions.ACTION_SP_SYNC_BPM);

        /*
         * SAMPLER
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x01, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT1_ON);
        // Each sampler controller is bound twice: value 127 triggers the slot's ON action and 0
        // its OFF action.
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x01, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT1_OFF);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x02, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT2_ON);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x02, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT2_OFF);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x03, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT3_ON);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x03, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT3_OFF);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x04, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT4_ON);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x04, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT4_OFF);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x05, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT5_ON);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x05, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT5_OFF);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x06, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT6_ON);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x06, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT6_OFF);

        // The second group maps controllers 0x19 to 0x1e onto slots 7 to 12, 0x18 above the first
        // group's 0x01 to 0x06, so the twelve slots are split six per side.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x19, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT7_ON);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x19, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT7_OFF);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1a, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT8_ON);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1a, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT8_OFF);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1b, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT9_ON);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1b, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT9_OFF);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1c, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT10_ON);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1c, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT10_OFF);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1d, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT11_ON);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1d, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT11_OFF);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1e, 127), MidiActions.ACTION_SAMPLEPLAYER_SLOT12_ON);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x1e, 0), MidiActions.ACTION_SAMPLEPLAYER_SLOT12_OFF);

        /*
         * TRACK CUEPOINTS
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x67), MidiActions.ACTION_SP_LOAD_CUEPOINT_1);
        // Cue points 1 to 3 are 0x67 to 0x69 here and 0x6d to 0x6f on the second side, 6 apart.
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x68), MidiActions.ACTION_SP_LOAD_CUEPOINT_2);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x69), MidiActions.ACTION_SP_LOAD_CUEPOINT_3);

        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x6d), MidiActions.ACTION_SP_LOAD_CUEPOINT_1);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x6e), MidiActions.ACTION_SP_LOAD_CUEPOINT_2);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x6f), MidiActions.ACTION_SP_LOAD_CUEPOINT_3);


        /*
         * LOOP SETTINGS
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x64, 127), MidiActions.ACTION_SP_SET_LOOP_IN);
        // Only the value-127 form of each loop button is bound, unlike the sampler, where 0 also
        // has its own action.
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x65, 127), MidiActions.ACTION_SP_SET_LOOP_OUT);
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x66, 127), MidiActions.ACTION_SP_SET_LOOP_ACTIVATE);

        // The second set of loop buttons, 0x6A to 0x6C, sits between the two cue-point ranges,
        // 0x67 to 0x69 and 0x6d to 0x6f.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x6A, 127), MidiActions.ACTION_SP_SET_LOOP_IN);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x6B, 127), MidiActions.ACTION_SP_SET_LOOP_OUT);
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x6C, 127), MidiActions.ACTION_SP_SET_LOOP_ACTIVATE);


        /*
         * MONITOR
         */
        this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x14), MidiActions.ACTION_MIXER_MONITOR_ONOFF);
        // The monitor buttons are 0x14 and 0x18, 4 apart, like load.
        this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x18), MidiActions.ACTION_MIXER_MONITOR_ONOFF);


        /*
         * VINYL/CD SWITCH, or AutoDJ-and-Next if so configured
         */
        boolean useScratchButtonForAutoDJ = MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ();
        // This is read on every build, so a rebuild triggered by preferenceChange moves the button
        // between the two actions. The stroke has no 1 or 2, like the cursor, focus and talk-over
        // buttons after it.
        MidiStroke scrathButton = new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x29);
        if (useScratchButtonForAutoDJ) {
            this.bind(scrathButton, MidiActions.ACTION_MIXER_AUTODJ_AND_NEXT);
        } else {
            this.bind(scrathButton, MidiActions.ACTION_SP_SWITCH_VINYL_CD_MODE);
        }

        //CURSOR UP
        this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x2A), MidiActions.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);

        //CURSOR DOWN
        this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x2B), MidiActions.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);

        //LOAD - TABLE
        this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x2D), MidiActions.ACTION_GUI_SET_FOCUS_TO_FATABLE);

        //SCRATCH - TREE
        this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x2C), MidiActions.ACTION_GUI_SET_FOCUS_TO_FATREE);

        //TALK OVER
        this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x2E), MidiActions.ACTION_MIXER_TALKOVER_MANUAL);

    }

    /**
     * Only one key triggers any work. When it does, buildMappings recreates every binding, which
     * also re-reads the swap preference at that moment.
     */
    @Override
    public final void preferenceChange(PreferenceChangeEvent event) {
        // Exact string comparison, so the console preferences must store the setting under this
        // literal name for the rebuild to happen.
        if (event.getKey().equals("use_scratch_button_for_autodj")) {
            buildMappings();
        }
    }
}
