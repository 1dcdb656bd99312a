/*
 * Builds the table that turns MIDI messages from a two-deck controller into player and mixer
 * action ids, and builds it again when preferences change. The constructor registers the instance
 * as a listener on the shared preferences singleton, and each preference change calls the
 * inherited loadMappings. buildMappings starts from a fresh map and binds fixed strokes for deck A
 * and deck B. The pitch slider, pitch button, effects and per-deck function key bindings depend on
 * mode values read from the preferences. Press and release of a button are separate strokes, so a
 * button reports its release only where its note-off stroke is bound too.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Midi Bindings for Denon DN-HC4500, midi mode
 */
public class DenonHC4500Bindings extends MidiKeymap implements PreferenceChangeListener {
	/**
	 * Holds the preferences singleton; getPreferences fills it on first use and returns the cached
	 * object after that.
	 */
	private MidiPreferences_BomeMidiTranslater preferences = getPreferences();

	/**
	 * Passes the resource base to the superclass, then subscribes to preference changes so that
	 * later changes reach preferenceChange.
	 */
	public DenonHC4500Bindings(String resourceBase) {
		super(resourceBase);
		MidiPreferences_BomeMidiTranslater prefs = this.getPreferences();
		prefs.addPreferencesChangeListener(this);
	}

	/**
	 * Lazily fetches the preferences singleton and caches it in the field, so every call after the
	 * first returns the same object without asking for it again.
	 */
	private MidiPreferences_BomeMidiTranslater getPreferences() {
		if (this.preferences == null) {
			this.preferences = MidiPreferences_BomeMidiTranslater.getInstance();
		}
		return this.preferences;
	}

	/**
	 * Binds every stroke for both decks, choosing some actions from the current preference modes;
	 * a mode value outside the handled cases leaves that group of controls unbound.
	 */
	@Override
	protected final void buildMappings() {
		int mode;
		// Starts each run with an empty map assigned to the mappings field.
		this.mappings = new HashMap<>();

		// Called for its side effect: it sets the preferences field if it is still null, because
		// the slider, effects and function key code below read the field directly.
		getPreferences();

		// Deck strokes come in pairs: deck A passes 1 and 0 as the first two constructor arguments
		// and deck B passes 2 and 1, while the last argument is the note or controller number,
		// here note 67 for play and 66 for cue.
		this.bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 67), ActionIds.ACTION_SP_PLAY);
		this.bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 67), ActionIds.ACTION_SP_PLAY);

		this.bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 66), ActionIds.ACTION_SP_CUE);
		this.bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 66), ActionIds.ACTION_SP_CUE);

		// Pitch bend messages have no note or controller number, so these strokes use the
		// two-argument constructor and get their player id set afterwards.
		MidiStroke pitchSlider1 = new MidiStroke(0, MidiKeymap.STATUS_PITCH_BEND);
		MidiStroke pitchSlider2 = new MidiStroke(1, MidiKeymap.STATUS_PITCH_BEND);
		pitchSlider1.setPlayerID(1);
		pitchSlider2.setPlayerID(2);
		// slider mode 1 drives the mixer volume instead of the pitch
		if (this.preferences.getPitchSliderMode() == 1) {
			this.bind(pitchSlider1, ActionIds.ACTION_MIXER_VOLUME);
			this.bind(pitchSlider2, ActionIds.ACTION_MIXER_VOLUME);
		} else {
			// Any slider mode other than 1 sends the sliders to the pitch fader.
			this.bind(pitchSlider1, ActionIds.ACTION_SP_PITCH_FADER);
			this.bind(pitchSlider2, ActionIds.ACTION_SP_PITCH_FADER);
		}

		int pitchButtonMode = this.getPreferences().getPitchButtonMode();

		MidiStroke pitchUpMidi1 = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 8);
		MidiStroke pitchUpMidi1Up = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 8);
		MidiStroke pitchDownMidi1 = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 9);
		MidiStroke pitchDownMidi1Up = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 9);
		MidiStroke pitchUpMidi2 = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 8);
		MidiStroke pitchUpMidi2Up = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 8);
		MidiStroke pitchDownMidi2 = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 9);
		MidiStroke pitchDownMidi2Up = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 9);

		// Mode 0 binds both press and release of notes 8 (up) and 9 (down) to the bend actions, so
		// the action also receives the release. Mode 1 binds only the press, to step the pitch
		// value, and leaves releases unbound. Any other value binds no pitch buttons.
		switch (pitchButtonMode) {
		case 0: {
			this.bind(pitchUpMidi1, ActionIds.ACTION_SP_PITCH_BEND_UP);
			this.bind(pitchUpMidi1Up, ActionIds.ACTION_SP_PITCH_BEND_UP);

			this.bind(pitchDownMidi1, ActionIds.ACTION_SP_PITCH_BEND_DOWN);
			this.bind(pitchDownMidi1Up, ActionIds.ACTION_SP_PITCH_BEND_DOWN);

			this.bind(pitchUpMidi2, ActionIds.ACTION_SP_PITCH_BEND_UP);
			this.bind(pitchUpMidi2Up, ActionIds.ACTION_SP_PITCH_BEND_UP);

			this.bind(pitchDownMidi2, ActionIds.ACTION_SP_PITCH_BEND_DOWN);
			this.bind(pitchDownMidi2Up, ActionIds.ACTION_SP_PITCH_BEND_DOWN);
			break;
		}
		case 1: {
			this.bind(pitchUpMidi1, ActionIds.ACTION_SP_PITCH_VALUE_UP);
			this.bind(pitchDownMidi1, ActionIds.ACTION_SP_PITCH_VALUE_DOWN);

			this.bind(pitchUpMidi2, ActionIds.ACTION_SP_PITCH_VALUE_UP);
			this.bind(pitchDownMidi2, ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
			break;
		}
		}

		// loop buttons
		MidiStroke deckALoopIn = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 55);
		MidiStroke deckBLoopIn = new MidiStroke(2, 0, MidiKeymap.STATUS_NOTE_ON, 55);
		MidiStroke deckALoopOut = new MidiStroke(1, 1, MidiKeymap.STATUS_NOTE_ON, 56);
		MidiStroke deckBLoopOut = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 56);

		// BPM
		MidiStroke bpmA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 7);
		MidiStroke bpmB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 7);

		// Knob Modes
		MidiStroke switchModeDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 2);
		MidiStroke switchModeDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 2);

		// Each action below is bound once per deck, so both decks share one action id and differ
		// only in their stroke.
		this.bind(deckALoopIn, ActionIds.ACTION_SP_SET_LOOP_IN);
		this.bind(deckBLoopIn, ActionIds.ACTION_SP_SET_LOOP_IN);
		this.bind(deckALoopOut, ActionIds.ACTION_SP_SET_LOOP_OUT);
		this.bind(deckBLoopOut, ActionIds.ACTION_SP_SET_LOOP_OUT);
		this.bind(bpmA, ActionIds.ACTION_SP_SYNC_BPM);
		this.bind(bpmB, ActionIds.ACTION_SP_SYNC_BPM);
		this.bind(switchModeDeckA, SoundPlayerAction.ACTION_SP_SWITCH_KNOB_MODE);
		this.bind(switchModeDeckB, SoundPlayerAction.ACTION_SP_SWITCH_KNOB_MODE);

		MidiStroke deckAFXButton1 = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 18);
		MidiStroke deckBFXButton1 = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 18);
		MidiStroke deckAFXButton2 = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 19);
		MidiStroke deckBFXButton2 = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 19);
		MidiStroke deckAFXButton3 = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 20);
		MidiStroke deckBFXButton3 = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 20);

		// Mode 0 binds FX buttons 1 to 3 (notes 18 to 20) on both decks to focus the flanger,
		// cutoff and resonance. Mode 1 moves the crossfader left, center or right from deck A's
		// buttons and switches fading modes from deck B's button 1, which leaves deck B's buttons
		// 2 and 3 unbound. Any other value binds none of them.
		switch (mode = this.preferences.getEffectsMode()) {
		case 0: {
			this.bind(deckAFXButton1, ActionIds.ACTION_MIXER_SET_FOCUS_TO_FLANGER);
			this.bind(deckBFXButton1, ActionIds.ACTION_MIXER_SET_FOCUS_TO_FLANGER);
			this.bind(deckAFXButton2, ActionIds.ACTION_MIXER_SET_FOCUS_TO_CUTOFF);
			this.bind(deckBFXButton2, ActionIds.ACTION_MIXER_SET_FOCUS_TO_CUTOFF);
			this.bind(deckAFXButton3, ActionIds.ACTION_MIXER_SET_FOCUS_TO_RESONANCE);
			this.bind(deckBFXButton3, ActionIds.ACTION_MIXER_SET_FOCUS_TO_RESONANCE);
			break;
		}
		case 1: {
			this.bind(deckAFXButton1, ActionIds.ACTION_MIXER_MOVE_CROSSFADER_TO_LEFT);
			this.bind(deckBFXButton1, ActionIds.ACTION_MIXER_SWITCH_FADINGMODES);
			this.bind(deckAFXButton2, ActionIds.ACTION_MIXER_MOVE_CROSSFADER_TO_CENTER);
			this.bind(deckAFXButton3, ActionIds.ACTION_MIXER_MOVE_CROSSFADER_TO_RIGHT);
		}
		}

		// Search forward uses note 16 and search backward note 17; on each deck both press and
		// release go to the same action.
		MidiStroke midFFDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 16);
		MidiStroke midFFDeckAUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 16);
		this.bind(midFFDeckA, ActionIds.ACTION_SP_SEARCH_FORWARD);
		this.bind(midFFDeckAUp, ActionIds.ACTION_SP_SEARCH_FORWARD);

		MidiStroke midRFDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 17);
		MidiStroke midRFDeckAUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 17);
		this.bind(midRFDeckA, ActionIds.ACTION_SP_SEARCH_BACKWARD);
		this.bind(midRFDeckAUp, ActionIds.ACTION_SP_SEARCH_BACKWARD);

		MidiStroke midFFDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 16);
		MidiStroke midFFDeckBUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 16);
		this.bind(midFFDeckB, ActionIds.ACTION_SP_SEARCH_FORWARD);
		this.bind(midFFDeckBUp, ActionIds.ACTION_SP_SEARCH_FORWARD);

		MidiStroke midRFDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 17);
		MidiStroke midRFDeckBUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 17);

		this.bind(midRFDeckB, ActionIds.ACTION_SP_SEARCH_BACKWARD);
		this.bind(midRFDeckBUp, ActionIds.ACTION_SP_SEARCH_BACKWARD);

		// jogwheel
		MidiStroke jogwheelStrokeDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 81);
		MidiStroke jogwheelStrokeDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 81);
		// The wheel turn is a control change on controller 81, while the touch strokes further
		// down use note 81; only the status keeps the two apart.
		this.bind(jogwheelStrokeDeckA, ActionIds.ACTION_SP_JOGWHEEL);
		this.bind(jogwheelStrokeDeckB, ActionIds.ACTION_SP_JOGWHEEL);

		// knob
		MidiStroke knobStrokeDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 84);
		MidiStroke knobStrokeDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_CONTROL_CHANGE, 84);
		// The knob turn is a control change on controller 84, separate from the knob click on note
		// 40.
		this.bind(knobStrokeDeckA, SoundPlayerAction.ACTION_MIDI_KNOB);
		this.bind(knobStrokeDeckB, SoundPlayerAction.ACTION_MIDI_KNOB);

		// knob click
		MidiStroke knobClickStrokeDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 40);
		MidiStroke knobClickStrokeDeckAUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 40);
		MidiStroke knobClickStrokeDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 40);
		MidiStroke knobClickStrokeDeckBUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 40);
		// Press and release of the knob click both reach the same action.
		this.bind(knobClickStrokeDeckA, SoundPlayerAction.ACTION_MIDI_KNOB_CLICK);
		this.bind(knobClickStrokeDeckAUp, SoundPlayerAction.ACTION_MIDI_KNOB_CLICK);
		this.bind(knobClickStrokeDeckB, SoundPlayerAction.ACTION_MIDI_KNOB_CLICK);
		this.bind(knobClickStrokeDeckBUp, SoundPlayerAction.ACTION_MIDI_KNOB_CLICK);

		// time button
		MidiStroke lightButtonStrokeDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 35);
		MidiStroke lightButtonStrokeDeckAUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 35);
		// Note 35 press and release both go to the time button action, on each deck.
		this.bind(lightButtonStrokeDeckA, SoundPlayerAction.ACTION_SP_TIME_BUTTON);
		this.bind(lightButtonStrokeDeckAUp, SoundPlayerAction.ACTION_SP_TIME_BUTTON);

		MidiStroke lightButtonStrokeDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 35);
		MidiStroke lightButtonStrokeDeckBUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 35);
		this.bind(lightButtonStrokeDeckB, SoundPlayerAction.ACTION_SP_TIME_BUTTON);
		this.bind(lightButtonStrokeDeckBUp, SoundPlayerAction.ACTION_SP_TIME_BUTTON);

		// Note 38 binds only the press for switching single track mode.
		MidiStroke switchSingleTrackDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 38);
		this.bind(switchSingleTrackDeckA, ActionIds.ACTION_SP_SWITCH_SINGLE_TRACK);

		MidiStroke switchSingleTrackDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 38);
		this.bind(switchSingleTrackDeckB, ActionIds.ACTION_SP_SWITCH_SINGLE_TRACK);

		// only one function mode active: cuepoints or sample mixer
		MidiStroke sampleMixerButton1A = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 23);
		MidiStroke sampleMixerButton1AUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 23);
		MidiStroke sampleMixerButton1B = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 23);
		MidiStroke sampleMixerButton1BUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 23);

		MidiStroke sampleMixerButton2A = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 24);
		MidiStroke sampleMixerButton2AUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 24);
		MidiStroke sampleMixerButton2B = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 24);
		MidiStroke sampleMixerButton2BUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 24);

		MidiStroke sampleMixerButton3A = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 25);
		MidiStroke sampleMixerButton3AUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 25);
		MidiStroke sampleMixerButton3B = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 25);
		MidiStroke sampleMixerButton3BUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 25);

		// Buttons 4 and 5 use notes 32 and 33 rather than the numbers following 25.
		MidiStroke sampleMixerButton4A = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 32);
		MidiStroke sampleMixerButton4AUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 32);
		MidiStroke sampleMixerButton4B = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 32);
		MidiStroke sampleMixerButton4BUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 32);

		MidiStroke sampleMixerButton5A = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 33);
		MidiStroke sampleMixerButton5AUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 33);
		MidiStroke sampleMixerButton5B = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 33);
		MidiStroke sampleMixerButton5BUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 33);

		// Deck A reads function key mode 1 and deck B reads mode 2, so each deck switches on its
		// own. Mode 0 binds only the press, to load cuepoints 1 to 5. In mode 1 the press turns a
		// sample slot on and the release turns it off, with deck A driving slots 1 to 5 and deck B
		// slots 6 to 10. Any other value leaves that deck's five buttons unbound.
		switch (mode = this.preferences.getFunctionKeysMode(1)) {
		case 0: {
			this.bind(sampleMixerButton1A, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_1);
			this.bind(sampleMixerButton2A, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_2);
			this.bind(sampleMixerButton3A, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_3);
			this.bind(sampleMixerButton4A, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_4);
			this.bind(sampleMixerButton5A, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_5);
			break;
		}
		case 1: {
			this.bind(sampleMixerButton1A, ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
			this.bind(sampleMixerButton1AUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT1_OFF);
			this.bind(sampleMixerButton2A, ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
			this.bind(sampleMixerButton2AUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT2_OFF);
			this.bind(sampleMixerButton3A, ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
			this.bind(sampleMixerButton3AUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT3_OFF);
			this.bind(sampleMixerButton4A, ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON);
			this.bind(sampleMixerButton4AUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT4_OFF);
			this.bind(sampleMixerButton5A, ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON);
			this.bind(sampleMixerButton5AUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT5_OFF);
		}
		}

		switch (mode = this.preferences.getFunctionKeysMode(2)) {
		case 0: {
			this.bind(sampleMixerButton1B, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_1);
			this.bind(sampleMixerButton2B, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_2);
			this.bind(sampleMixerButton3B, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_3);
			this.bind(sampleMixerButton4B, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_4);
			this.bind(sampleMixerButton5B, SoundPlayerAction.ACTION_SP_LOAD_CUEPOINT_5);
			break;
		}
		case 1: {
			// Deck B's slots are offset by five: button n maps to slot n + 5, so button 3 (note
			// 25) gives slot 8 on and slot 8 off.
			this.bind(sampleMixerButton1B, ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON);
			this.bind(sampleMixerButton1BUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT6_OFF);
			this.bind(sampleMixerButton2B, ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON);
			this.bind(sampleMixerButton2BUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT7_OFF);
			this.bind(sampleMixerButton3B, ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON);
			this.bind(sampleMixerButton3BUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT8_OFF);
			this.bind(sampleMixerButton4B, ActionIds.ACTION_SAMPLEPLAYER_SLOT9_ON);
			this.bind(sampleMixerButton4BUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT9_OFF);
			this.bind(sampleMixerButton5B, ActionIds.ACTION_SAMPLEPLAYER_SLOT10_ON);
			this.bind(sampleMixerButton5BUp, ActionIds.ACTION_SAMPLEPLAYER_SLOT10_OFF);
		}
		}

		this.bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 7), ActionIds.ACTION_SP_SYNC_BPM);
		this.bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 7), ActionIds.ACTION_SP_SYNC_BPM);

		// Note 55 goes to auto DJ on deck A but to next on deck B; it is the only pair in this
		// group with a different action per deck.
		this.bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 55), ActionIds.ACTION_MIXER_AUTODJ);
		this.bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 55), ActionIds.ACTION_MIXER_NEXT);

		this.bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 56), ActionIds.ACTION_SP_SET_LOOP_IN);
		this.bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 56), ActionIds.ACTION_SP_SET_LOOP_IN);

		this.bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 57), ActionIds.ACTION_SP_SET_LOOP_OUT);
		this.bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 57), ActionIds.ACTION_SP_SET_LOOP_OUT);

		this.bind(new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 64), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
		this.bind(new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 64), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);

		// Note 5 press and release both go to the pitch time or range action on each deck.
		MidiStroke pitchTimeRangeDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 5);
		MidiStroke pitchTimeRangeDeckAUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 5);
		MidiStroke pitchTimeRangeDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 5);
		MidiStroke pitchTimeRangeDeckBUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 5);
		this.bind(pitchTimeRangeDeckA, SoundPlayerAction.ACTION_PITCH_TIME_OR_RANGE);
		this.bind(pitchTimeRangeDeckAUp, SoundPlayerAction.ACTION_PITCH_TIME_OR_RANGE);
		this.bind(pitchTimeRangeDeckB, SoundPlayerAction.ACTION_PITCH_TIME_OR_RANGE);
		this.bind(pitchTimeRangeDeckBUp, SoundPlayerAction.ACTION_PITCH_TIME_OR_RANGE);

		// Jog Mode
		MidiStroke jogModeDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 4);
		// Jog mode binds only the press of note 4, as the function key mode switch on note 54
		// does.
		MidiStroke jogModeDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 4);
		this.bind(jogModeDeckA, SoundPlayerAction.ACTION_MIDI_JOG_MODE);
		this.bind(jogModeDeckB, SoundPlayerAction.ACTION_MIDI_JOG_MODE);

		// Switch Function Keys Mode
		MidiStroke switchFKModeDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 54);
		MidiStroke switchFKModeDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 54);
		this.bind(switchFKModeDeckA, SoundPlayerAction.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE);
		this.bind(switchFKModeDeckB, SoundPlayerAction.ACTION_MIDI_SWITCH_FUNCTION_KEYS_MODE);

		// created but not bound
		MidiStroke recordHotCueDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 37);
		MidiStroke recordHotCueDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 37);

		// Save Cue Mode
		MidiStroke saveCueDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 36);
		MidiStroke saveCueDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 36);
		// Note 36 binds only the press for enabling cue save mode.
		this.bind(saveCueDeckA, ActionIds.ACTION_SP_ENABLE_CUE_SAVE_MODE);
		this.bind(saveCueDeckB, ActionIds.ACTION_SP_ENABLE_CUE_SAVE_MODE);

		// Back Key
		MidiStroke displayBackDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 48);
		MidiStroke displayBackDeckAUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 48);
		MidiStroke displayBackDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 48);
		MidiStroke displayBackDeckBUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 48);
		// Note 48 press and release both go to the back key state action, on each deck.
		this.bind(displayBackDeckA, SoundPlayerAction.ACTION_BACK_KEY_STATE);
		this.bind(displayBackDeckAUp, SoundPlayerAction.ACTION_BACK_KEY_STATE);
		this.bind(displayBackDeckB, SoundPlayerAction.ACTION_BACK_KEY_STATE);
		this.bind(displayBackDeckBUp, SoundPlayerAction.ACTION_BACK_KEY_STATE);

		// jogwheel touch
		MidiStroke battleMatchJogWheelTouchDeckA = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_ON, 81);
		MidiStroke battleMatchJogWheelTouchDeckAUp = new MidiStroke(1, 0, MidiKeymap.STATUS_NOTE_OFF, 81);
		MidiStroke battleMatchJogWheelTouchDeckB = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_ON, 81);
		MidiStroke battleMatchJogWheelTouchDeckBUp = new MidiStroke(2, 1, MidiKeymap.STATUS_NOTE_OFF, 81);

		// Touching the wheel (note 81 press) and letting go (note 81 release) go to separate on
		// and off actions.
		this.bind(battleMatchJogWheelTouchDeckA, ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
		this.bind(battleMatchJogWheelTouchDeckAUp, ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		this.bind(battleMatchJogWheelTouchDeckB, ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
		this.bind(battleMatchJogWheelTouchDeckBUp, ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
	}

	/**
	 * Handles any preference change, whatever its key, by calling the inherited loadMappings.
	 */
	@Override
	public final void preferenceChange(PreferenceChangeEvent evt) {
		this.loadMappings();
	}
}
