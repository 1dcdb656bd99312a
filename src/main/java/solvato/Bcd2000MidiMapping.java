/*
 * Fills the keymap's mappings table for the BCD2000 controller by pairing each incoming MIDI
 * stroke with an action name from MidiActions. The constructor passes the device identifier up to
 * MidiKeymap, and buildMappings assigns a fresh map and calls bind once per control. Strokes built
 * with 1 or 2 belong to the left or right deck and share one deck-independent action, while
 * three-argument strokes are tied to no deck. Two BCD2000 preferences, read while the table is
 * built, choose how the pitch buttons and the low and high EQ controls are bound.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

import java.util.HashMap;

/**
 * Mappings and bindings for the Behringer BCD2000 MIDI Controller.
 */
public final class Bcd2000MidiMapping extends MidiKeymap {

	/**
	 * @param umid
	 *            MIDI device identifier
	 */
	public Bcd2000MidiMapping(final String umid) {
		super(umid);
	}

	/**
	 * We map all concrete Strokes (deck dependent) to their corresponding
	 * deck-independent Actions
	 */
	@Override
	protected final void buildMappings() {
		// A new map is assigned on every call, so a rebuild starts empty and drops all earlier
		// bindings before the binds below run.
		mappings = new HashMap<>();

		/*
		 * Play/Pause button for left and right deck.
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x13), MidiActions.ACTION_SP_PLAY);
		// Deck 2's play note sits eight above deck 1's (0x13 versus 0x1b), as does cue (0x12
		// versus 0x1a). Other pairs differ by other amounts, so every pair is listed explicitly.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x1b), MidiActions.ACTION_SP_PLAY);

		/*
		 * Cue button for left and right deck.
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x12), MidiActions.ACTION_SP_CUE);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x1a), MidiActions.ACTION_SP_CUE);

		/*
		 * Pitch fader for left and right decks.
		 */
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0b),
				MidiActions.ACTION_SP_PITCH_FADER);
		// Deck 2's fader is controller 0x0c, next after deck 1's 0x0b. A note-on stroke with the
		// same data byte is a different key, since note 0x0b is deck 2's LOOP OUT below.
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0c),
				MidiActions.ACTION_SP_PITCH_FADER);

		/*
		 * Pitch value or bend up/down buttons for left and right decks.
		 */
		final MidiStroke playbackSpeedUpStrokeA = new MidiStroke(1, 0,
				STATUS_NOTE_ON, 0x03);
		final MidiStroke playbackSpeedUpStrokeB = new MidiStroke(2, 0,
				STATUS_NOTE_ON, 0x09);
		final MidiStroke playbackSpeedDownStrokeA = new MidiStroke(1, 0,
				STATUS_NOTE_ON, 0x02);
		final MidiStroke playbackSpeedDownStrokeB = new MidiStroke(2, 0,
				STATUS_NOTE_ON, 0x08);

		// The preference is read only while the map is built. When true, the four buttons step the
		// pitch value; otherwise they bind to the bend actions. A later change shows up only after
		// buildMappings runs again.
		if (MidiPreferences_BCD2000.getInstance()
				.isUsePitchBendButtonsForPitchValue()) {
			bind(playbackSpeedUpStrokeA, MidiActions.ACTION_SP_PITCH_VALUE_UP);
			bind(playbackSpeedUpStrokeB, MidiActions.ACTION_SP_PITCH_VALUE_UP);

			bind(playbackSpeedDownStrokeA, MidiActions.ACTION_SP_PITCH_VALUE_DOWN);
			bind(playbackSpeedDownStrokeB, MidiActions.ACTION_SP_PITCH_VALUE_DOWN);
		} else {
			bind(playbackSpeedUpStrokeA, MidiActions.ACTION_SP_PITCH_BEND_UP);
			bind(playbackSpeedUpStrokeB, MidiActions.ACTION_SP_PITCH_BEND_UP);

			bind(playbackSpeedDownStrokeA, MidiActions.ACTION_SP_PITCH_BEND_DOWN);
			bind(playbackSpeedDownStrokeB, MidiActions.ACTION_SP_PITCH_BEND_DOWN);
		}

		/*
		 * Deck-independent talkover and next buttons.
		 */
		bind(new MidiStroke(0, STATUS_NOTE_ON, 0x1e),
				MidiActions.ACTION_MIXER_TALKOVER_MANUAL);
		// These strokes carry no deck number, so each button maps to one action for the whole
		// console.
		bind(new MidiStroke(0, STATUS_NOTE_ON, 0x1d), MidiActions.ACTION_MIXER_NEXT);

		/*
		 * LOOP IN button for left and right deck.
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x0f),
				MidiActions.ACTION_SP_SET_LOOP_IN);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x17),
				MidiActions.ACTION_SP_SET_LOOP_IN);

		/*
		 * LOOP OUT button for left and right deck.
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x05),
				MidiActions.ACTION_SP_SET_LOOP_OUT);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x0b),
				MidiActions.ACTION_SP_SET_LOOP_OUT);

		/*
		 * SYNC BPM button for left and right deck
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x10), MidiActions.ACTION_SP_SYNC_BPM);
		// Note 0x23 is deck 2's sync here and deck 1's monitor button further down; the deck
		// number keeps the two strokes apart.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x23), MidiActions.ACTION_SP_SYNC_BPM);

		/*
		 * Search buttons for left and right deck.
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x01),
				MidiActions.ACTION_SP_SEARCH_FORWARD);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x07),
				MidiActions.ACTION_SP_SEARCH_FORWARD);

		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x00),
				MidiActions.ACTION_SP_SEARCH_BACKWARD);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x06),
				MidiActions.ACTION_SP_SEARCH_BACKWARD);

		/*
		 * Deck-independent MIDI-Mixer.
		 */
		bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x11),
				MidiActions.ACTION_MIXER_PFL_MIX);

		/*
		 * EQ knobs and kill buttons.
		 */
		final MidiStroke deckALowVolume = new MidiStroke(1, 0,
				STATUS_CONTROL_CHANGE, 0x03);
		final MidiStroke deckBLowVolume = new MidiStroke(2, 0,
				STATUS_CONTROL_CHANGE, 0x07);
		final MidiStroke deckAMidVolume = new MidiStroke(1, 0,
				STATUS_CONTROL_CHANGE, 0x04);
		final MidiStroke deckBMidVolume = new MidiStroke(2, 0,
				STATUS_CONTROL_CHANGE, 0x08);
		final MidiStroke deckAHighVolume = new MidiStroke(1, 0,
				STATUS_CONTROL_CHANGE, 0x05);
		final MidiStroke deckBHighVolume = new MidiStroke(2, 0,
				STATUS_CONTROL_CHANGE, 0x09);
		final MidiStroke deckAHighKill = new MidiStroke(1, 0, STATUS_NOTE_ON,
				0x0c);
		final MidiStroke deckBHighKill = new MidiStroke(2, 0, STATUS_NOTE_ON,
				0x14);
		final MidiStroke deckAMidKill = new MidiStroke(1, 0, STATUS_NOTE_ON,
				0x0d);
		final MidiStroke deckBMidKill = new MidiStroke(2, 0, STATUS_NOTE_ON,
				0x15);
		final MidiStroke deckALowKill = new MidiStroke(1, 0, STATUS_NOTE_ON,
				0x0e);
		final MidiStroke deckBLowKill = new MidiStroke(2, 0, STATUS_NOTE_ON,
				0x16);

		// The mid knob and mid kill bind the same way in either EQ order; only the low and high
		// controls depend on the preference below.
		bind(deckAMidVolume, MidiActions.ACTION_MIXER_EQ_MID);
		bind(deckBMidVolume, MidiActions.ACTION_MIXER_EQ_MID);
		bind(deckAMidKill, MidiActions.ACTION_MIXER_EQ_MID_KILL);
		bind(deckBMidKill, MidiActions.ACTION_MIXER_EQ_MID_KILL);

		// With this preference on, deck A's CC 0x03 drives EQ_HIGH and CC 0x05 drives EQ_LOW,
		// while kill notes 0x0c and 0x0e go to HIGH_KILL and LOW_KILL. With it off, all four flip.
		// In both branches CC 0x03 and note 0x0e land on opposite bands, and deck B follows the
		// same pattern at CC 0x07 and 0x09 and notes 0x14 and 0x16.
		if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {
			bind(deckALowVolume, MidiActions.ACTION_MIXER_EQ_HIGH);
			bind(deckBLowVolume, MidiActions.ACTION_MIXER_EQ_HIGH);

			bind(deckAHighVolume, MidiActions.ACTION_MIXER_EQ_LOW);
			bind(deckBHighVolume, MidiActions.ACTION_MIXER_EQ_LOW);

			bind(deckAHighKill, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);
			bind(deckBHighKill, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);

			bind(deckALowKill, MidiActions.ACTION_MIXER_EQ_LOW_KILL);
			bind(deckBLowKill, MidiActions.ACTION_MIXER_EQ_LOW_KILL);
		} else {
			bind(deckALowVolume, MidiActions.ACTION_MIXER_EQ_LOW);
			bind(deckBLowVolume, MidiActions.ACTION_MIXER_EQ_LOW);

			bind(deckAHighVolume, MidiActions.ACTION_MIXER_EQ_HIGH);
			bind(deckBHighVolume, MidiActions.ACTION_MIXER_EQ_HIGH);

			bind(deckAHighKill, MidiActions.ACTION_MIXER_EQ_LOW_KILL);
			bind(deckBHighKill, MidiActions.ACTION_MIXER_EQ_LOW_KILL);

			bind(deckALowKill, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);
			bind(deckBLowKill, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);
		}

		// Channel volumes take CC 0x00 and 0x02, leaving CC 0x01 for the crossfader, which is
		// bound next without a deck.
		final MidiStroke deckAVolume = new MidiStroke(1, 0,
				STATUS_CONTROL_CHANGE, 0x00);
		final MidiStroke deckBVolume = new MidiStroke(2, 0,
				STATUS_CONTROL_CHANGE, 0x02);
		bind(deckAVolume, MidiActions.ACTION_MIXER_VOLUME);
		bind(deckBVolume, MidiActions.ACTION_MIXER_VOLUME);

		bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x01),
				MidiActions.ACTION_MIXER_CROSSFADER);

		// Unlike every other left/right pair in this table, deck 1's number is the higher one
		// here: deck 1 uses CC 0x13 and deck 2 uses CC 0x12.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x13),
				MidiActions.ACTION_SP_JOGWHEEL);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x12),
				MidiActions.ACTION_SP_JOGWHEEL);

		/*
		 * Jog mode button for left and right decks.
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x11), MidiActions.ACTION_MIDI_JOG_MODE);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x19), MidiActions.ACTION_MIDI_JOG_MODE);

		/*
		 * Monitor on/off button for left and right decks.
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x23),
				MidiActions.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x24),
				MidiActions.ACTION_MIXER_MONITOR_ONOFF);

		/*
		 * Gain for left and right decks.
		 */
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x06),
				MidiActions.ACTION_MIXER_GAIN);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0a),
				MidiActions.ACTION_MIXER_GAIN);

		/*
		 * FX effects potentiometers and their on/off buttons.
		 */
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0d),
				MidiActions.ACTION_MIXER_EFFECTS_FLANGER);
		// Both decks bind to the same flanger and cutoff action names, so the deck number in each
		// stroke is the only difference between the two entries for an action.
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0e),
				MidiActions.ACTION_MIXER_EFFECTS_CUTOFF);

		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0f),
				MidiActions.ACTION_MIXER_EFFECTS_FLANGER);
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x10),
				MidiActions.ACTION_MIXER_EFFECTS_CUTOFF);

		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x1f),
				MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x20),
				MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x21),
				MidiActions.ACTION_MIXER_EFFECTS_FLANGER_ONOFF);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x22),
				MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF);

		// Note 0x0a here is a separate key from deck 2's gain on CC 0x0a because the status
		// differs.
		bind(new MidiStroke(0, STATUS_NOTE_ON, 0x04),
				MidiActions.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		bind(new MidiStroke(0, STATUS_NOTE_ON, 0x0a),
				MidiActions.ACTION_MIDI_CHANGE_CONSOLE_MODE);

		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x10), MidiActions.ACTION_SP_SYNC_BPM);
		// Deck 2 sync is also bound to note 0x18 here, so two deck 2 strokes reach
		// ACTION_SP_SYNC_BPM: 0x18 and 0x23.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x18), MidiActions.ACTION_SP_SYNC_BPM);
	}
}
