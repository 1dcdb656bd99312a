/*
 * Defines the Radius 1000/2000 MIDI-to-action table for two players and keeps it in step with the
 * device preferences. The constructor registers the instance as a preference listener, and every
 * preference change reruns buildMappings, which replaces the whole map. Several notes change
 * meaning with stored settings. The pitch button mode picks what notes 7 and 13 do, and the sample
 * cue mode picks what notes 22, 16 and 10 do. Each player's effects mode picks which effect
 * control change 60 and note 43 drive.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.americanAudio.radius1000.MidiPreferences_AmericanAudio_Radius1000;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * The standard MIDI mappings for American Audio Radius 1000/2000.
 */
public final class MidiMappings extends MidiKeymap implements PreferenceChangeListener {
	/**
	 * Java runs this initializer only after super(ownerName) returns, so any code reached during
	 * the superclass constructor sees null here; getPreferences covers that case.
	 */
	private MidiPreferences_AmericanAudio_Radius1000 preferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();

	
	public MidiMappings(String ownerName) {
		super(ownerName);
		// From here on, each preference change rebuilds the mappings through preferenceChange.
		this.getPreferences().addPreferencesChangeListener(this);		
	}

	/**
	 * Returns the preferences, fetching them if not yet set.
	 */
	private MidiPreferences_AmericanAudio_Radius1000 getPreferences() {
		if (this.preferences == null) {
			this.preferences = MidiPreferences_AmericanAudio_Radius1000.getInstance();
		}
		return this.preferences;
	}

	@Override
	protected final void buildMappings() {
		// The return value is unused; the call only makes sure the preferences field is set before
		// the switches below read it directly.
		this.getPreferences();
		// A fresh map is built each time, so bindings from an earlier mode (for example notes 7
		// and 13 as pitch bend) do not linger after the mode changes.
		this.mappings = new HashMap<>();
			
		int playerId;
		// Two players: player 1 listens on MIDI channel 0 and player 2 on channel 1.
		for(playerId = 1; playerId <= 2; playerId++) {
			int channel = playerId == 1	? 0 : 1;
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 42, 127), ActionIds.ACTION_SP_PLAY);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 36, 127), ActionIds.ACTION_SP_DIRECT_PLAY);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 48, 127), ActionIds.ACTION_SP_CUE);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 11, 127), ActionIds.ACTION_SP_SET_LOOP_IN);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 5, 127), ActionIds.ACTION_SP_SET_LOOP_OUT);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 2, 	127), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 17), ActionIds.ACTION_SP_SEARCH_BACKWARD);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 35), ActionIds.ACTION_SP_SEARCH_FORWARD);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 41, 127), ActionIds.ACTION_SP_TRACK_BACKWARD);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 29, 127), ActionIds.ACTION_SP_TRACK_FORWARD);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 30, 127), ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);
			// Note 38 is bound twice, with final value 127 for touch on and 0 for touch off, so
			// the same note leads to different actions depending on that value.
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 38, 127), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 38, 0), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
			bind(new MidiStroke(playerId, channel, STATUS_CONTROL_CHANGE, 53), ActionIds.ACTION_SP_JOGWHEEL);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 24), ActionIds.ACTION_MIXER_AUTODJ_AND_NEXT);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 18), ActionIds.ACTION_SP_SYNC_BPM);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 6), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 12), MidiAction2.ACTION_SP_PITCH_RANGE);
			bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 1), MidiAction2.ACTION_SWITCH_PITCHBEND_PITCHVALUE);

			// pitch bend up/down (mode 0 = pitch bend, 1 = pitch value, 2 = search)
			int pitchButtonMode = MidiPreferences_AmericanAudio_Radius1000.getInstance().getPitchButtonMode();
			MidiStroke ms = new MidiStroke(playerId, channel, STATUS_NOTE_ON, 7);
			switch (pitchButtonMode) {
				
				case 0:
					bind(ms, ActionIds.ACTION_SP_PITCH_BEND_DOWN);
					break;
			        case 1:
					bind(ms, ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
					break;
                                case 2:
					bind(ms, ActionIds.ACTION_SP_SEARCH_BACKWARD);
					break;
				
			}
			ms = new MidiStroke(playerId, channel, STATUS_NOTE_ON, 13);
			switch (pitchButtonMode) {
				
	                        case 0:
					bind(ms, ActionIds.ACTION_SP_PITCH_BEND_UP);
					break;
			        case 1:
					bind(ms, ActionIds.ACTION_SP_PITCH_VALUE_UP);
					break;
				case 2:
					bind(ms, ActionIds.ACTION_SP_SEARCH_FORWARD);
					break;
			}
		
                // The pitch bend stroke is built from channel and status alone and is then tagged
                // with the player.
                ms = new MidiStroke(channel, STATUS_PITCH_BEND);
		ms.setPlayerID(playerId);
                bind(ms, ActionIds.ACTION_SP_PITCH_FADER);
		bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 40), MidiAction2.ACTION_SWITCH_SAMPLE_CUE_MODE);
		ms = new MidiStroke(playerId, channel, STATUS_NOTE_ON, 22);
                MidiStroke ms2 = new MidiStroke(playerId, channel, STATUS_NOTE_ON, 16);
                MidiStroke ms3 = new MidiStroke(playerId, channel, STATUS_NOTE_ON, 10);
                // Mode 0 sends notes 22, 16 and 10 to sample slots 1 to 3, and mode 1 sends them
                // to cue points 1 to 3; any other value binds none of them.
                switch(preferences.getSampleCueMode()){
                    case 0:
                            bind(ms, ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
                            bind(ms2, ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
                            bind(ms3, ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
                            break;
                    case 1:
                            bind(ms, MidiAction2.ACTION_SP_LOAD_CUEPOINT_1);
                            bind(ms2, MidiAction2.ACTION_SP_LOAD_CUEPOINT_2);
                            bind(ms3, MidiAction2.ACTION_SP_LOAD_CUEPOINT_3);
                            break;
                }
		// Three notes (45, 39 and 3) all switch the effects mode.
		bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 45), MidiAction2.ACTION_SWITCH_EFFECTS_MODE);
		bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 39), MidiAction2.ACTION_SWITCH_EFFECTS_MODE);
                bind(new MidiStroke(playerId, channel, STATUS_NOTE_ON, 3), MidiAction2.ACTION_SWITCH_EFFECTS_MODE);	
                ms = new MidiStroke(playerId, channel, STATUS_CONTROL_CHANGE, 60);
                ms2 = new MidiStroke(playerId, channel, STATUS_NOTE_ON, 43);
               
                 // The effects mode is stored per player, so the two players can drive different
                 // effects: 0 cutoff, 1 flanger, 2 resonance. Control change 60 goes to the effect
                 // action and note 43 to its on/off action; other values leave both unbound.
                 switch(preferences.getEffectsMode(playerId))
                 {
                     case 0:
                            bind(ms, ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
                            bind(ms2, ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
                            break;
                     case 1:
                            bind(ms, ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
                            bind(ms2, ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
                            break;
                     case 2:
                            bind(ms, ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
                            bind(ms2, ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
                            break;
                  }
                 ms = new MidiStroke(playerId, channel, STATUS_NOTE_ON, 25, 127);
                 ms = new MidiStroke(playerId, channel, STATUS_CONTROL_CHANGE, 54);
                 // Control change 54 changes focus, and 56 changes the row in the focused
                 // component.
                 bind(ms, ActionIds.ACTION_CHANGE_FOCUS);
                 ms = new MidiStroke(playerId, channel, STATUS_NOTE_ON, 31, 127);
                 ms = new MidiStroke(playerId, channel, STATUS_CONTROL_CHANGE, 56);
                 bind(ms, ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
	     }
	}
	

	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		// Rebuilds on any preference change, whichever key changed.
		this.buildMappings();
	}
}
