package com.solvato.midi.hercules.mk1;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Preferences for Hercules DJ Console MK1 MIDI files.
 */
public class MidiPreferences_HerculesConsole extends MidiPreferences {

	private static MidiPreferences_HerculesConsole INSTANCE;

	/**
	 * Lazily creates the shared instance. It is synchronized so concurrent first calls get one
	 * object.
	 */
	public static synchronized MidiPreferences_HerculesConsole getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MidiPreferences_HerculesConsole();
		}
		return INSTANCE;
	}

	/**
	 * The constructor is public, so instances can also be built directly. The DJ4Set subclass
	 * chains through it.
	 */
	public MidiPreferences_HerculesConsole() {
		super();
		this.init();
	}

	/**
	 * Initializes the preferences of the midi mapping.
	 */
	private void init() {
	}

	@Override
	public void preferenceChange(final PreferenceChangeEvent preferencechangeevent) {
	}

	/**
	 * Sets whether the volume slider and pitch slider controls should be
	 * swapped.
	 * 
	 * @param swap
	 *            <code>true</code> if the slider controls should be swapped,
	 *            <code>false</code> otherwise.
	 */
	public void setSwapPitchVolume(final boolean swap) {
		prefs.putBoolean(SWAP_PITCH_VOLUME_KEY, swap);
	}

	/**
	 * Checks whether the slider controls for pitch and volume should be
	 * swapped.
	 * 
	 * @return <code>true</code> if the slider controls for pitch and volume
	 *         should be swapped.
	 */
	public boolean isSwapPitchVolume() {
		return prefs.getBoolean(SWAP_PITCH_VOLUME_KEY, false);
	}

	@Override
	protected void createDefaultPreferences() {
		// Reads the flag and writes it back, so a missing key is stored as false.
		this.setSwapPitchVolume(this.isSwapPitchVolume());
	}

	/**
	 * Returns the jogwheel pitching offset.
	 * 
	 * @return Jogwheel slider pitch offset.
	 */
	public int getJogwheelPitchingOffset() {
		// Defaults to 5 when nothing is stored. The setter accepts any int without a range check.
		return prefs.getInt(JOGWHEEL_PITCHING_OFFSET_KEY, 5);
	}

	/**
	 * Returns the jogwheel pitching speed offset.
	 * 
	 * @return Jogwheel speed pitch offset.
	 */
	public int getJogwheelPitchingSpeedOffset() {
		// Defaults to 10 when nothing is stored.
		return prefs.getInt(JOGWHEEL_PITCHING_SPEED_OFFSET_KEY, 10);
	}

	@Override
	protected int getKeyCount() {
		return 1;
	}

	/**
	 * Returns the currently used MIDI mode.
	 * 
	 * @return MIDI mode.
	 */
	public int getMidiMode() {
		// Defaults to MIDI_MODE_DEFAULT (0). The setter stores any int, not only 0 or 1.
		return prefs.getInt(MIDI_MODE_KEY, MIDI_MODE_DEFAULT);
	}

	/**
	 * Returns sample cue mode.
	 * 
	 * @return Sample cue mode.
	 */
	public int getSampleCueMode() {
		return prefs.getInt(SAMPLE_CUE_MODE_KEY, SAMPLE_CUE_MODE_DEFAULT);
	}

	@Override
	public boolean isEqMode() {
		// EQ mode is on until set otherwise.
		return prefs.getBoolean(EQ_MODE_KEY, true);
	}

	/**
	 * Checks whether the jogwheel pitching speed offset should be used for the
	 * jogwheel.
	 * 
	 * @return <code>true</code> if the jowheel pitching speed offset should be
	 *         used for the jogwheel.
	 */
	public boolean isUseJogwheelPitchingSpeedOffset() {
		return prefs.getBoolean(USE_JOGWHEEL_PITCHING_SPEED_OFFSET_KEY, true);
	}

	/**
	 * Checks whether the track buttons should be used for searching through the
	 * track library.
	 * 
	 * @return <code>true</code> if the track buttons should be used for
	 *         searching, <code>false</code> otherwise.
	 */
	public boolean isUseTrackButtonsForSearching() {
		return prefs.getBoolean(USE_TRACK_BUTTONS_FOR_SEARCHING_KEY, true);
	}

	@Override
	public void setEqMode(final boolean isEqMode) {
		prefs.putBoolean(EQ_MODE_KEY, isEqMode);
	}

	/**
	 * Sets the jogwheel pitching offset.
	 * 
	 * @param offset
	 *            Jogwheel slider pitch offset.
	 */
	public void setJogwheelPitchingOffset(final int offset) {
		prefs.putInt(JOGWHEEL_PITCHING_OFFSET_KEY, offset);
	}

	/**
	 * Sets the jogwheel pitching speed offset.
	 * 
	 * @param offset
	 *            Jogwheel speed pitch offset.
	 */
	public void setJogwheelPitchingSpeedOffset(final int offset) {
		prefs.putInt(JOGWHEEL_PITCHING_SPEED_OFFSET_KEY, offset);
	}

	/**
	 * Sets the MIDI mode.
	 * 
	 * @param midiMode
	 *            MIDI mode
	 */
	public void setMidiMode(final int midiMode) {
		prefs.putInt(MIDI_MODE_KEY, midiMode);
	}

	/**
	 * Set the sample cue mode to use.
	 * 
	 * @param cueMode
	 *            Sample cue mode.
	 */
	public void setSampleCueMode(final int cueMode) {
		prefs.putInt(SAMPLE_CUE_MODE_KEY, cueMode);
	}

	/**
	 * Sets whether the jogwheel pitching speed offset should be used for the
	 * jogwheel or not.
	 * 
	 * @param useOffset
	 *            <code>true</code> if the offset should be used,
	 *            <code>false</code> otherwise.
	 */
	public void setUseJogwheelPitchingSpeedOffset(final boolean useOffset) {
		prefs.putBoolean(USE_JOGWHEEL_PITCHING_SPEED_OFFSET_KEY, useOffset);
	}

	/**
	 * Sets whether the track buttons should be used for searching through the
	 * track library.
	 * 
	 * @param useTrackButtons
	 *            <code>true</code> if the track buttons should be used for
	 *            searching, <code>false</code> otherwise.
	 */
	public void setUseTrackButtonsForSearching(final boolean useTrackButtons) {
		prefs.putBoolean(USE_TRACK_BUTTONS_FOR_SEARCHING_KEY, useTrackButtons);
	}
	
	/**
	 * Sets whether the Scratch button should be used for starting the automatically
	 * DJ mode.
	 * 
	 * @param useForAutoDJ
	 *            <code>true</code> if the scratch button should be used for
	 *            starting the automatically DJ mode, <code>false</code> otherwise.
	 */
	public void useScratchButtonForAutoDJ(final boolean useForAutoDJ) {
		// This is the setter for isUseScratchButtonForAutoDJ, despite lacking a set prefix. Both
		// use the same key.
		prefs.putBoolean(USE_SCRATCH_BUTTON_FOR_AUTODJ_KEY, useForAutoDJ);
	}
	
	/**
	 * Determines whether the Scratch button should be used for starting the automatically
	 * DJ mode.
	 * 
	 * @return <code>true</code> if the scratch button should be used for
	 *         starting the automatically DJ mode, <code>false</code> otherwise.
	 */	
	public boolean isUseScratchButtonForAutoDJ() {
		// Off by default, unlike the track button and jogwheel offset flags here, which default to
		// true.
		return prefs.getBoolean(USE_SCRATCH_BUTTON_FOR_AUTODJ_KEY, false);
	}
	
	/**
	 * Sets a value that controls which directory file table in the playlist
	 * tab should be opened first when switching from active search tab.
	 * 
	 * @param focusTable 
	 * 		Focused directory file table.
	 */
	public void setFocusTable(final int focusTable) {
		prefs.putInt(FOCUS_TABLE_KEY, focusTable);
	}
	
	/**
	 * Gets a value that controls which directory file table in the playlist
	 * tab should be opened first when switching from active search tab.
	 * 
	 * @return Focused directory file table.
	 */
	public int getFocusTable() {
		// Defaults to FOCUS_TABLE_MODE_3 (3). The named modes run from 0 to 5, but the setter does
		// not enforce that range.
		return prefs.getInt(FOCUS_TABLE_KEY, FOCUS_TABLE_MODE_3);
	}
	
	/**
	 * Sets the directory files table mode.
	 * 
	 * @param mode 
	 * 		Directory files table mode.
	 */
	public void setDirFilesMode(final int mode) {
		prefs.putInt(DIR_FILES_MODE_KEY, mode);
	}
	
	/**
	 * Returns the directory files table mode.
	 * 
	 * @return 
	 * 		Directory files table mode.
	 */
	public int getDirFilesMode() {
		// Defaults to 1 when nothing is stored.
		return prefs.getInt(DIR_FILES_MODE_KEY, 1);
	}

	/**
	 * The stored key names differ from the method names. Renaming any of these strings leaves
	 * saved values unread, and the settings fall back to their defaults.
	 */
	private static String SWAP_PITCH_VOLUME_KEY = "change_pitch_vol_allocation";
	private static String USE_TRACK_BUTTONS_FOR_SEARCHING_KEY = "use_track_buttons_for_searching";
	private static String USE_SCRATCH_BUTTON_FOR_AUTODJ_KEY = "use_scratch_button_for_autodj";
	private static String EQ_MODE_KEY = "change_eq_fx_mode";
	private static String MIDI_MODE_KEY = "change_midi_mode";
	private static int MIDI_MODE_DEFAULT = 0;
	private static int MIDI_MODE_ALTERNATE = 1;
	private static String SAMPLE_CUE_MODE_KEY = "sample_cue_mode";
	/**
	 * These abbreviated keys are the stored names for the jogwheel offset settings. They must stay
	 * unchanged to keep saved values.
	 */
	private static String JOGWHEEL_PITCHING_SPEED_OFFSET_KEY = "jpso";
	private static String USE_JOGWHEEL_PITCHING_SPEED_OFFSET_KEY = "ujpso";
	private static String JOGWHEEL_PITCHING_OFFSET_KEY = "jpo";
	private static int SAMPLE_CUE_MODE_DEFAULT = 0;
	private static int SAMPLE_CUE_MODE_ALTERNATE = 1;
	private static String DIR_FILES_MODE_KEY = "dir_files_mode";
	
	private static int FOCUS_TABLE_MODE_0 = 0;
	private static int FOCUS_TABLE_MODE_1 = 1;
	private static int FOCUS_TABLE_MODE_2 = 2;
	private static int FOCUS_TABLE_MODE_3 = 3;
	private static int FOCUS_TABLE_MODE_4 = 4;
	private static int FOCUS_TABLE_MODE_5 = 5;
	private static String FOCUS_TABLE_KEY = "focus_table";
}
