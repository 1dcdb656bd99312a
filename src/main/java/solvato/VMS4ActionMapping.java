/*
 * Builds the key map that turns VMS4 controller strokes into actions, with each bind pairing a
 * MidiStroke pattern with an ActionIds or VMS4Action constant. buildMappings starts from an empty
 * map and binds the pitch faders, per-deck controllers, jog wheels and sixteen sample-player
 * slots. It then lays out both decks' buttons from one template offset by deck, and adds the mixer
 * section unless VMS4 preferences disable mixer controls. The instance listens to those
 * preferences and calls buildMappings again when the disable_crossfader key changes, so the whole
 * map is replaced rather than patched.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.americanAudio.vms4.MidiPreferences_VMS4;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public final class VMS4ActionMapping extends MidiKeymap implements
	PreferenceChangeListener {
	/**
	 * Rebuilds every binding from scratch; preferenceChange calls it again, so it must not rely on
	 * earlier map contents.
	 */
	@Override
	protected final void buildMappings() {
		// A new map discards all previous bindings, so a rebuild with mixer controls disabled
		// drops the mixer bindings.
		mappings = new HashMap();
		// The two-argument stroke takes no player, so the player is set explicitly: the stroke
		// built with 0 drives player 1's pitch fader and the one built with 1 drives player 2's.
		MidiStroke midiStroke = new MidiStroke(0, STATUS_PITCH_BEND);
		midiStroke.setPlayerID(1);
		bind(midiStroke, ActionIds.ACTION_SP_PITCH_FADER);
		midiStroke = new MidiStroke(1, STATUS_PITCH_BEND);
		midiStroke.setPlayerID(2);
		bind(midiStroke, ActionIds.ACTION_SP_PITCH_FADER);
		// Controllers 36–39 serve player 1 and 41–44 serve player 2, in the same order: effect
		// select, effect control, slot select, sample-player volume.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 36),
				VMS4Action.ACTION_MIXER_EFFECT_SELECT);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 37),
				VMS4Action.ACTION_MIXER_EFFECT_CONTROL);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 38),
				VMS4Action.ACTION_SAMPLEPLAYER_SELECT);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 39),
				ActionIds.ACTION_SAMPLEPLAYER_VOLUME);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 41),
				VMS4Action.ACTION_MIXER_EFFECT_SELECT);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 42),
				VMS4Action.ACTION_MIXER_EFFECT_CONTROL);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 43),
				VMS4Action.ACTION_SAMPLEPLAYER_SELECT);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 44),
				ActionIds.ACTION_SAMPLEPLAYER_VOLUME);
		// Each jog wheel sends on two controllers, 48/49 for player 1 and 50/51 for player 2, and
		// all four go to the same jogwheel action.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 48),
				ActionIds.ACTION_SP_JOGWHEEL);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 49),
				ActionIds.ACTION_SP_JOGWHEEL);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 50),
				ActionIds.ACTION_SP_JOGWHEEL);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 51),
				ActionIds.ACTION_SP_JOGWHEEL);
		// Touch on and off arrive as note-on and note-off of one note per deck: 79 for player 1,
		// 80 for player 2.
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 79),
				ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
		bind(new MidiStroke(1, 0, STATUS_NOTE_OFF, 79),
				ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 80),
				ActionIds.ACTION_SP_JOGWHEEL_TOUCH_ON);
		bind(new MidiStroke(2, 0, STATUS_NOTE_OFF, 80),
				ActionIds.ACTION_SP_JOGWHEEL_TOUCH_OFF);
		// Slot strokes pass -1 as the player and pin the value, so a press matches note-on with
		// 127 and a release matches note-off with 64. Slots 1–16 use notes 18–21, 52–55, 23–26 and
		// 57–60, skipping 22 and 56, which are the two decks' pitch-range toggle notes (22 + 0 and
		// 22 + 34).
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 18, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 18, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT1_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 19, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 19, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT2_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 20, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 20, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT3_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 21, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 21, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT4_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 52, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 52, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT5_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 53, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 53, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT6_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 54, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 54, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT7_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 55, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 55, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT8_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 23, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT9_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 23, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT9_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 24, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT10_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 24, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT10_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 25, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT11_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 25, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT11_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 26, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT12_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 26, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT12_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 57, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT13_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 57, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT13_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 58, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT14_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 58, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT14_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 59, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT15_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 59, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT15_OFF);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_ON, 60, 127),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT16_ON);
		bind(new MidiStroke(-1, 0, STATUS_NOTE_OFF, 60, 64),
				ActionIds.ACTION_SAMPLEPLAYER_SLOT16_OFF);
		// Both decks share one button layout, shifted by noteOffset.
		int[] decks = { 1, 2 };
		for (int deck : decks) {
			// deck 2 buttons sit 34 notes above the deck 1 buttons
			int noteOffset = deck == 1 ? 0 : 34;
			// Each button is bound for both note-on and note-off, so its action receives the press
			// and the release. The pitch-range toggle and the 83/85 effect notes below are bound
			// for note-on only.
			int[] statuses = { STATUS_NOTE_ON, STATUS_NOTE_OFF };
			for (int status : statuses) {
				// For example, deck 2 cue is note 12 + 34 = 46 and deck 2 loop activate is 34 + 34
				// = 68. Deck 2's notes 46–51, 56 and 61–75 fall around the slot notes 52–55 and
				// 57–60 without overlapping them.
				bind(new MidiStroke(deck, 0, status, 12 + noteOffset), ActionIds.ACTION_SP_CUE);
				bind(new MidiStroke(deck, 0, status, 13 + noteOffset),
						ActionIds.ACTION_SP_PLAY);
				bind(new MidiStroke(deck, 0, status, 14 + noteOffset),
						ActionIds.ACTION_SP_DIRECT_PLAY);
				bind(new MidiStroke(deck, 0, status, 15 + noteOffset),
						ActionIds.ACTION_SP_PITCH_BEND_DOWN);
				bind(new MidiStroke(deck, 0, status, 16 + noteOffset),
						ActionIds.ACTION_SP_PITCH_BEND_UP);
				bind(new MidiStroke(deck, 0, status, 17 + noteOffset),
						ActionIds.ACTION_SP_SYNC_BPM);
				bind(new MidiStroke(deck, 0, status, 27 + noteOffset),
						VMS4Action.ACTION_MIXER_EFFECT_ONOFF);
				bind(new MidiStroke(deck, 0, status, 29 + noteOffset),
						VMS4Action.ACTION_SAMPLEPLAYER_ONOFF);
				bind(new MidiStroke(deck, 0, status, 31 + noteOffset),
						ActionIds.ACTION_SP_SET_LOOP_IN);
				bind(new MidiStroke(deck, 0, status, 32 + noteOffset),
						ActionIds.ACTION_SP_SET_LOOP_OUT);
				bind(new MidiStroke(deck, 0, status, 34 + noteOffset),
						ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
				bind(new MidiStroke(deck, 0, status, 39 + noteOffset),
						ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);
				// The same note with 1 instead of 0 in the second argument selects another action:
				// 39 switches vinyl/CD mode with 0 and pitch/time with 1, and notes 40 and 41 work
				// the same way.
				bind(new MidiStroke(deck, 1, status, 39 + noteOffset),
						ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
				bind(new MidiStroke(deck, 0, status, 40 + noteOffset),
						ActionIds.ACTION_SP_SEARCH_BACKWARD);
				bind(new MidiStroke(deck, 1, status, 40 + noteOffset),
						ActionIds.ACTION_SP_SET_LOOP_RANGE_DECREASE);
				bind(new MidiStroke(deck, 0, status, 41 + noteOffset),
						ActionIds.ACTION_SP_SEARCH_FORWARD);
				bind(new MidiStroke(deck, 1, status, 41 + noteOffset),
						ActionIds.ACTION_SP_SET_LOOP_RANGE_INCREASE);
				// Notes 84 and 86 differ per deck but take no offset, giving each deck a second
				// sample-player on/off button besides 29 + offset.
				bind(new MidiStroke(deck, 0, status, (deck == 1 ? 84 : 86)),
						VMS4Action.ACTION_SAMPLEPLAYER_ONOFF);
			}
			// This is bound outside the status loop, so only note-on triggers it: note 22 for deck
			// 1 and 56 for deck 2.
			bind(new MidiStroke(deck, 0, STATUS_NOTE_ON, 22 + noteOffset),
					ActionIds.ACTION_SP_TOGGLE_PITCHRANGE);
			// Effect on/off notes 83 and 85 also react to note-on only, in addition to the offset
			// notes 27 and 61 bound inside the loop.
			bind(
					new MidiStroke(deck, 0, STATUS_NOTE_ON, (deck == 1 ? 83 : 85)),
					VMS4Action.ACTION_MIXER_EFFECT_ONOFF);
		}
		// The mixer section is optional; leaving it out keeps the deck, jog and slot bindings
		// intact.
		if (!MidiPreferences_VMS4.getInstance().isDisableMixerControls()) {
			buildMixerMappings();
		}
	}

	// binds the mixer section: gain, EQ, volumes, effects and crossfader
	private void buildMixerMappings() {
		// Player 1 uses controllers 1–3 for flanger, cutoff and resonance and 5–9 for gain, EQ
		// high, mid, low and volume. Player 2 uses 10–14 for the same strip and 16–18 for the
		// effects.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 1),
				ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 2),
				ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 3),
				ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 5),
				ActionIds.ACTION_MIXER_GAIN);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 6),
				ActionIds.ACTION_MIXER_EQ_HIGH);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 7),
				ActionIds.ACTION_MIXER_EQ_MID);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 8),
				ActionIds.ACTION_MIXER_EQ_LOW);
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 9),
				ActionIds.ACTION_MIXER_VOLUME);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 10),
				ActionIds.ACTION_MIXER_GAIN);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 11),
				ActionIds.ACTION_MIXER_EQ_HIGH);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 12),
				ActionIds.ACTION_MIXER_EQ_MID);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 13),
				ActionIds.ACTION_MIXER_EQ_LOW);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 14),
				ActionIds.ACTION_MIXER_VOLUME);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 16),
				ActionIds.ACTION_MIXER_EFFECTS_FLANGER);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 17),
				ActionIds.ACTION_MIXER_EFFECTS_CUTOFF);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 18),
				ActionIds.ACTION_MIXER_EFFECTS_RESONANCE);
		// Controls shared by both decks pass -1 as the player: master volume on 28, pan on 29,
		// crossfader on 31 and PFL mix on 34.
		bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 28),
				ActionIds.ACTION_MIXER_MASTER_VOLUME);
		bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 29),
				ActionIds.ACTION_MIXER_PAN);
		bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 31),
				ActionIds.ACTION_MIXER_CROSSFADER);
		bind(new MidiStroke(-1, 0, STATUS_CONTROL_CHANGE, 34),
				ActionIds.ACTION_MIXER_PFL_MIX);
		int[] decks = { 1, 2 };
		// Monitor on/off uses note 43 for deck 1 and 44 for deck 2, note-on only.
		for (int deck : decks) {
			bind(new MidiStroke(deck, 0, STATUS_NOTE_ON, (deck == 1 ? 43 : 44)),
					ActionIds.ACTION_MIXER_MONITOR_ONOFF);
		}
	}

	/**
	 * Registering with the VMS4 preferences lets later changes reach preferenceChange and rebuild
	 * the map.
	 */
	public VMS4ActionMapping(String name) {
		super(name);
		MidiPreferences_VMS4.getInstance().addPreferencesChangeListener(this);
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent preferenceChangeEvent) {
		// Only the disable_crossfader key triggers a rebuild; a change to any other key leaves the
		// current map in place.
		if (!preferenceChangeEvent.getKey().equals("disable_crossfader"))
			return;
		buildMappings();
	}

}
