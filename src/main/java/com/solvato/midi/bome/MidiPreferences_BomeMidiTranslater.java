/*
 * Stores settings for a Bome MidiTranslator mapping in the inherited prefs node and hands out one
 * shared instance through getInstance. Each getter reads a key and falls back to a fixed default
 * when the key is absent. Each setter writes its key directly. Indexed settings are keyed by
 * appending the index to a prefix string, and preference change events are ignored.
 */
package com.solvato.midi.bome;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Preferences for Bome MidiTranslator MIDI files.
 */

public class MidiPreferences_BomeMidiTranslater extends MidiPreferences {

	/**
	 * When the key is absent, the fallback is the pitchSliderMode field, so a read returns the
	 * last value passed to setPitchSliderMode on this instance, or 0 before any call.
	 */
	public int getPitchSliderMode() {
		return prefs.getInt(PITCH_SLIDER_MODE_KEY, pitchSliderMode);
	}

	/**
	 * Updating the field keeps the fallback in step with the stored value, so getPitchSliderMode
	 * still returns it if the key is missing from storage.
	 */
	public void setPitchSliderMode(int pitchSliderMode) {
		this.pitchSliderMode = pitchSliderMode;
		prefs.putInt(PITCH_SLIDER_MODE_KEY, pitchSliderMode);
	}

	private static MidiPreferences_BomeMidiTranslater INSTANCE;

	/**
	 * Creates the single instance on first use. The method is synchronized so that two threads
	 * calling it for the first time cannot build two instances.
	 */
	public static synchronized MidiPreferences_BomeMidiTranslater getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MidiPreferences_BomeMidiTranslater();
		}
		return INSTANCE;
	}

	/**
	 * The constructor must be private due singleton.
	 */
	private MidiPreferences_BomeMidiTranslater() {
		super();
		init();
	}

	/**
	 * Initializes the preferences of the midi mapping.
	 */
	private void init() {
	}

	/**
	 * Events delivered here are ignored.
	 */
	@Override
	public void preferenceChange(final PreferenceChangeEvent event) {
	}

	public void setPitchButtonMode(final int mode) {
		prefs.putInt(PITCH_BUTTON_MODE_KEY, mode);
	}

	public int getPitchButtonMode() {
		return prefs.getInt(PITCH_BUTTON_MODE_KEY, PITCH_BUTTON_MODE_OFF);
	}

	public int getEffectsMode() {
		return prefs.getInt(EFFECTS_MODE_KEY, EFFECTS_MODE_DEFAULT);
	}

	/**
	 * The index is appended to the prefix, so index 3 reads the key function_keys_mode.3. There is
	 * no range check, and any unset index returns 0.
	 */
	public int getFunctionKeysMode(final int i) {
		return prefs.getInt(FUNCTION_KEYS_MODE_KEY_PREFIX + i, FUNCTION_KEYS_MODE_DEFAULT);
	}

	@Override
	public int getJogMode(final int i) {
		return prefs.getInt(JOG_MODE_KEY_PREFIX + i, JOG_MODE_DEFAULT);
	}

	@Override
	protected int getKeyCount() {
		// Reports 2, where the EKS and Hercules preferences report 1.
		return 2;
	}

	/**
	 * Only indexes 1 and 2 have stored keys. Any other index returns 1 without reading storage.
	 */
	public int getKnobMode(final int i) {
		if (i == 1) {
			return prefs.getInt(KNOB_MODE_1_KEY, KNOB_MODE_DEFAULT);
		}
		if (i == 2) {
			return prefs.getInt(KNOB_MODE_2_KEY, KNOB_MODE_DEFAULT);
		}
		return TIME_MODE_ALTERNATE;
	}

	public int getTimeMode(final int i) {
		return prefs.getInt(TIME_MODE_KEY_PREFIX + i, TIME_MODE_DEFAULT);
	}

	/**
	 * The index is appended with no dot, so index 1 reads the key backkeypressed1. Unset keys read
	 * false.
	 */
	public boolean isBackKeyPressed(final int i) {
		return prefs.getBoolean(BACK_KEY_PRESSED_KEY + i, false);
	}

	public boolean isEnableFATreeMode() {
		return prefs.getBoolean(FA_TREE_MODE_ON_KEY, false);
	}

	public boolean isPlayListModeOn(final int i) {
		return prefs.getBoolean(PLAYLIST_MODE_ON_KEY + i, false);
	}

	public boolean isShowBPMInDisplay() {
		return prefs.getBoolean(SHOW_BPM_IN_DISPLAY_KEY, false);
	}

	public void setBackKeyPressed(final int i, final boolean backKeyPressed) {
		prefs.putBoolean(BACK_KEY_PRESSED_KEY + i, backKeyPressed);
	}

	public void setEffectsMode(final int mode) {
		prefs.putInt(EFFECTS_MODE_KEY, mode);
	}

	public void setEnableFATreeMode(final boolean set) {
		prefs.putBoolean(FA_TREE_MODE_ON_KEY, set);
	}

	public void setFunctionKeysMode(final int i, final int mode) {
		prefs.putInt(FUNCTION_KEYS_MODE_KEY_PREFIX + i, mode);
	}

	@Override
	public void setJogMode(final int i, final int mode) {
		prefs.putInt(JOG_MODE_KEY_PREFIX + i, mode);
	}

	/**
	 * Indexes other than 1 and 2 are dropped, and nothing is written for them.
	 */
	public void setKnobMode(final int i, final int mode) {
		if (i == 1) {
			prefs.putInt(KNOB_MODE_1_KEY, mode);
		}
		else if (i == 2) {
			prefs.putInt(KNOB_MODE_2_KEY, mode);
		}
	}

	public void setPlayListModeOn(final int i, final boolean playlistModeOn) {
		prefs.putBoolean(PLAYLIST_MODE_ON_KEY + i, playlistModeOn);
	}

	public void setTimeMode(final int i, final int mode) {
		prefs.putInt(TIME_MODE_KEY_PREFIX + i, mode);
	}

	public void showBPMInDisplay(final boolean selected) {
		prefs.putBoolean(SHOW_BPM_IN_DISPLAY_KEY, selected);
	}

	/**
	 * These strings are the stored key names. Renaming one makes previously saved values
	 * unreachable, and reads then fall back to their defaults.
	 */
	private static String PITCH_BUTTON_MODE_KEY = "pitch_button_mode";
	private static int PITCH_BUTTON_MODE_OFF = 0;
	private static int PITCH_BUTTON_MODE_ON = 1;
	private static String PLAYLIST_MODE_ON_KEY = "playlist_mode_on";
	private static String EFFECTS_MODE_KEY = "fx_mode";
	private static int EFFECTS_MODE_DEFAULT = 0;
	private static int EFFECTS_MODE_ALTERNATE = 1;
	private static String JOG_MODE_KEY_PREFIX = "jogmode.";
	private static String TIME_MODE_KEY_PREFIX = "timemode.";
	private static String FA_TREE_MODE_ON_KEY = "fa_tree_mode_on";
	private static String KNOB_MODE_1_KEY = "knob_mode.1";
	private static String KNOB_MODE_2_KEY = "knob_mode.2";
	private static String BACK_KEY_PRESSED_KEY = "backkeypressed";
	private static int BACK_KEY_MODE_0 = 0;
	private static int BACK_KEY_MODE_1 = 1;
	private static int BACK_KEY_MODE_2 = 2;
	private static int KNOB_MODE_DEFAULT = 0;
	private static int TIME_MODE_DEFAULT = 0;
	private static int TIME_MODE_ALTERNATE = 1;
	private static int TIME_MODE_THIRD = 2;
	private static String SHOW_BPM_IN_DISPLAY_KEY = "show_bpm_in_display";
	private static int JOG_MODE_DEFAULT = 0;
	private static int JOG_MODE_ALTERNATE = 1;
	private static String FUNCTION_KEYS_MODE_KEY_PREFIX = "function_keys_mode.";
	private static int FUNCTION_KEYS_MODE_DEFAULT = 0;
	private static int FUNCTION_KEYS_MODE_ALTERNATE = 1;

	/**
	 * Reads the pitch button mode, which is 0 when unset, and writes it back, so the key exists in
	 * storage afterwards.
	 */
	@Override
	protected void createDefaultPreferences() {
		this.setPitchButtonMode(this.getPitchButtonMode());
	}

	private static int PITCH_SLIDER_MODE_DEFAULT = 0;
	private static int PITCH_SLIDER_MODE_ALTERNATE = 1;
	/**
	 * Starts at 0 and serves as the fallback that getPitchSliderMode uses.
	 */
	private int pitchSliderMode = PITCH_SLIDER_MODE_DEFAULT;
	private static String PITCH_SLIDER_MODE_KEY = "psm";
}
