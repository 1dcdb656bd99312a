package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.totalcontrol.MidiPreferences_TotalControl;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Numark Total Control eigene Implementation von MidiKeymap.
 */
public final class TotalControlStrokeMap extends MidiKeymap implements PreferenceChangeListener
{
    private MidiPreferences_TotalControl prefs;

    public TotalControlStrokeMap( String umid )
    {
        super(umid);
        if(prefs == null) {
            prefs = MidiPreferences_TotalControl.getInstance();
        }
        // Registering here makes preferenceChange rebuild the mappings when the auto DJ or
        // crossfader setting changes while the map is in use.
        prefs.addPreferencesChangeListener(this);
    }


    private MidiPreferences_TotalControl getPrefs()
    {
        if(prefs == null) {
            prefs = MidiPreferences_TotalControl.getInstance();
        }
        return prefs;
    }


    /**
     * Creates Mappings for TotalControl.
     */
    @Override
    protected final void buildMappings()
    {
        // A new map on every call: a rebuild starts empty, so bindings left out this time, such as
        // the crossfader when it is disabled, are dropped rather than kept from the previous
        // build.
        mappings = new HashMap<>();
        MidiStroke midiStroke;
        int mode;

        // Play -> Play
        // Deck 1
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON, 0x43);
        // Per-deck controls use the four-argument form with channel 1 for deck 1 and channel 2 for
        // deck 2; controls shared by both decks use the three-argument form with channel 0.
        bind( midiStroke, MidiActions.ACTION_SP_PLAY );
        // Deck 2
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON, 0x4C);
        bind( midiStroke, MidiActions.ACTION_SP_PLAY );

        // CUE
        midiStroke = new MidiStroke( 1, 0, STATUS_NOTE_ON, 0x33 );
        bind( midiStroke, MidiActions.ACTION_SP_CUE);
        midiStroke = new MidiStroke( 2, 0, STATUS_NOTE_ON, 0x3C );
        bind( midiStroke, MidiActions.ACTION_SP_CUE);

        // Pitch fader
        midiStroke = new MidiStroke( 1, 0, STATUS_CONTROL_CHANGE, 0x0B );
        bind( midiStroke, MidiActions.ACTION_SP_PITCH_FADER );
        midiStroke = new MidiStroke( 2, 0, STATUS_CONTROL_CHANGE, 0x0C );
        bind( midiStroke, MidiActions.ACTION_SP_PITCH_FADER );

        // Pitch +
        midiStroke = new MidiStroke( 1, 0, STATUS_NOTE_ON, 0x42 );
        // These four pitch strokes are bound again below according to the pitch button mode; this
        // block must stay before that one so the mode-dependent binding is the last one made for
        // each stroke.
        bind( midiStroke, MidiActions.ACTION_SP_PITCH_VALUE_UP );
        midiStroke = new MidiStroke( 2, 0, STATUS_NOTE_ON, 0x46 );
        bind( midiStroke, MidiActions.ACTION_SP_PITCH_VALUE_UP );

        // Pitch -
        midiStroke = new MidiStroke( 1, 0, STATUS_NOTE_ON, 0x41 );
        bind( midiStroke, MidiActions.ACTION_SP_PITCH_VALUE_DOWN );
        midiStroke = new MidiStroke( 2, 0, STATUS_NOTE_ON, 0x45 );
        bind( midiStroke, MidiActions.ACTION_SP_PITCH_VALUE_DOWN );

        // [VINYL]
        midiStroke = new MidiStroke( 0 /* channel */, STATUS_NOTE_ON /* status */, 0x48 /* keyCode */ );

        // Check if AutoDjMix has to be used
        if( MidiPreferences_TotalControl.getInstance().isControlAutoDJ() ) {
            // The vinyl key is a console key on channel 0. The setting is read at build time and
            // preferenceChange rebuilds on "control_auto_dj", so toggling it swaps this binding
            // between auto DJ mix and the vinyl/CD switch.
            bind( midiStroke, MidiActions.ACTION_MIXER_AUTODJ_AND_NEXT );
        }
        else {
            bind( midiStroke, MidiActions.ACTION_SP_SWITCH_VINYL_CD_MODE );
        }

        //---- Pitch/Search/Loop dependent Items
        // Determine settings for Pitch Buttons (0 = Pitch Bend, 1 = Pitch Value, 2 = Search, 3 = Loop)
        mode = MidiPreferences_TotalControl.getInstance().getPitchButtonMode();

        // Codes match those saved by PitchButtonsPanel3. No switch here has a default, so a code
        // outside 0 to 3 adds nothing and the strokes keep only the Pitch +/- bindings made above.
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x41 /* keyCode */ );
        // Down keys (0x41 deck 1, 0x45 deck 2): bend down, value down, search backward, or shrink
        // the loop range.
        switch( mode ) {
            case 0:
                bind( midiStroke, MidiActions.ACTION_SP_PITCH_BEND_DOWN );
                break;

            case 1:
                bind( midiStroke, MidiActions.ACTION_SP_PITCH_VALUE_DOWN );
                break;

            case 2:
                bind( midiStroke, MidiActions.ACTION_SP_SEARCH_BACKWARD );
                break;

            case 3:
                bind( midiStroke, MidiActions.ACTION_SP_SET_LOOP_RANGE_DECREASE );
                break;
        }

        // Deck 2 must take the same case for each code as deck 1 so both decks behave alike.
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x45 /* keyCode */ );
        switch( mode ) {
            case 0:
                bind( midiStroke, MidiActions.ACTION_SP_PITCH_BEND_DOWN );
                break;

            case 1:
                bind( midiStroke, MidiActions.ACTION_SP_PITCH_VALUE_DOWN );
                break;

            case 2:
                bind( midiStroke, MidiActions.ACTION_SP_SEARCH_BACKWARD );
                break;

            case 3:
                bind( midiStroke, MidiActions.ACTION_SP_SET_LOOP_RANGE_DECREASE );
                break;
        }

        // Up keys (0x42 deck 1, 0x46 deck 2): bend up, value up, search forward, or activate the
        // loop; in Loop mode the up key does not enlarge the range.
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x42 /* keyCode */ );
        switch( mode ) {
            case 0:
                bind( midiStroke, MidiActions.ACTION_SP_PITCH_BEND_UP );
                break;

            case 1:
                bind( midiStroke, MidiActions.ACTION_SP_PITCH_VALUE_UP );
                break;

            case 2:
                bind( midiStroke, MidiActions.ACTION_SP_SEARCH_FORWARD );
                break;

            case 3:
                bind( midiStroke, MidiActions.ACTION_SP_SET_LOOP_ACTIVATE );
                break;
        }

        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x46 /* keyCode */ );
        switch( mode ) {
            case 0:
                bind( midiStroke, MidiActions.ACTION_SP_PITCH_BEND_UP );
                break;

            case 1:
                bind( midiStroke, MidiActions.ACTION_SP_PITCH_VALUE_UP );
                break;

            case 2:
                bind( midiStroke, MidiActions.ACTION_SP_SEARCH_FORWARD );
                break;

            case 3:
                bind( midiStroke, MidiActions.ACTION_SP_SET_LOOP_ACTIVATE );
                break;
        }

        //-------------------------------------------------------------------------------------------------

        // Loop In
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x49 /* keyCode */ );
        // Loop in and out stay bound in every pitch button mode; Loop mode only changes what the
        // pitch keys do.
        bind( midiStroke, MidiActions.ACTION_SP_SET_LOOP_IN );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x4D /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_SP_SET_LOOP_IN );

        // Loop Out
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x4A /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_SP_SET_LOOP_OUT );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x4E /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_SP_SET_LOOP_OUT );

        // Sync BPM
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x40 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_SP_SYNC_BPM );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x47 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_SP_SYNC_BPM );

        // -------------- Console Controls --------------

        // ---- Mixer
        // CUE Mix
        midiStroke = new MidiStroke( 0 /* channel */, STATUS_CONTROL_CHANGE /* status */, 0x16 /* keyCode */ );
        // Cue mix is a single console control on channel 0, acting for both decks.
        bind( midiStroke, MidiActions.ACTION_MIXER_PFL_MIX );

        // EQ Low
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x14 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_LOW );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x15 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_LOW );

        // EQ Low Kill
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x53 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_LOW_KILL );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x54 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_LOW_KILL );

        // EQ Mid
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x12 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_MID );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x13 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_MID );

        // EQ Mid Kill
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x55 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_MID_KILL );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x51 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_MID_KILL );

        // EQ High
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x10 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_HIGH );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x11 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_HIGH );

        // EQ High Kill
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x50 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_HIGH_KILL );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x52 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EQ_HIGH_KILL );

        // Volume (channel volume / bus volume)
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x08 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_VOLUME );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x09 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_VOLUME );

        // Crossfader
        if( !MidiPreferences_TotalControl.getInstance().isDisableCrossfafer())
        {
            // Bound only while the crossfader is not disabled; preferenceChange rebuilds on
            // "disable_crossfader", and the fresh map then simply lacks this entry.
            midiStroke = new MidiStroke( 0 /* channel */, STATUS_CONTROL_CHANGE /* status */, 0x0A /* keyCode */ );
            bind( midiStroke, MidiActions.ACTION_MIXER_CROSSFADER );
        }

        // Jogwheel
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x19 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_SP_JOGWHEEL );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x18 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_SP_JOGWHEEL );

        // Gain
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x0D /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_GAIN );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x0E /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_GAIN );

        // ---- FX
        // FLANGER
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x00 /* keyCode */ );
        // Each deck has its own effect bank: deck 1 uses controllers 0x00 to 0x02 and notes 0x31,
        // 0x32, 0x39; deck 2 uses 0x04 to 0x06 and notes 0x35, 0x36, 0x3D.
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_FLANGER );
        // CUTOFF
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x01 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_CUTOFF );
        // RESONANCE
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x02 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_RESONANCE );

        // Button FLANGER_ONOFF
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x31 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF );
        // Button CUTOFF_ONOFF
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x32 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF );
        // Button RESONANCE_ONOFF
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x39 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF );


        // FLANGER
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x04 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_FLANGER );
        // CUTOFF
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x05 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_CUTOFF );
        // RESONANCE
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_CONTROL_CHANGE /* status */, 0x06 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_RESONANCE );

        // Button FLANGER_ONOFF
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x35 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF );
        // Button CUTOFF_ONOFF
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x36 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF );
        // Button RESONANCE_ONOFF
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x3D /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF );


        // ---- uM features
        // Toggle Tool-Switch-Box
        midiStroke = new MidiStroke( 0 /* channel */, STATUS_NOTE_ON /* status */, 0x04 /* keyCode */ );
        // Console-wide keys on channel 0 drive the application GUI rather than a deck.
        bind( midiStroke, MidiActions.ACTION_GUI_CHANGE_TOOLSWITCHPANEL );

        // Toggle the console mode
        midiStroke = new MidiStroke( 0 /* channel */, STATUS_NOTE_ON /* status */, 0x0A /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIDI_CHANGE_CONSOLE_MODE );

        // Switch from pitch mode to time mode and back
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x38 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_SP_SWITCH_PITCH_TIME );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x3F /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_SP_SWITCH_PITCH_TIME );


        // Master Fader
        midiStroke = new MidiStroke( 0 /* channel */, STATUS_CONTROL_CHANGE, 0x17 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_MASTER_VOLUME );

        // file in playlist scroll -> uM Scroll file in Playlist
        midiStroke = new MidiStroke( 0 /* channel */, STATUS_CONTROL_CHANGE /* status */, 0x1A /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_PL_SCROLL );

        // Library select -> uM load selected playlist file
        midiStroke = new MidiStroke( 0 /* channel */, STATUS_NOTE_ON /* status */, 0x4F /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE );

        // LOAD: Deck 1
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x4B /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1 );
        // LOAD: Deck 2
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x34 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2 );

        // Monitor (DJ) on/off, Note: keys are mirrored (Channel 1 + 2)
        midiStroke = new MidiStroke( 1 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x30 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_MONITOR_ONOFF );
        midiStroke = new MidiStroke( 2 /* channel */, 0 /* data2 */, STATUS_NOTE_ON /* status */, 0x37 /* keyCode */ );
        bind( midiStroke, MidiActions.ACTION_MIXER_MONITOR_ONOFF );
    }


    /** Listen to PreferencesChange Events.
        <li>Rebuild Keymap on alteration of the auto DJ control or the crossfader setting
    */
    @Override
    public final void preferenceChange(PreferenceChangeEvent prefChangeEvt) {
        // Refresh Keymappings
        if( prefChangeEvt.getKey().equals( "control_auto_dj" )
        || prefChangeEvt.getKey().equals( "disable_crossfader" )) {
            // Only these two keys trigger a rebuild; any other key leaves the current mappings in
            // place until buildMappings runs again. A rebuild reads every setting afresh, so a
            // pending pitch button mode change is applied along with it.
            buildMappings();
        }
    }
}
