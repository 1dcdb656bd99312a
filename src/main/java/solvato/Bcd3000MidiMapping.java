/*
 * Builds the BCD3000 keymap the same way as the BCD2000 one: buildMappings assigns a fresh map and
 * binds each MIDI stroke, for deck 1, deck 2 or no deck, to an action name from MidiActions. It
 * reads the same MidiPreferences_BCD2000 settings as the BCD2000 mapping, so a single pitch-button
 * setting and a single EQ-order setting govern both devices. Compared with the BCD2000 table, play
 * and cue swap notes, the EQ stroke variables are named the other way round, and one extra
 * deck-independent stroke switches pitch/time mode.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.behringer.bcd2000.MidiPreferences_BCD2000;

import java.util.HashMap;

/**
 * Mappings and bindings for the Behringer BCD3000 MIDI Controller.
 */
public final class Bcd3000MidiMapping extends MidiKeymap {

	/**
	 * @param umid
	 *            MIDI device identifier
	 */
	public Bcd3000MidiMapping(final String umid) {
		super(umid);
	}

	/**
	 * We map all concrete Strokes (deck dependent) to their deck-independent
	 * Actions.
	 */
	@Override
	protected final void buildMappings() {
		// Assigning a new map discards any bindings from an earlier call before the binds below
		// run.
		mappings = new HashMap<>();

		/*
		 * Play/Pause button for left and right deck.
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x12), MidiActions.ACTION_SP_PLAY);
		// Play is note 0x12 and cue is 0x13 on deck 1 here, the reverse of the BCD2000 table; deck
		// 2 again sits eight notes higher.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x1a), MidiActions.ACTION_SP_PLAY);

		/*
		 * CUE button for left and right deck.
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x13), MidiActions.ACTION_SP_CUE);
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x1b), MidiActions.ACTION_SP_CUE);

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

		// This is the same preference the BCD2000 mapping reads. True binds notes 0x02, 0x03, 0x08
		// and 0x09 to stepping the pitch value; false binds them to pitch bend. The value is taken
		// once, when this method runs.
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
		 * Pitch fader for left and right decks.
		 */
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0b),
				MidiActions.ACTION_SP_PITCH_FADER);
		// Deck 2's fader is CC 0x0c and deck 1's is CC 0x0b; these are control-change keys,
		// distinct from note-on strokes with the same data byte.
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0c),
				MidiActions.ACTION_SP_PITCH_FADER);

		/*
		 * Deck-independent talkover and next buttons.
		 */
		bind(new MidiStroke(0, STATUS_NOTE_ON, 0x1e),
				MidiActions.ACTION_MIXER_TALKOVER_MANUAL);
		// Three-argument strokes carry no deck, so these buttons each trigger one console-wide
		// action.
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
		// Note 0x0b for deck 2 is a separate key from CC 0x0b, deck 1's pitch fader, because the
		// status byte differs.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x0b),
				MidiActions.ACTION_SP_SET_LOOP_OUT);

		/*
		 * SYNC BPM button for left and right deck
		 */
		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x10), MidiActions.ACTION_SP_SYNC_BPM);
		// Note 0x23 is deck 2's sync here and deck 1's monitor button below; the deck number keeps
		// the two apart.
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
				STATUS_CONTROL_CHANGE, 0x05);
		final MidiStroke deckBLowVolume = new MidiStroke(2, 0,
				STATUS_CONTROL_CHANGE, 0x09);
		final MidiStroke deckAMidVolume = new MidiStroke(1, 0,
				STATUS_CONTROL_CHANGE, 0x04);
		final MidiStroke deckBMidVolume = new MidiStroke(2, 0,
				STATUS_CONTROL_CHANGE, 0x08);
		final MidiStroke deckAHighVolume = new MidiStroke(1, 0,
				STATUS_CONTROL_CHANGE, 0x03);
		final MidiStroke deckBHighVolume = new MidiStroke(2, 0,
				STATUS_CONTROL_CHANGE, 0x07);
		final MidiStroke deckAHighKill = new MidiStroke(1, 0, STATUS_NOTE_ON,
				0x0e);
		final MidiStroke deckBHighKill = new MidiStroke(2, 0, STATUS_NOTE_ON,
				0x16);
		final MidiStroke deckAMidKill = new MidiStroke(1, 0, STATUS_NOTE_ON,
				0x0d);
		final MidiStroke deckBMidKill = new MidiStroke(2, 0, STATUS_NOTE_ON,
				0x15);
		final MidiStroke deckALowKill = new MidiStroke(1, 0, STATUS_NOTE_ON,
				0x0c);
		final MidiStroke deckBLowKill = new MidiStroke(2, 0, STATUS_NOTE_ON,
				0x14);

		// Mid controls bind the same way in either EQ order; only low and high depend on the
		// preference.
		bind(deckAMidVolume, MidiActions.ACTION_MIXER_EQ_MID);
		bind(deckBMidVolume, MidiActions.ACTION_MIXER_EQ_MID);
		bind(deckAMidKill, MidiActions.ACTION_MIXER_EQ_MID_KILL);
		bind(deckBMidKill, MidiActions.ACTION_MIXER_EQ_MID_KILL);

		// The variable names here are swapped relative to the BCD2000 table: low is CC 0x05, high
		// is CC 0x03, low kill is note 0x0c and high kill is note 0x0e. So with the preference on,
		// the numbers resolve exactly as in BCD2000's on branch: CC 0x03 to EQ_HIGH, CC 0x05 to
		// EQ_LOW, note 0x0c to HIGH_KILL and note 0x0e to LOW_KILL. Deck B follows at CC 0x07 and
		// 0x09 and notes 0x14 and 0x16.
		if (MidiPreferences_BCD2000.getInstance().isUseSolvaToEQOrder()) {
			bind(deckALowVolume, MidiActions.ACTION_MIXER_EQ_LOW);
			bind(deckBLowVolume, MidiActions.ACTION_MIXER_EQ_LOW);

			bind(deckAHighVolume, MidiActions.ACTION_MIXER_EQ_HIGH);
			bind(deckBHighVolume, MidiActions.ACTION_MIXER_EQ_HIGH);
			
			bind(deckALowKill, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);
			bind(deckBLowKill, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);

			bind(deckAHighKill, MidiActions.ACTION_MIXER_EQ_LOW_KILL);
			bind(deckBHighKill, MidiActions.ACTION_MIXER_EQ_LOW_KILL);
		} else {
			// With the preference off, CC 0x03 goes to EQ_LOW, CC 0x05 to EQ_HIGH, note 0x0c to
			// LOW_KILL and note 0x0e to HIGH_KILL, which matches the BCD2000 table with the
			// preference off.
			bind(deckALowVolume, MidiActions.ACTION_MIXER_EQ_HIGH);
			bind(deckBLowVolume, MidiActions.ACTION_MIXER_EQ_HIGH);

			bind(deckAHighVolume, MidiActions.ACTION_MIXER_EQ_LOW);
			bind(deckBHighVolume, MidiActions.ACTION_MIXER_EQ_LOW);
			
			bind(deckALowKill, MidiActions.ACTION_MIXER_EQ_LOW_KILL);
			bind(deckBLowKill, MidiActions.ACTION_MIXER_EQ_LOW_KILL);

			bind(deckAHighKill, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);
			bind(deckBHighKill, MidiActions.ACTION_MIXER_EQ_HIGH_KILL);
		}

		// Channel volumes take CC 0x00 and 0x02, leaving CC 0x01 for the deck-independent
		// crossfader bound next.
		final MidiStroke deckAVolume = new MidiStroke(1, 0,
				STATUS_CONTROL_CHANGE, 0x00);
		final MidiStroke deckBVolume = new MidiStroke(2, 0,
				STATUS_CONTROL_CHANGE, 0x02);
		bind(deckAVolume, MidiActions.ACTION_MIXER_VOLUME);
		bind(deckBVolume, MidiActions.ACTION_MIXER_VOLUME);

		bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 0x01),
				MidiActions.ACTION_MIXER_CROSSFADER);

		// Unlike every other left/right pair in this table, deck 1 has the higher number here: CC
		// 0x13 against deck 2's CC 0x12.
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
		// Gain for deck 2 is CC 0x0a, a separate key from the deck-independent note 0x0a bound to
		// console mode further down.
		bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 0x0a),
				MidiActions.ACTION_MIXER_GAIN);

		/*
		 * FX effects potentiometers and their on/off buttons.
		 */
		bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 0x0d),
				MidiActions.ACTION_MIXER_EFFECTS_FLANGER);
		// Both decks share the flanger and cutoff action names, so the stroke's deck number is the
		// only difference between each pair of entries.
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

		bind(new MidiStroke(0, STATUS_NOTE_ON, 0x04),
				MidiActions.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
		bind(new MidiStroke(0, STATUS_NOTE_ON, 0x0a),
				MidiActions.ACTION_MIDI_CHANGE_CONSOLE_MODE);

		// This table binds note 0x1c, with no deck, to the pitch/time switch action; the BCD2000
		// table has no entry for it.
		bind(new MidiStroke(0, STATUS_NOTE_ON, 0x1c),
				MidiActions.ACTION_SP_SWITCH_PITCH_TIME);

		bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 0x10), MidiActions.ACTION_SP_SYNC_BPM);
		// Deck 2 sync is also bound to note 0x18 here, so both 0x18 and 0x23 on deck 2 reach
		// ACTION_SP_SYNC_BPM.
		bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 0x18), MidiActions.ACTION_SP_SYNC_BPM);
	}
}
