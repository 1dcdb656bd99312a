/*
 * Binds the MixTrack Pro's notes and control changes to application action ids, rebuilding the
 * whole table on each buildMappings call. Deck controls pass 1 or 2 as the first MidiStroke
 * argument and controls shared by both decks pass -1, so most action ids are bound twice, with a
 * different data number for each deck. Buttons are bound as note-on strokes, and knobs, faders and
 * the jog wheel as control changes. A fifth argument splits one note by value: jog touch binds
 * both 127 and 0, while the two effects on/off notes, 99 and 100, are bound only with 127.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public final class NumarkMixTrackProMidiMapping extends MidiKeymap implements PreferenceChangeListener {

	/**
	 * The umid goes to MidiKeymap; NumarkMixTrackProController passes the same string its
	 * getDeviceUmid returns.
	 */
	public NumarkMixTrackProMidiMapping(String umid) {
		super(umid);
	}

	@Override
	protected final void buildMappings() {
		// The map is replaced, so bindings from any earlier call are not kept.
		mappings = new HashMap<>();
		
		// Play/pause action
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 59), ActionIds.ACTION_SP_PLAY);
		// Deck 2's play note is 66 where deck 1's is 59; the cue, sync, direct play and pitch-time
		// pairs below are laid out the same way, with one note per deck.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 66), ActionIds.ACTION_SP_PLAY);
		
		// Cue action
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 51), ActionIds.ACTION_SP_CUE);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 60), ActionIds.ACTION_SP_CUE);
		
		// Sync action
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 64), ActionIds.ACTION_SP_SYNC_BPM);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 71), ActionIds.ACTION_SP_SYNC_BPM);
		
		// Direct play action
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 74), ActionIds.ACTION_SP_DIRECT_PLAY);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 76), ActionIds.ACTION_SP_DIRECT_PLAY);
		
		// Switch pitch time action
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 81), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 82), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
		
		// Jogwheel rotation action
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 25), ActionIds.ACTION_SP_JOGWHEEL);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 24), ActionIds.ACTION_SP_JOGWHEEL);
		
		// Jogwheel touch-on action
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 78, 127), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
		// Touch on and touch off share note 78 on deck 1 and 77 on deck 2; only the fifth
		// argument, 127 or 0, separates the two bindings.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 77, 127), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
				
		// Jogwheel touch-off action
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 78, 0), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 77, 0), ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
				
		// Pitch fader
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 13), ActionIds.ACTION_SP_PITCH_FADER);
		// Deck 2's pitch fader is control change 14, one above deck 1's 13; the pitch bend notes
		// that follow run 67-70, with down before up for each deck.
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 14), ActionIds.ACTION_SP_PITCH_FADER);
		
		// Pitch bend +
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 68), ActionIds.ACTION_SP_PITCH_BEND_UP);
		// Deck 2 pitch bend uses 0 in the second argument, like every other binding here.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 70), ActionIds.ACTION_SP_PITCH_BEND_UP);
		
		// Pitch bend -
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 67), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 69), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		
		// Switch vinyl/cd mode
		bind(new MidiStroke(0, STATUS_NOTE_ON, 72), ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);
		// Both mode-switch strokes leave out the leading deck number that the other bindings pass,
		// so notes 72 and 80 are bound to the one action without naming a deck.
		bind(new MidiStroke(0, STATUS_NOTE_ON, 80), ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);
		
		// --- Mixer ACTIONS ---
		
		// Crossfader
		bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 10), ActionIds.ACTION_MIXER_CROSSFADER);
		
		// Channel Volume
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 8), ActionIds.ACTION_MIXER_VOLUME);
		// Channel volumes use control changes 8 and 9, while the crossfader (10), headphone mix
		// (12), master volume (23), browse encoder (26) and focus button pass -1 as shared
		// controls.
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 9), ActionIds.ACTION_MIXER_VOLUME);
		
		// Master volume
		bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 23), ActionIds.ACTION_MIXER_MASTER_VOLUME);
		
		// Monitor on/off
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 101), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 102), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
		
		
		// Headphone mix
		bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 12), ActionIds.ACTION_MIXER_PFL_MIX);
		
		// EQ Channel 1
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 16), ActionIds.ACTION_MIXER_EQ_HIGH);
		// Deck 1 EQ uses the even control numbers 16, 18 and 20 for high, mid and low; deck 2
		// below uses the odd numbers one higher.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 18), ActionIds.ACTION_MIXER_EQ_MID);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 20), ActionIds.ACTION_MIXER_EQ_LOW);
		
		// EQ Channel 2
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 17), ActionIds.ACTION_MIXER_EQ_HIGH);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 19), ActionIds.ACTION_MIXER_EQ_MID);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 21), ActionIds.ACTION_MIXER_EQ_LOW);
		
		// Switch cuepoint load/delete
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 89),
				ShortcutAction2.ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT);
		// These cue point and loop ids come from ShortcutAction2 rather than ActionIds.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 93),
				ShortcutAction2.ACTION_SP_SWITCH_LOAD_OR_DELETE_CUE_POINT);
		
		// Cuepoints 1-3
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 90), ShortcutAction2.ACTION_SP_CUEPOINT_1);
		// Deck 1's cue points take notes 90-92, right after its load/delete switch on 89; deck 2
		// repeats the layout with 93 and 94-96.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 91), ShortcutAction2.ACTION_SP_CUEPOINT_2);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 92), ShortcutAction2.ACTION_SP_CUEPOINT_3);
		
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 94), ShortcutAction2.ACTION_SP_CUEPOINT_1);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 95), ShortcutAction2.ACTION_SP_CUEPOINT_2);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 96), ShortcutAction2.ACTION_SP_CUEPOINT_3);
		
		// Autoloop manual/auto
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 97), ShortcutAction2.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 98), ShortcutAction2.ACTION_SP_SWITCH_MANUAL_AUTO_LOOP);
		
		// Autoloop button
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 83), ShortcutAction2.ACTION_SP_LOOPBUTTON_1);
		// Loop buttons alternate by deck in this list: deck 1 uses 83-85 and deck 2 uses 86-88.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 86), ShortcutAction2.ACTION_SP_LOOPBUTTON_1);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 84), ShortcutAction2.ACTION_SP_LOOPBUTTON_2);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 87), ShortcutAction2.ACTION_SP_LOOPBUTTON_2);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 85), ShortcutAction2.ACTION_SP_LOOPBUTTON_3);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 88), ShortcutAction2.ACTION_SP_LOOPBUTTON_3);
		
		//Focus next component;
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 105), ActionIds.ACTION_FOCUS_NEXT);
		
		// Twisting rotational encoder
		bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 26), ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);
		
		// Load player1
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 75), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		
		// Load player2
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 52), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		
		// Preview player
		bind(new MidiStroke(0, STATUS_NOTE_ON, 79), ActionIds.ACTION_PL_PREVIEWPLAYER);
		
		// =========================================== ACTIONS FOR EFFECTS (PLAYER 1) ======================================
		
		// Flanger delay Deck 1
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 27),
				ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
		
		// Cutoff Frequency Deck 1
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 28),
				ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		
		// Filter resonance Deck 1
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 29),
				ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
		
		// Activate Mixer Effects Deck 1
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 99, 127),
				ActionIds.ACTION_MIXER_EFFECTS_ONOFF);
		
		// =========================================== ACTIONS FOR EFFECTS (PLAYER 2) ======================================
		
		// Flanger delay Deck 2
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 30),
				ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
		
		// Cutoff Frequency Deck 2
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 31),
				ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		
		// Filter resonance Deck 2
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 32),
				ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
		
		// Activate Mixer Effects Deck 2
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 100, 127),
				ActionIds.ACTION_MIXER_EFFECTS_ONOFF);
		
	}

	/**
	 * Left empty, so preference changes do not alter the bindings already built.
	 */
	@Override
	public final void preferenceChange(PreferenceChangeEvent event) {
	}

}
