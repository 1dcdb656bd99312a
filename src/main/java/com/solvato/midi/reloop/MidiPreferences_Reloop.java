/*
 * Holds this controller's settings in the inherited userPrefs store, reached through a lazily
 * created singleton. Each setting is a key read with a fixed default and written as given: boolean
 * flags for pitch/volume swap, track-button searching and EQ mode, and integer modes for MIDI,
 * sample cue, directory files and table focus. Jog modes are stored per jog number under a shared
 * prefix, so each jog wheel keeps its own value.
 */
package com.solvato.midi.reloop;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_Reloop extends MidiPreferences {
	
	private static MidiPreferences_Reloop instance = null;
	
	private static String changePitchVolAllocationKey = "change_pitch_vol_allocation";
	private static String useTrackButtonsForSearchingKey = "use_track_buttons_for_searching";
	private static String changeEqFxModeKey = "change_eq_fx_mode";
	private static String changeMidiModeKey = "change_midi_mode";
	
	private static int midiModeValue0 = 0;
	private static int midiModeValue1 = 1;
	
	private static String sampleCueModeKey = "sample_cue_mode";
	
	private static int sampleCueModeValue0 = 0;
	private static int sampleCueModeValue1 = 1;
	
	private static String dirFilesModeKey = "dir_files_mode";
	
	private static int dirFilesModeValue0 = 0;
	private static int dirFilesModeValue1 = 1;
	private static int dirFilesModeValue2 = 2;
	private static int dirFilesModeValue3 = 3;
	private static int dirFilesModeValue4 = 4;
	private static int dirFilesModeValue5 = 5;
	
	private static String focusTableKey = "focus_table";
	
	private static int focusTableValue0 = 0;
	private static int focusTableValue1 = 1;
	private static int focusTableValue2 = 2;
	
	private static String jogModeKeyPrefix = "jogmode.";
	
	private MidiPreferences_Reloop() {
		super();
	}
	
	/**
	 * Synchronized so that concurrent first calls still build only one instance.
	 */
	public static synchronized MidiPreferences_Reloop getInstance() {
		if(instance == null) {
			instance = new MidiPreferences_Reloop();
		}
		return instance;
	}
	
	
	private void init() {
	}

	/**
	 * Returns 1, the same number of keys that createDefaultPreferences writes.
	 */
	@Override
	protected int getKeyCount() {
		return 1;
	}
	
	protected void createDefaultPreferences() {
		// Reading with default false and writing the result back stores false when the key is
		// missing and keeps any value already stored.
		setSwapPitchVolume(isSwapPitchVolume());
	}
	
	
	public boolean isSwapPitchVolume() {
		return userPrefs.getBoolean(changePitchVolAllocationKey, false);
	}
	
	
	public void setSwapPitchVolume(boolean swap) {
		userPrefs.putBoolean(changePitchVolAllocationKey, swap);
	}
	
	
	public void setUseTrackButtonsForSearching(boolean use) {
		userPrefs.putBoolean(useTrackButtonsForSearchingKey, use);
	}
	
	
	public boolean isUseTrackButtonsForSearching() {
		return userPrefs.getBoolean(useTrackButtonsForSearchingKey, true);
	}

	/**
	 * Kept under this class's own key, with true as the default.
	 */
	@Override
	public boolean isEqMode() {
		return userPrefs.getBoolean(changeEqFxModeKey, true);
	}

	@Override
	public void setEqMode(boolean eqMode) {
		userPrefs.putBoolean(changeEqFxModeKey, eqMode);
	}
	
	
	public int getMidiMode() {
		return userPrefs.getInt(changeMidiModeKey, 0);
	}
	
	
	public void setMidiMode(int mode) {
		userPrefs.putInt(changeMidiModeKey, mode);
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		
	}
	
	
	public void setSampleCueMode(int mode) {
		userPrefs.putInt(sampleCueModeKey, mode);
	}
	
	
	public int getSampleCueMode() {
		return userPrefs.getInt(sampleCueModeKey, 0);
	}
	
	
	public void setDirFilesMode(int mode) {
		userPrefs.putInt(dirFilesModeKey, mode);
	}
	
	
	/**
	 * The default here is 1, whereas the MIDI and sample cue modes default to 0.
	 */
	public int getDirFilesMode() {
		return userPrefs.getInt(dirFilesModeKey, 1);
	}
	
	
	public void setFocusTable(int table) {
		userPrefs.putInt(focusTableKey, table);
	}
	
	
	/**
	 * Reads 3 when nothing is stored.
	 */
	public int getFocusTable() {
		return userPrefs.getInt(focusTableKey, 3);
	}
	
	
	/**
	 * The key is the prefix plus the number, so jog 2 uses "jogmode.2"; any int is accepted,
	 * including negatives.
	 */
	public void setJogMode(int jogNum, int jogMode) {
		userPrefs.putInt(jogModeKeyPrefix+jogNum, jogMode);
	}
	
	
	public int getJogMode(int jogNum) {
		return userPrefs.getInt(jogModeKeyPrefix+jogNum, 0);
	}
}
