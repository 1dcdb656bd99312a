/*
 * Builds the EKS XP-10 keymap, a table from MIDI strokes to ActionIds strings held in the
 * inherited mappings field. The constructor only passes the name to MidiKeymap; buildMappings
 * fills the table through bind, with every stroke on channel 0. Most entries are note-on messages
 * keyed by note number, pitch bend is bound without a data byte, and control changes 96 and 97
 * both lead to the jogwheel action.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;

public final class EksXp10Mapping
extends MidiKeymap {
	private static MidiStroke sampleStrokeA;
	private static MidiStroke sampleStrokeB;

	static {
		new MidiStroke(0, STATUS_NOTE_ON, 35);
		new MidiStroke(0, STATUS_NOTE_ON, 36);
	}

	public EksXp10Mapping( String name) {
		super( name);
	}

	/**
	 * The mappings field is reassigned to an empty HashMap before any bind call, so the map it
	 * holds afterwards contains only the entries bound in this run.
	 */
	@Override
	protected final void buildMappings() {

		this.mappings = (new HashMap<MidiStroke,String>());

		MidiStroke playPauseStroke = new MidiStroke( 0, STATUS_NOTE_ON, 22);
		MidiStroke cuePauseStroke = new MidiStroke( 0, STATUS_NOTE_ON, 21);

		bind( playPauseStroke, ActionIds.ACTION_SP_PLAY);
		bind( cuePauseStroke, ActionIds.ACTION_SP_CUE);
		// Bound with the two-argument stroke because a pitch bend message spreads its value over
		// both data bytes instead of naming a controller or note.
		bind( new MidiStroke(0, STATUS_PITCH_BEND), ActionIds.ACTION_SP_PITCH_FADER);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 7), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 8), ActionIds.ACTION_SP_PITCH_SHOW_CONFIG_DIALOG);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 11), ActionIds.ACTION_SP_PITCH_VALUE_UP);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 15), ActionIds.ACTION_SP_PITCH_VALUE_DOWN);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 12), ActionIds.ACTION_SP_SEARCH_BACKWARD);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 13), ActionIds.ACTION_SP_SEARCH_FORWARD);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 10), ActionIds.ACTION_GUI_SHOW_MENU);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 1), ActionIds.ACTION_GUI_CHANGE_PLAYER_FOCUS);
		// Controllers 96 and 97 are data increment and decrement in the MIDI standard; mapping
		// both to one action lets either turning direction reach the jogwheel handler.
		bind( new MidiStroke(0, STATUS_CONTROL_CHANGE, 96), ActionIds.ACTION_SP_JOGWHEEL);
		bind( new MidiStroke(0, STATUS_CONTROL_CHANGE, 97), ActionIds.ACTION_SP_JOGWHEEL);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 16), ActionIds.ACTION_SP_SET_LOOP_IN);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 17), ActionIds.ACTION_SP_SET_LOOP_OUT);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 18), ActionIds.ACTION_SP_SET_LOOP_ACTIVATE);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 20), ActionIds.ACTION_SP_BREAK_AND_SPIN_UP);
		bind( new MidiStroke(0, STATUS_NOTE_ON, 2), ActionIds.ACTION_GUI_CHANGE_TOOLSWITCHPANEL);
	}
}
