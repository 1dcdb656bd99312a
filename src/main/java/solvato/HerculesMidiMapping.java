/*
 * Builds the table that turns incoming MIDI messages from a Hercules console into application
 * action ids, and keeps one binding in step with a stored preference. buildMappings fills a fresh
 * HashMap through inherited bind calls, pairing each MidiStroke with an ActionIds or EksAction
 * constant. Many controls are bound twice, once with leading argument 1 and once with 2, while
 * controls that exist once use the shorter constructor. The constructor registers the object as a
 * preference listener, and preferenceChange reruns buildMappings when the scratch-button key
 * changes, so that button's action follows the setting without a new mapping object.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public final class HerculesMidiMapping extends MidiKeymap implements PreferenceChangeListener{

	/**
	 * Singleton used to register this object as a listener; buildMappings fetches the singleton
	 * itself rather than reading this field.
	 */
	private MidiPreferences_HerculesConsole preferences;
	
	
	/**
	 * Constructor
	 * @param deviceUmid Unique Midi Device ID
	 */
	public HerculesMidiMapping(String deviceUmid) {
		// Java runs the superclass constructor before this class assigns its fields, so the
		// preferences field is still null for anything the superclass constructor does.
		super(deviceUmid);
		
		if (preferences == null) {
			this.preferences = MidiPreferences_HerculesConsole.getInstance();
		}
		// From here on, every change to the console preferences calls preferenceChange on this
		// instance; nothing in this class unregisters it.
		preferences.addPreferencesChangeListener(this);
	}
	
	private MidiPreferences_HerculesConsole getPreferences() {
		if (preferences == null) {
			preferences = MidiPreferences_HerculesConsole.getInstance();
		}
		return preferences;
	}
	
	/**
	 * Builds a new map
	 */
	@Override
	protected final void buildMappings() {
		// A new map on each call means a rebuild from preferenceChange drops every earlier binding
		// and re-adds them all instead of layering on the previous table.
		mappings = new HashMap<>();
		
		// Many button pairs are 17 notes apart between leading 1 and leading 2: play is note 33
		// versus 50, cue 34 versus 51, load 36 versus 53, sync 35 versus 52.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 33), ActionIds.ACTION_SP_PLAY);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 50), ActionIds.ACTION_SP_PLAY);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 34), ActionIds.ACTION_SP_CUE);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 51), ActionIds.ACTION_SP_CUE);
        
        // Pitch and volume are control-change strokes that name no fixed value, unlike the pitch
        // reset strokes further down.
        MidiStroke deck1Pitch = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 54);
        MidiStroke deck2Pitch = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 56);
		bind(deck1Pitch, ActionIds.ACTION_SP_PITCH_FADER);
        bind(deck2Pitch, ActionIds.ACTION_SP_PITCH_FADER);
        
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 45), ActionIds.ACTION_SP_PITCH_BEND_UP);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 62), ActionIds.ACTION_SP_PITCH_BEND_UP);
        
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 85), ActionIds.ACTION_SP_PITCH_VALUE_UP);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 89), ActionIds.ACTION_SP_PITCH_VALUE_UP);
        
        
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 44), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 61), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
        
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 84), ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 88), ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
        

        MidiStroke deck1Volume = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 58);
        MidiStroke deck2Volume = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 74);

		bind(deck1Volume, ActionIds.ACTION_MIXER_VOLUME);
		bind(deck2Volume, ActionIds.ACTION_MIXER_VOLUME);
		
		// The trailing 0 ties the reset to control-change 55 (or 57) carrying that value, whereas
		// the four-argument strokes above name no value.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 55, 0), ActionIds.ACTION_SP_PITCH_RESET);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 57, 0), ActionIds.ACTION_SP_PITCH_RESET);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 39), ActionIds.ACTION_SP_TRACK_FORWARD);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 56), ActionIds.ACTION_SP_TRACK_FORWARD);

		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 83), ActionIds.ACTION_SP_SEARCH_FORWARD);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 87), ActionIds.ACTION_SP_SEARCH_FORWARD);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 38), ActionIds.ACTION_SP_TRACK_BACKWARD);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 55), ActionIds.ACTION_SP_TRACK_BACKWARD);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 82), ActionIds.ACTION_SP_SEARCH_BACKWARD);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 86), ActionIds.ACTION_SP_SEARCH_BACKWARD);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 36), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 53), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);

		//mixer settings
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 60), ActionIds.ACTION_MIXER_EQ_HIGH);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 76), ActionIds.ACTION_MIXER_EQ_HIGH);

		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 62), ActionIds.ACTION_MIXER_EQ_MID);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 78), ActionIds.ACTION_MIXER_EQ_MID);
		
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 64), ActionIds.ACTION_MIXER_EQ_LOW);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 80), ActionIds.ACTION_MIXER_EQ_LOW);
		
		// Crossfader, master volume and PFL mix use the constructor without the leading 1 or 2, so
		// each is bound once for the whole console.
		bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 72), ActionIds.ACTION_MIXER_CROSSFADER);
		
		bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 68), ActionIds.ACTION_MIXER_MASTER_VOLUME);
		bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 70), ActionIds.ACTION_MIXER_PFL_MIX);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 43), ActionIds.ACTION_MIXER_SOURCE);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 60), ActionIds.ACTION_MIXER_SOURCE);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 46), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 63), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
		
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 66), ActionIds.ACTION_MIXER_GAIN);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 82), ActionIds.ACTION_MIXER_GAIN);
		
		// EQ kills
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 40), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 41), ActionIds.ACTION_MIXER_EQ_MID_KILL);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 42), ActionIds.ACTION_MIXER_EQ_LOW_KILL);
		
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 57), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 58), ActionIds.ACTION_MIXER_EQ_MID_KILL);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 59), ActionIds.ACTION_MIXER_EQ_LOW_KILL);
		
		// Sync button
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 35), ActionIds.ACTION_SP_SYNC_BPM);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 52), ActionIds.ACTION_SP_SYNC_BPM);
        
        
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 48), ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 49), ActionIds.ACTION_SP_JOGWHEEL_PITCHBEND);
        
        // Touch on and off share note 47 (64 for the other side); the trailing value decides the
        // action, so note 47 with value 127 maps to TOUCH_ON and the same note with 0 to
        // TOUCH_OFF.
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 47, 127), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 47, 0), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);

        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 64, 127), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 64, 0), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
        
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 50), ActionIds.ACTION_SP_JOGWHEEL);
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 51), ActionIds.ACTION_SP_JOGWHEEL);
        
        // Set Loop  
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 13), ActionIds.ACTION_SP_SET_LOOP_RANGE_1);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 14), ActionIds.ACTION_SP_SET_LOOP_RANGE_2);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 15), ActionIds.ACTION_SP_SET_LOOP_RANGE_4);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 16), ActionIds.ACTION_SP_SET_LOOP_RANGE_8);
        
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 29), ActionIds.ACTION_SP_SET_LOOP_RANGE_1);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 30), ActionIds.ACTION_SP_SET_LOOP_RANGE_2);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 31), ActionIds.ACTION_SP_SET_LOOP_RANGE_4);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 32), ActionIds.ACTION_SP_SET_LOOP_RANGE_8);
        
        // Effects
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 1), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 2), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 3), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 17), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 18), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 19), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
        
        // Sampleplayer
 		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 5), ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
 		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 6), ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
 		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 7), ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
 		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 8), ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON);
 		
 		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 5), ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON);
 		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 6), ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON);
 		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 7), ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON);
 		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 8), ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON);

 		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 21), ActionIds.ACTION_SAMPLEPLAYER_SLOT9_ON);
 		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 22), ActionIds.ACTION_SAMPLEPLAYER_SLOT10_ON);
 		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 23), ActionIds.ACTION_SAMPLEPLAYER_SLOT11_ON);
 		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 24), ActionIds.ACTION_SAMPLEPLAYER_SLOT12_ON);
 		
 		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 21), ActionIds.ACTION_SAMPLEPLAYER_SLOT13_ON);
 		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 22), ActionIds.ACTION_SAMPLEPLAYER_SLOT14_ON);
 		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 23), ActionIds.ACTION_SAMPLEPLAYER_SLOT15_ON);
 		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 24), ActionIds.ACTION_SAMPLEPLAYER_SLOT16_ON);
 		
 		// Cuepoints
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 9), EksAction.ACTION_SP_CUEPOINT_1); 
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 10), EksAction.ACTION_SP_CUEPOINT_2); 
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 11), EksAction.ACTION_SP_CUEPOINT_3); 
        bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 12), EksAction.ACTION_SP_CUEPOINT_4);
        
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 9), EksAction.ACTION_SP_CUEPOINT_1_DELETE); 
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 10), EksAction.ACTION_SP_CUEPOINT_2_DELETE); 
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 11), EksAction.ACTION_SP_CUEPOINT_3_DELETE); 
        bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 12), EksAction.ACTION_SP_CUEPOINT_4_DELETE);
        
        
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 25), EksAction.ACTION_SP_CUEPOINT_1); 
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 26), EksAction.ACTION_SP_CUEPOINT_2); 
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 27), EksAction.ACTION_SP_CUEPOINT_3); 
        bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 28), EksAction.ACTION_SP_CUEPOINT_4); 
        
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 25), EksAction.ACTION_SP_CUEPOINT_1_DELETE); 
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 26), EksAction.ACTION_SP_CUEPOINT_2_DELETE); 
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 27), EksAction.ACTION_SP_CUEPOINT_3_DELETE); 
        bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 28), EksAction.ACTION_SP_CUEPOINT_4_DELETE);
        
        // navigation
        bind(new MidiStroke(0, STATUS_NOTE_ON, 69), ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        bind(new MidiStroke(0, STATUS_NOTE_ON, 70), ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
        
        bind(new MidiStroke(0, STATUS_NOTE_ON, 68), ActionIds.ACTION_FOCUS_PREVIOUS);
        bind(new MidiStroke(0, STATUS_NOTE_ON, 67), ActionIds.ACTION_FOCUS_NEXT);

		// The scratch button's action is fixed when the table is built, not looked up per message,
		// so it changes only when buildMappings runs again.
		boolean useScratch = MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ();
		
        MidiStroke scratchButton = new MidiStroke(0, STATUS_NOTE_ON, 71);
		// With the preference true, note 71 maps to ACTION_MIXER_AUTODJ_AND_NEXT; with false it
		// maps to ACTION_SP_SWITCH_VINYL_CD_MODE.
		if (useScratch) {
			bind(scratchButton, ActionIds.ACTION_MIXER_AUTODJ_AND_NEXT);
		} else {
			bind(scratchButton, ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);
		}
	}
	
	/**
	 * Rebuilds the mappings when the scratch button preference changes,
	 * so the new binding of the scratch button is available immediately.
	 */
	@Override
	public final void preferenceChange(PreferenceChangeEvent evt) {
		// Only this exact key triggers a rebuild; a change under any other key, or a key differing
		// in any character or case, leaves the table as it is.
		if (evt.getKey().equals("use_scratch_button_for_autodj")) {
			buildMappings();
		}
	}

}
