/*
 * Builds the Vestax TR1 keymap, where each bind pairs an incoming MIDI stroke with an action id;
 * VestaxTr1Receiver binds its handlers under the same ids, so a stroke reaches a handler only when
 * both sides use one key. Deck controls come in pairs whose first two arguments are 1,0 for one
 * deck and 2,1 for the other, with the same note or controller number. Crossfader, auto DJ and
 * sample slot strokes use -1 as the first argument. The map starts empty each time buildMappings
 * runs.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

/**
 * MIDI mappings for a VESTAX.
 */
public final class VestaxTr1Mappings extends MidiKeymap {

	/**
	 * VestaxMappings constructor
	 * 
	 * @param umid
	 *            unique device mapping id
	 */
	public VestaxTr1Mappings(String umid) {
		// Passes the id on unchanged; VestaxTr1Device builds this keymap with the same string its
		// getDeviceUmid returns.
		super(umid);
	}

	/**
	 * defines bindings
	 */
	@Override
	protected final void buildMappings() {
		// mappings
		mappings = new HashMap<>();
		

		// Play is note 84 on both decks; the two lines differ only in the first two arguments, the
		// pattern most deck controls below follow.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 84), ActionIds.ACTION_SP_PLAY);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 84), ActionIds.ACTION_SP_PLAY);

		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 85), ActionIds.ACTION_SP_CUE);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 85), ActionIds.ACTION_SP_CUE);

		// Note 75 switches between pitch and time mode, and note 79 below syncs BPM.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 75), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 75), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);

		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 79), ActionIds.ACTION_SP_SYNC_BPM);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 79), ActionIds.ACTION_SP_SYNC_BPM);

		// Loop activate fires from note 76 here and again from note 74 further down, so either
		// button triggers the same action.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 76), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 76), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);

		// Loop in and out sit on notes 88 and 87; notes 70 and 71 below fire the same two actions
		// as a second set.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 88), ActionIds.ACTION_SP_SET_LOOP_IN);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 87), ActionIds.ACTION_SP_SET_LOOP_OUT);

		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 88), ActionIds.ACTION_SP_SET_LOOP_IN);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 87), ActionIds.ACTION_SP_SET_LOOP_OUT);
		
		// Loop range grows on note 69 and shrinks on note 68.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 69), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 68), ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);

		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 69), ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 68), ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		
		// Note 74 is also the note of the receiver's toggle strokes, which it sends when a
		// player's cue start button changes state.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 74), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 74), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
		
		// Note 71 is also the note of the receiver's deck button strokes, which echo the pitch
		// reset button state back to the controller.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 70), ActionIds.ACTION_SP_SET_LOOP_IN);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 71), ActionIds.ACTION_SP_SET_LOOP_OUT);

		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 70), ActionIds.ACTION_SP_SET_LOOP_IN);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 71), ActionIds.ACTION_SP_SET_LOOP_OUT);

		
	    // The pitch faders arrive as pitch bend messages, told apart by the first constructor
	    // argument 9 or 10; setPlayerID tags each stroke with deck 1 or 2.
	    MidiStroke stroke1 = new MidiStroke(9,STATUS_PITCH_BEND);
		stroke1.setPlayerID(1);
		bind(stroke1, ActionIds.ACTION_SP_PITCH_FADER);
		
		MidiStroke stroke2 = new MidiStroke(10,STATUS_PITCH_BEND);
		stroke2.setPlayerID(2);
		bind(stroke2, ActionIds.ACTION_SP_PITCH_FADER);
		
		// Pitch bend up and down are notes 83 and 82; pitch value up and down below are notes 95
		// and 94.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 83), ActionIds.ACTION_SP_PITCH_BEND_UP);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 83), ActionIds.ACTION_SP_PITCH_BEND_UP);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 82), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 82), ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 95), ActionIds.ACTION_SP_PITCH_VALUE_UP);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 95), ActionIds.ACTION_SP_PITCH_VALUE_UP);
		
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 94), ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 94), ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
	

	// ************** Effects on & flanger ****************************************************************
		
		bind(new MidiStroke(1,4,STATUS_CONTROL_CHANGE,0x19), ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
		// Deck one effects use second argument 4: flanger, cutoff and resonance on controllers
		// 0x19 to 0x1B (25 to 27), with their on/off switches on notes 0x3D to 0x3F (61 to 63);
		// controller 24 on the same value is left to the crossfader.
		bind(new MidiStroke(1,4,STATUS_CONTROL_CHANGE,0x1A), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		bind(new MidiStroke(1,4,STATUS_CONTROL_CHANGE,0x1B), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
		bind(new MidiStroke(1,4,STATUS_NOTE_ON,0x3D), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		bind(new MidiStroke(1,4,STATUS_NOTE_ON,0x3E), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		bind(new MidiStroke(1,4,STATUS_NOTE_ON,0x3F), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		// Deck two effects use second argument 6 and start one lower: controllers 0x18 to 0x1A (24
		// to 26) and notes 0x3C to 0x3E (60 to 62); note 63 on this value is taken by the focus
		// change below.
		bind(new MidiStroke(2,6,STATUS_CONTROL_CHANGE,0x18), ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
		bind(new MidiStroke(2,6,STATUS_CONTROL_CHANGE,0x19), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		bind(new MidiStroke(2,6,STATUS_CONTROL_CHANGE,0x1A), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
		
		bind(new MidiStroke(2,6,STATUS_NOTE_ON,0x3C), ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		bind(new MidiStroke(2,6,STATUS_NOTE_ON,0x3D), ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		bind(new MidiStroke(2,6,STATUS_NOTE_ON,0x3E), ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		
		
		// Channel strip for deck one: EQ high, mid and low on controllers 16, 17 and 19, pan on 10
		// and gain on 20; deck two repeats these numbers below.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x10), ActionIds.ACTION_MIXER_EQ_HIGH);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x11), ActionIds.ACTION_MIXER_EQ_MID);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x13), ActionIds.ACTION_MIXER_EQ_LOW);
		
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0A), ActionIds.ACTION_MIXER_PAN);
		
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x14), ActionIds.ACTION_MIXER_GAIN);

		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x10), ActionIds.ACTION_MIXER_EQ_HIGH);
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x11), ActionIds.ACTION_MIXER_EQ_MID);
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x13), ActionIds.ACTION_MIXER_EQ_LOW);
		
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x0A), ActionIds.ACTION_MIXER_PAN);
		
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x14), ActionIds.ACTION_MIXER_GAIN);

		// Monitor on/off is note 86, the same note the receiver's deck monitor strokes use.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 86), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 86), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
		
		// Channel volume is controller 0x15 (21) for each deck.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x15), ActionIds.ACTION_MIXER_VOLUME);
		bind(new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x15), ActionIds.ACTION_MIXER_VOLUME);

		// The master section uses second argument 8: controller 28 for PFL mix, 7 for master
		// volume, which the receiver hands to MasterVolumeHandler6, and 29 for monitor, which goes
		// to MonitorHandler.
		bind(new MidiStroke(1, 8, STATUS_CONTROL_CHANGE, 0x1C), ActionIds.ACTION_MIXER_PFL_MIX);
		bind(new MidiStroke(1, 8, STATUS_CONTROL_CHANGE, 0x07), ActionIds.ACTION_MIXER_MASTER_VOLUME);
		bind(new MidiStroke(1, 8, STATUS_CONTROL_CHANGE, 0x1D), ActionIds.ACTION_MIXER_MONITOR);
//**************Crossfader**************************************
		bind(new MidiStroke(-1, 4, STATUS_CONTROL_CHANGE, 24), ActionIds.ACTION_MIXER_CROSSFADER);
//**************Autodj**************************************
		bind(new MidiStroke(-1, 4, STATUS_NOTE_ON, 60), ActionIds.ACTION_MIXER_AUTODJ_AND_NEXT);

		// *************SAMPLE PLAYER SLOTS****************************************
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 77,127), ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
		// Sample slots use notes 77, 78, 89 and 90 with a fifth argument of 127 or 0, so one
		// button fires the ON action on one value and the OFF action on the other.
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 77,0), ActionIds.ACTION_SAMPLEPLAYER_SLOT1_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 78,127), ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 78,0), ActionIds.ACTION_SAMPLEPLAYER_SLOT2_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 89,127), ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 89,0), ActionIds.ACTION_SAMPLEPLAYER_SLOT3_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 90,127), ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 90,0), ActionIds.ACTION_SAMPLEPLAYER_SLOT4_OFF);
		

		// Slots five to eight repeat the same four notes with second argument 1 instead of 0.
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 77,127), ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON);
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 77,0), ActionIds.ACTION_SAMPLEPLAYER_SLOT5_OFF);
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 78,127), ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON);
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 78,0), ActionIds.ACTION_SAMPLEPLAYER_SLOT6_OFF);
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 89,127), ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON);
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 89,0), ActionIds.ACTION_SAMPLEPLAYER_SLOT7_OFF);
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 90,127), ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON);
		bind(new MidiStroke(-1, 1, STATUS_NOTE_ON, 90,0), ActionIds.ACTION_SAMPLEPLAYER_SLOT8_OFF);

		// Search backward and forward are notes 92 and 93; frame search below uses notes 80 and
		// 81.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 92), ActionIds.ACTION_SP_SEARCH_BACKWARD);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 93), ActionIds.ACTION_SP_SEARCH_FORWARD);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 92), ActionIds.ACTION_SP_SEARCH_BACKWARD);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 93), ActionIds.ACTION_SP_SEARCH_FORWARD);

		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 80), ActionIds.ACTION_SP_FRAMESEARCH_BACKWARD);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 81), ActionIds.ACTION_SP_FRAMESEARCH_FORWARD);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 80), ActionIds.ACTION_SP_FRAMESEARCH_BACKWARD);
		bind(new MidiStroke(2, 1, STATUS_NOTE_ON, 81), ActionIds.ACTION_SP_FRAMESEARCH_FORWARD);
	    
		// The preview player uses the three-argument constructor, the form the receiver also uses
		// for the strokes it sends.
		bind(new MidiStroke(8, STATUS_NOTE_ON, 98), ActionIds.ACTION_PL_PREVIEWPLAYER);

		// Loading the selected file differs per deck by note, 101 or 102, as well as by the first
		// two arguments.
		bind(new MidiStroke(1,0,STATUS_NOTE_ON,101), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		bind(new MidiStroke(2,1,STATUS_NOTE_ON,102), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		
		// Row selection in the focused component: note 100 moves to the previous row, note 99 to
		// the next.
		bind(new MidiStroke(1,8,STATUS_NOTE_ON,100), ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		bind(new MidiStroke(1,8,STATUS_NOTE_ON,99), ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		
// *********************FOCUS****************************************************************************

		bind(new MidiStroke(1, 6, STATUS_NOTE_ON, 63, 127), ActionIds.ACTION_CHANGE_FOCUS);

		// Notes 104 and 105 map to one action; FocusSwitchHandler, which the receiver binds under
		// this same ActionDefinition key, tells them apart by note number.
		bind(new MidiStroke(1, 8, STATUS_NOTE_ON, 104, 127), ActionDefinition.ACTION_SWITCH_FOCUSED_PLAYER);
		bind(new MidiStroke(1, 8, STATUS_NOTE_ON, 105, 127), ActionDefinition.ACTION_SWITCH_FOCUSED_PLAYER);

// ************************PITCH RANGE*************************************************************************
		MidiStroke stroke = new MidiStroke(0, STATUS_PITCH_BEND);

		// Pitch range strokes are pitch bend messages with first argument 0 or 1, apart from the 9
		// and 10 the pitch faders use; PitchRangeHandler3 scales their value.
		stroke.setPlayerID(1);
		bind(stroke, ActionDefinition.ACTION_MIXER_CHANGE_PITCH_RANGE);

		// Reassigning the variable leaves the stroke bound above untouched; setPlayerID(2) below
		// changes only the new object.
		stroke = new MidiStroke(1, STATUS_PITCH_BEND);

		stroke.setPlayerID(2);
		bind(stroke, ActionDefinition.ACTION_MIXER_CHANGE_PITCH_RANGE);
	
	}
}
