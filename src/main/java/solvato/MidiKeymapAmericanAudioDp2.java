/*
 * Defines the fixed key map for one two-deck controller: buildMappings makes a new HashMap and
 * binds each control, mostly as a stroke from the (1, 0) set plus a twin from the (2, 1) set, to a
 * deck, mixer, effect, cue point or sample player action. The superclass constructor may call
 * buildMappings before this class's field initializer runs, which is why getPreferences fills the
 * preferences field lazily. Once super returns, the constructor registers this object as a
 * listener on the device preferences, and each preference change rebuilds the whole map.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.americanAudio.dp2.MidiPreferences_AmericanAudio_DP2;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public final class MidiKeymapAmericanAudioDp2 extends MidiKeymap implements PreferenceChangeListener {

	/**
	 * By the time this body runs, super may already have filled mappings; the listener is added
	 * only afterwards, so preference changes before this point trigger no rebuild.
	 */
	public MidiKeymapAmericanAudioDp2(String keymapName) {
		super(keymapName);
		MidiPreferences_AmericanAudio_DP2 midiPreferences = getPreferences();
		midiPreferences.addPreferencesChangeListener(this);
	}
	
	// the superclass constructor may build the mappings before the field initializer has run
	private MidiPreferences_AmericanAudio_DP2 getPreferences() {
		if (midiPreferences == null)
			midiPreferences = MidiPreferences_AmericanAudio_DP2.getInstance();
		return midiPreferences;
	}


	@Override
	protected final void buildMappings() {
		// Called only for its side effect: when buildMappings runs from the superclass
		// constructor, the midiPreferences field is still null and this fills it; the return value
		// is not used.
		getPreferences();
		// A new map on every call, so a rebuild after a preference change drops every earlier
		// binding, including a map handed in through setMappings; it has to exist before the first
		// bind, because bind stores nothing while mappings is null.
		mappings = new HashMap();
		// Each stroke here is two leading numbers, a status and a data number, for example (1, 0,
		// 144, 0x1a = 26); play is bound for both sets, so the same action serves both decks.
		MidiStroke midiStroke1On = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x1a);
		MidiStroke midiStroke2On = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x1a);
		bind(midiStroke1On, ActionIds.ACTION_SP_PLAY);
		bind(midiStroke2On, ActionIds.ACTION_SP_PLAY);

		MidiStroke midiStroke1On4 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x37);
		MidiStroke midiStroke2On4 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x37);
		bind(midiStroke1On4, ActionIds.ACTION_SP_DIRECT_PLAY);
		bind(midiStroke2On4, ActionIds.ACTION_SP_DIRECT_PLAY);

		MidiStroke midiStroke1On5 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x19);
		MidiStroke midiStroke2On5 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x19);
		bind(midiStroke1On5, ActionIds.ACTION_SP_CUE);
		bind(midiStroke2On5, ActionIds.ACTION_SP_CUE);

		// Volume and pitch use control-change status 176 with controller numbers 0x16 (22) and 18;
		// note 0x16 is bound to loop in further down, differing from the volume stroke only in
		// status.
		MidiStroke midiStroke1Volume = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x16);
		MidiStroke midiStroke2Volume = new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x16);
		bind(midiStroke1Volume, ActionIds.ACTION_MIXER_VOLUME);
		bind(midiStroke2Volume, ActionIds.ACTION_MIXER_VOLUME);

		MidiStroke midiStroke1Pitch = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 18);
		MidiStroke midiStroke2Pitch = new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 18);
		bind(midiStroke1Pitch, ActionIds.ACTION_SP_PITCH_FADER);
		bind(midiStroke2Pitch, ActionIds.ACTION_SP_PITCH_FADER);

		MidiStroke midiStroke1On7 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x16);
		MidiStroke midiStroke2On7 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x16);
		bind(midiStroke1On7, ActionIds.ACTION_SP_SET_LOOP_IN);
		bind(midiStroke2On7, ActionIds.ACTION_SP_SET_LOOP_IN);

		MidiStroke midiStroke1On8 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x17);
		MidiStroke midiStroke2On8 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x17);
		bind(midiStroke1On8, ActionIds.ACTION_SP_SET_LOOP_OUT);
		bind(midiStroke2On8, ActionIds.ACTION_SP_SET_LOOP_OUT);

		MidiStroke midiStroke1On9 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x18);
		MidiStroke midiStroke2On9 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x18);
		bind(midiStroke1On9, ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
		bind(midiStroke2On9, ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);

		// Loop range increase and decrease are bound for both the note-on and the note-off stroke
		// of the same note, so press and release of that key both lead to the action.
		MidiStroke midiStroke1On10 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x15);
		MidiStroke midiStroke1Off10 = new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x15);
		bind(midiStroke1On10, ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		bind(midiStroke1Off10, ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);

		MidiStroke midiStroke1On11 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0xd);
		MidiStroke midiStroke1Off11 = new MidiStroke(1, 0, STATUS_NOTE_OFF, 0xd);
		bind(midiStroke1On11, ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		bind(midiStroke1Off11, ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);

		MidiStroke midiStroke2On10 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x15);
		MidiStroke midiStroke2Off10 = new MidiStroke(2, 1, STATUS_NOTE_OFF, 0x15);
		bind(midiStroke2On10, ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
		bind(midiStroke2Off10, ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);

		MidiStroke midiStroke2On11 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0xd);
		MidiStroke midiStroke2Off11 = new MidiStroke(2, 1, STATUS_NOTE_OFF, 0xd);
		bind(midiStroke2On11, ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
		bind(midiStroke2Off11, ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);

		MidiStroke midiStroke1On12 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x38);
		MidiStroke midiStroke2On12 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x38);
		bind(midiStroke1On12, ActionIds.ACTION_SP_SYNC_BPM);
		bind(midiStroke2On12, ActionIds.ACTION_SP_SYNC_BPM);

		MidiStroke midiStroke1On13 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x35);
		MidiStroke midiStroke2On13 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x35);
		bind(midiStroke1On13, ActionIds.ACTION_SP_ENCUE);
		bind(midiStroke2On13, ActionIds.ACTION_SP_ENCUE);

		// The crossfader, and later the playlist row change, focus next and PFL mix, use the
		// three-argument form with a leading 2 and no second set number, and each is bound only
		// once.
		MidiStroke midiStroke2ControlChange5 = new MidiStroke(2, STATUS_CONTROL_CHANGE, 5);
		bind(midiStroke2ControlChange5, ActionIds.ACTION_MIXER_CROSSFADER);

		// EQ low and EQ high use controller numbers 21 and 20 in each set.
		MidiStroke midiStroke1ControlChange16 = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 21);
		MidiStroke midiStroke2ControlChange16 = new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 21);
		
		bind(midiStroke1ControlChange16, ActionIds.ACTION_MIXER_EQ_LOW);
		bind(midiStroke2ControlChange16, ActionIds.ACTION_MIXER_EQ_LOW);

		MidiStroke midiStroke1ControlChange17 = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 20);
		MidiStroke midiStroke2ControlChange17 = new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 20);
		bind(midiStroke1ControlChange17, ActionIds.ACTION_MIXER_EQ_HIGH);
		bind(midiStroke2ControlChange17, ActionIds.ACTION_MIXER_EQ_HIGH);

		// Master volume is bound once, with the leading pair (1, 1) rather than one of the
		// per-deck pairs.
		MidiStroke midiStrokeControlChange18 = new MidiStroke(1, 1, STATUS_CONTROL_CHANGE, 19);
		bind(midiStrokeControlChange18, ActionIds.ACTION_MIXER_MASTER_VOLUME);

		// The three effect on/off toggles use note-on status on notes 0x1b, 0x1c and 0x1d, while
		// the effect amounts further down use control changes 1, 9 and 17.
		MidiStroke midiStroke1ControlChange19 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x1b);
		MidiStroke midiStroke2ControlChange19 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x1b);
		bind(midiStroke1ControlChange19, ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		bind(midiStroke2ControlChange19, ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);

		MidiStroke midiStroke1ControlChange20 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x1c);
		MidiStroke midiStroke2ControlChange20 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x1c);
		bind(midiStroke1ControlChange20, ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		bind(midiStroke2ControlChange20, ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

		MidiStroke midiStroke1ControlChange21 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x1d);
		MidiStroke midiStroke2ControlChange21 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x1d);
		bind(midiStroke1ControlChange21, ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);
		bind(midiStroke2ControlChange21, ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF);

		MidiStroke midiStroke1On14 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x39);
		MidiStroke midiStroke2On14 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x39);
		bind(midiStroke1On14, ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
		bind(midiStroke2On14, ActionIds.ACTION_SP_SWITCH_PITCH_TIME);

		MidiStroke midiStroke1ControlChange22 = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 1);
		MidiStroke midiStroke2ControlChange22 = new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 1);
		bind(midiStroke1ControlChange22, ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
		bind(midiStroke2ControlChange22, ActionIds.ACTION_MIXER_EFFECTS_FLANGER);

		MidiStroke midiStroke1ControlChange23 = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 9);
		MidiStroke midiStroke2ControlChange23 = new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 9);
		bind(midiStroke1ControlChange23, ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		bind(midiStroke2ControlChange23, ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);

		MidiStroke midiStroke1ControlChange24 = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 17);
		MidiStroke midiStroke2ControlChange24 = new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 17);
		bind(midiStroke1ControlChange24, ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
		bind(midiStroke2ControlChange24, ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);


		// Cue points 1 to 4 sit on notes 9 to 0xc (12) at note-on status, first for the (1, 0)
		// set, then for the (2, 1) set.
		MidiStroke midiStrokeControlChange25 = new MidiStroke(1, 0, STATUS_NOTE_ON, 9);
		bind(midiStrokeControlChange25, ActionIds.ACTION_SP_LOAD_CUEPOINT_1);

		MidiStroke midiStrokeControlChange26 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0xa);
		bind(midiStrokeControlChange26, ActionIds.ACTION_SP_LOAD_CUEPOINT_2);

		MidiStroke midiStrokeControlChange27 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0xb);
		bind(midiStrokeControlChange27, ActionIds.ACTION_SP_LOAD_CUEPOINT_3);

		MidiStroke midiStrokeControlChange28 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0xc);
		bind(midiStrokeControlChange28, ActionIds.ACTION_SP_LOAD_CUEPOINT_4);

		MidiStroke midiStroke2ControlChange25 = new MidiStroke(2, 1, STATUS_NOTE_ON, 9);
		bind(midiStroke2ControlChange25, ActionIds.ACTION_SP_LOAD_CUEPOINT_1);

		MidiStroke midiStroke2ControlChange26 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0xa);
		bind(midiStroke2ControlChange26, ActionIds.ACTION_SP_LOAD_CUEPOINT_2);

		MidiStroke midiStroke2ControlChange27 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0xb);
		bind(midiStroke2ControlChange27, ActionIds.ACTION_SP_LOAD_CUEPOINT_3);

		MidiStroke midiStroke2ControlChange28 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0xc);
		bind(midiStroke2ControlChange28, ActionIds.ACTION_SP_LOAD_CUEPOINT_4);

		// These strokes add a fifth value, 0x7f (127) or 0, to tell press from release on the same
		// note-on status; for notes 5 to 8 the 127 stroke is bound to a slot ON action and the 0
		// stroke to its OFF action.
		MidiStroke midiStroke1On29 = new MidiStroke(1, 0, STATUS_NOTE_ON, 5, 0x7f);
		MidiStroke midiStroke1Off29 = new MidiStroke(1, 0, STATUS_NOTE_ON, 5, 0);
		MidiStroke midiStroke2On29 = new MidiStroke(2, 1, STATUS_NOTE_ON, 5, 0x7f);
		MidiStroke midiStroke2Off29 = new MidiStroke(2, 1, STATUS_NOTE_ON, 5, 0);
		
		MidiStroke midiStroke1On30 = new MidiStroke(1, 0, STATUS_NOTE_ON, 6, 0x7f);
		MidiStroke midiStroke1Off30 = new MidiStroke(1, 0, STATUS_NOTE_ON, 6, 0);
		MidiStroke midiStroke2On30 = new MidiStroke(2, 1, STATUS_NOTE_ON, 6, 0x7f);
		MidiStroke midiStroke2Off30 = new MidiStroke(2, 1, STATUS_NOTE_ON, 6, 0);
		
		MidiStroke midiStroke1On31 = new MidiStroke(1, 0, STATUS_NOTE_ON, 7, 0x7f);
		MidiStroke midiStroke1Off31 = new MidiStroke(1, 0, STATUS_NOTE_ON, 7, 0);
		MidiStroke midiStroke2On31 = new MidiStroke(2, 1, STATUS_NOTE_ON, 7, 0x7f);
		MidiStroke midiStroke2Off31 = new MidiStroke(2, 1, STATUS_NOTE_ON, 7, 0);
		
		MidiStroke midiStroke1On32 = new MidiStroke(1, 0, STATUS_NOTE_ON, 8, 0x7f);
		MidiStroke midiStroke1Off32 = new MidiStroke(1, 0, STATUS_NOTE_ON, 8, 0);
		MidiStroke midiStroke2On32 = new MidiStroke(2, 1, STATUS_NOTE_ON, 8, 0x7f);
		MidiStroke midiStroke2Off32 = new MidiStroke(2, 1, STATUS_NOTE_ON, 8, 0);

		// Slots 1 to 4 come from the (1, 0) set and slots 5 to 8 from the (2, 1) set on the same
		// notes, so note 5 from the second set drives slot 5, not slot 1.
		bind(midiStroke1On29, ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
		bind(midiStroke1Off29, ActionIds.ACTION_SAMPLEPLAYER_SLOT1_OFF);
				
		bind(midiStroke1On30, ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
		bind(midiStroke1Off30, ActionIds.ACTION_SAMPLEPLAYER_SLOT2_OFF);
		
		bind(midiStroke1On31, ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
		bind(midiStroke1Off31, ActionIds.ACTION_SAMPLEPLAYER_SLOT3_OFF);
		
		bind(midiStroke1On32, ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON);
		bind(midiStroke1Off32, ActionIds.ACTION_SAMPLEPLAYER_SLOT4_OFF);
		
		bind(midiStroke2On29, ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON);
		bind(midiStroke2Off29, ActionIds.ACTION_SAMPLEPLAYER_SLOT5_OFF);
				
		bind(midiStroke2On30, ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON);
		bind(midiStroke2Off30, ActionIds.ACTION_SAMPLEPLAYER_SLOT6_OFF);
		
		bind(midiStroke2On31, ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON);
		bind(midiStroke2Off31, ActionIds.ACTION_SAMPLEPLAYER_SLOT7_OFF);
		
		bind(midiStroke2On32, ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON);
		bind(midiStroke2Off32, ActionIds.ACTION_SAMPLEPLAYER_SLOT8_OFF);

		// Pitch bend up is on note 0x3c and down on 0x3b; as with the loop range keys, both
		// note-on and note-off strokes lead to the action.
		MidiStroke midiStroke1On33 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x3c);
		MidiStroke midiStroke1Off33 = new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x3c);
		MidiStroke midiStroke1On34 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x3b);
		MidiStroke midiStroke1Off34 = new MidiStroke(1, 0, STATUS_NOTE_OFF, 0x3b);
		
		MidiStroke midiStroke2On33 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x3c);
		MidiStroke midiStroke2Off33 = new MidiStroke(2, 1, STATUS_NOTE_OFF, 0x3c);
		MidiStroke midiStroke2On34 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x3b);
		MidiStroke midiStroke2Off34 = new MidiStroke(2, 1, STATUS_NOTE_OFF, 0x3b);

		bind(midiStroke1On33, ActionIds.ACTION_SP_PITCH_BEND_UP);
		bind(midiStroke1Off33, ActionIds.ACTION_SP_PITCH_BEND_UP);
		bind(midiStroke1On34, ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		bind(midiStroke1Off34, ActionIds.ACTION_SP_PITCH_BEND_DOWN);

		bind(midiStroke2On33, ActionIds.ACTION_SP_PITCH_BEND_UP);
		bind(midiStroke2Off33, ActionIds.ACTION_SP_PITCH_BEND_UP);
		bind(midiStroke2On34, ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		bind(midiStroke2Off34, ActionIds.ACTION_SP_PITCH_BEND_DOWN);
		
		// Note 0x36 reaches the jog wheel enable action, while jog wheel movement itself arrives
		// as control changes just below.
		MidiStroke midiStroke1On35 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x36);
		MidiStroke midiStroke2On35 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x36);
		bind(midiStroke1On35, ActionIds.ACTION_MIDI_JOGWHEEL_ENABLE);
		bind(midiStroke2On35, ActionIds.ACTION_MIDI_JOGWHEEL_ENABLE);

		// The jog wheel action is bound to two controller numbers in each set, 0x19 (25) and 0x17
		// (23).
		MidiStroke midiStroke1ControlChange = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x19);
		MidiStroke midiStroke2ControlChange = new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x19);
		bind(midiStroke1ControlChange, ActionIds.ACTION_SP_JOGWHEEL);
		bind(midiStroke2ControlChange, ActionIds.ACTION_SP_JOGWHEEL);

		MidiStroke midiStroke1ControlChange2 = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x17);
		MidiStroke midiStroke2ControlChange2 = new MidiStroke(2, 1, STATUS_CONTROL_CHANGE, 0x17);
		bind(midiStroke1ControlChange2, ActionIds.ACTION_SP_JOGWHEEL);
		bind(midiStroke2ControlChange2, ActionIds.ACTION_SP_JOGWHEEL);

		MidiStroke midiStroke1On36 = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x3d);
		MidiStroke midiStroke2On36 = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x3d);
		bind(midiStroke1On36, ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		bind(midiStroke2On36, ActionIds.ACTION_SP_LOAD_SELECTED_FILE);

		// This controller 1 is in the three-argument form; controller 1 in the (1, 0) and (2, 1)
		// sets is already bound to the flanger amount above.
		MidiStroke controlChangeStroke = new MidiStroke(2, STATUS_CONTROL_CHANGE, 0x1);
		bind(controlChangeStroke, ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT);

		MidiStroke noteOnStroke = new MidiStroke(2, STATUS_NOTE_ON, 0x1);
		bind(noteOnStroke, ActionIds.ACTION_FOCUS_NEXT);


		// The vinyl/CD switch is bound with (1, 0) and (2, 1), one stroke per deck.
		MidiStroke slot5On = new MidiStroke(1, 0, STATUS_NOTE_ON, 0x34);
		MidiStroke slot6On = new MidiStroke(2, 1, STATUS_NOTE_ON, 0x34);		
		bind(slot5On, ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);
		bind(slot6On, ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);

		MidiStroke crossStroke = new MidiStroke(2, STATUS_CONTROL_CHANGE, 0x2);
		bind(crossStroke, ActionIds.ACTION_MIXER_PFL_MIX);

		// for the sample player
		MidiStroke ch1on = new MidiStroke(1, 0, STATUS_NOTE_ON, 1);
		MidiStroke ch1off = new MidiStroke(1, 0, STATUS_NOTE_ON, 2);
		MidiStroke ch2on = new MidiStroke(1, 0, STATUS_NOTE_ON, 3);
		MidiStroke ch2off = new MidiStroke(1, 0, STATUS_NOTE_ON, 4);
		// Notes 1 to 4 select sample player rows 0 to 3 in that order; these actions come from
		// MidiSamplePlayerAction rather than ActionIds.
		bind(ch1on, MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_0);
		bind(ch1off, MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_1);
		bind(ch2on, MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_2);
		bind(ch2off, MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_3);

		// repeat for deck 2
		ch1on = new MidiStroke(2, 1, STATUS_NOTE_ON, 1);
		ch1off = new MidiStroke(2, 1, STATUS_NOTE_ON, 2);
		ch2on = new MidiStroke(2, 1, STATUS_NOTE_ON, 3);
		ch2off = new MidiStroke(2, 1, STATUS_NOTE_ON, 4);
		// The locals were reassigned, but the map still holds the earlier stroke objects, so the
		// (1, 0) row bindings stay; the (2, 1) set gets the same four row actions.
		bind(ch1on, MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_0);
		bind(ch1off, MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_1);
		bind(ch2on, MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_2);
		bind(ch2off, MidiSamplePlayerAction.ACTION_MIDI_SAMPLEPLAYER_ROW_3);
	}

	/**
	 * Any change on the device preferences, whatever its key, rebuilds the full map; the event
	 * itself is not read.
	 */
	@Override
	public final void preferenceChange(PreferenceChangeEvent e) {
		buildMappings();
	}
	
	/**
	 * Field initializers run only after the superclass constructor returns, so this is still null
	 * during a buildMappings call made from there.
	 */
	private MidiPreferences_AmericanAudio_DP2 midiPreferences = MidiPreferences_AmericanAudio_DP2.getInstance();

}
