/*
 * Maps the console's control-change messages to action ids for the left deck, the right deck and
 * the shared mixer controls, and rebuilds that map when one preference changes. buildMappings
 * throws away the previous map and binds every stroke again, reading the swap-pitch/volume and
 * scratch-button-for-Auto-DJ preferences at that moment, so their choices take effect only on a
 * rebuild. The constructor registers the keymap as a listener on the console preferences, and
 * preferenceChange calls buildMappings for the scratch-button key. Deck strokes carry 1 or 2 as
 * their first argument; shared controls use the shorter constructor.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

/**
 * Midi Keymap for Hercules Console DJ.
 */
public final class HerculesConsoleBindings extends MidiKeymap implements PreferenceChangeListener
{
	/**
	 * Console preferences singleton, used to subscribe this keymap to preference change events.
	 */
	private MidiPreferences_HerculesConsole consolePreferences;
	
	
	/**
	 * Constructor.
	 * 
	 * @param name Device name.
	 */
	public HerculesConsoleBindings(String name)
	{
		super(name);
		// Fills the field if it is still unset once the superclass constructor returns, then
		// subscribes so that later edits reach preferenceChange.
		if (consolePreferences == null)
		{
			consolePreferences = MidiPreferences_HerculesConsole.getInstance();
		}
		consolePreferences.addPreferencesChangeListener(this);
	}

	
	/**
	 * Helper method to return my console preferences instance.
	 */
	private MidiPreferences_HerculesConsole getConsolePreferences()
	{
		// Lazy accessor: returns the cached instance and fetches the singleton on first use.
		if (consolePreferences == null)
		{
			consolePreferences = MidiPreferences_HerculesConsole.getInstance();
		}
		return consolePreferences;
	}
	
	/** {@inheritDoc} */
	@Override
	protected final void buildMappings()
	{
		// A fresh map replaces the old one, so bindings from an earlier build, such as the scratch
		// button's previous action, do not carry over into a rebuild.
		mappings = new HashMap<>();
		// Play button left
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 11), ActionIds.ACTION_SP_PLAY);
		// Play button right
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 35), ActionIds.ACTION_SP_PLAY);
		// Cue (3 button) left
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 12), ActionIds.ACTION_SP_CUE_VDJ_3BUTTON);
		// Cue (3 button) right
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 36), ActionIds.ACTION_SP_CUE_VDJ_3BUTTON);
		// Cue button left
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 13), ActionIds.ACTION_SP_CUE);
		// Cue button right
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 37), ActionIds.ACTION_SP_CUE);

		// Pitch or volume fader left and right, depending on preferences
		MidiStroke leftVolume = new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 49);
		// Controllers 49 (left) and 59 (right) are the faders whose role depends on
		// isSwapPitchVolume; controllers 50 and 60 further down take the other role.
		MidiStroke rightVolume = new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 59);

		// With swap on, 49/59 drive mixer volume and 50/60 drive pitch; with swap off it is the
		// reverse, as the matching block in the volume section below mirrors this one.
		if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume())
		{
			bind(leftVolume, ActionIds.ACTION_MIXER_VOLUME);
			bind(rightVolume, ActionIds.ACTION_MIXER_VOLUME);
		}
		else
		{
			bind(leftVolume, ActionIds.ACTION_SP_PITCH_FADER);
			bind(rightVolume, ActionIds.ACTION_SP_PITCH_FADER);
		}

		// Pitch Reset left
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 17), ActionIds.ACTION_SP_PITCH_RESET);
		// Pitch Reset right
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 32), ActionIds.ACTION_SP_PITCH_RESET);
		// Search forward left
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 10), ActionIds.ACTION_SP_SEARCH_FORWARD);
		// Search forward right
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 34), ActionIds.ACTION_SP_SEARCH_FORWARD);
		// Search backward left
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 9), ActionIds.ACTION_SP_SEARCH_BACKWARD);
		// Search backward right
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 33), ActionIds.ACTION_SP_SEARCH_BACKWARD);

		// Load 1 (Left)
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 18), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		// Load 2 (Right)
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 22), ActionIds.ACTION_SP_LOAD_SELECTED_FILE);
		
		// EQ Left High
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 52), ActionIds.ACTION_MIXER_EQ_HIGH);
		// EQ Right High
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 62), ActionIds.ACTION_MIXER_EQ_HIGH);
		// EQ Left Mid
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 53), ActionIds.ACTION_MIXER_EQ_MID);
		// EQ Right Mid
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 63), ActionIds.ACTION_MIXER_EQ_MID);
		// EQ Left Low
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 54), ActionIds.ACTION_MIXER_EQ_LOW);
		// EQ Right Low
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 64), ActionIds.ACTION_MIXER_EQ_LOW);
		// Crossfader
		bind(new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 57), ActionIds.ACTION_MIXER_CROSSFADER);

		// Volume (or pitch, when swapped) Left and Right
		if (MidiPreferences_HerculesConsole.getInstance().isSwapPitchVolume())
		{
			bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 50), ActionIds.ACTION_SP_PITCH_FADER);
			bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 60), ActionIds.ACTION_SP_PITCH_FADER);
		}
		else
		{
			bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 50), ActionIds.ACTION_MIXER_VOLUME);
			bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 60), ActionIds.ACTION_MIXER_VOLUME);
		}
		// Main Volume
	 	bind(new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 56), ActionIds.ACTION_MIXER_MASTER_VOLUME);
		// PFL mix
		 bind(new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 58), ActionIds.ACTION_MIXER_PFL_MIX);
	 	// Pan
	 	bind(new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 55), ActionIds.ACTION_MIXER_PAN); 
		 
		// Source left
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 19), ActionIds.ACTION_MIXER_SOURCE);
		// Source right
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 23), ActionIds.ACTION_MIXER_SOURCE);
		// Gain left
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 51), ActionIds.ACTION_MIXER_GAIN);
		// Gain right
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 61), ActionIds.ACTION_MIXER_GAIN);

		// Controllers 47 and 48 are the left and right jog wheels, both bound to the jog wheel
		// action; the stroke's first argument tells the decks apart.
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 47), ActionIds.ACTION_SP_JOGWHEEL);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 48), ActionIds.ACTION_SP_JOGWHEEL);
		
		// EQ kill Left High, Mid, Low
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 14), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
		// Left kills use controllers 14 to 16 and right kills use 38 to 40, in the order high,
		// mid, low.
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 15), ActionIds.ACTION_MIXER_EQ_MID_KILL);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 16), ActionIds.ACTION_MIXER_EQ_LOW_KILL);
		
		// EQ kill Right High, Mid, Low
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 38), ActionIds.ACTION_MIXER_EQ_HIGH_KILL);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 39), ActionIds.ACTION_MIXER_EQ_MID_KILL);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 40), ActionIds.ACTION_MIXER_EQ_LOW_KILL);
		
		// Sync BPM: controller 7 on the left deck, 31 on the right.
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 7), ActionIds.ACTION_SP_SYNC_BPM);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 31), ActionIds.ACTION_SP_SYNC_BPM);
		
		// Pitch/time switch: controller 8 on the left, 21 on the right.
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 8), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 21), ActionIds.ACTION_SP_SWITCH_PITCH_TIME);

		// Source left
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 19), SoundPlayerMidiAction.ACTION_MIDI_SWITCH_FUNCTION_MODE);
		// Source right
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 23), SoundPlayerMidiAction.ACTION_MIDI_SWITCH_FUNCTION_MODE);
		// From here the fifth argument is a data value: controllers 1 to 6 with value 127 bind the
		// function ON actions and with value 0 the OFF actions, so each controller gets two
		// mappings.
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 1, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_1_ON);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 1, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_1_OFF);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 2, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_2_ON);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 2, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_2_OFF);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 3, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_3_ON);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 3, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_3_OFF);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 4, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_4_ON);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 4, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_4_OFF);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 5, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_5_ON);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 5, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_5_OFF);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 6, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_6_ON);
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 6, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_6_OFF);

		// The right deck uses controllers 25 to 30 with the same 127/0 split.
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 25, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_1_ON);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 25, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_1_OFF);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 26, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_2_ON);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 26, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_2_OFF);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 27, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_3_ON);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 27, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_3_OFF);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 28, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_4_ON);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 28, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_4_OFF);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 29, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_5_ON);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 29, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_5_OFF);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 30, 127), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_6_ON);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 30, 0), SoundPlayerMidiAction.ACTION_MIDI_FUNCTION_6_OFF);
		
		// Monitor on/off: controller 20 on the left, 24 on the right.
		bind(new MidiStroke(1, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 20), ActionIds.ACTION_MIXER_MONITOR_ONOFF);
		bind(new MidiStroke(2, 0, MidiKeymap.STATUS_CONTROL_CHANGE, 24), ActionIds.ACTION_MIXER_MONITOR_ONOFF);

		// Read once per build; a later change matters only through the rebuild in
		// preferenceChange.
		boolean useScratchAsAutoDJButton = MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ();
		
		
		// Scratch button: Auto-DJ or vinyl/CD mode, depending on preferences
		MidiStroke scratchButton = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 41);
		
		// The shared scratch button (controller 41) gets one of two actions: Auto-DJ-and-next when
		// the preference is set, otherwise the vinyl/CD mode switch.
		if (useScratchAsAutoDJButton)
		{
			bind(scratchButton, ActionIds.ACTION_MIXER_AUTODJ_AND_NEXT);
		}
		else
		{
			bind(scratchButton, ActionIds.ACTION_SP_SWITCH_VINYL_CD_MODE);
		}
		
		// Selects the previous row in the focused component
		bind(new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 42), ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
		
		// Selects the next row in the focused component
		bind(new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 43), ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);

		// Controllers 45 and 44 move focus to the file table and the file tree; 46 is manual
		// talkover.
		bind(new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 45), ActionIds.ACTION_GUI_SET_FOCUS_TO_FATABLE);
		bind(new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 44), ActionIds.ACTION_GUI_SET_FOCUS_TO_FATREE);
		bind(new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 46), ActionIds.ACTION_MIXER_TALKOVER_MANUAL);
	}

	
	/** {@inheritDoc} */
	@Override
	public final void preferenceChange(PreferenceChangeEvent evt)
	{
		// trigger mapping rebuild.. 
		final String key = evt.getKey();
		
		// Only this key triggers a rebuild; events for other keys leave the mappings as they are.
		if (key.equals("use_scratch_button_for_autodj"))
		{
			buildMappings();
		}
	}
}
