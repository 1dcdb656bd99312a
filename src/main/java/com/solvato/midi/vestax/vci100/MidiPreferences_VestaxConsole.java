/*
 * Stores this console's settings in the inherited userPrefs store behind a lazily created
 * singleton: a pitch/volume swap flag, a key-slider flag that is only read here, the focused
 * player, a pitch button mode, and a function button mode held separately for each player.
 * createDefaultPreferences writes the swap flag back so its key exists.
 */
package com.solvato.midi.vestax.vci100;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_VestaxConsole extends MidiPreferences {
	
	private static MidiPreferences_VestaxConsole instance = null;
	
	private static String changePitchVolAllocationKey = "change_pitch_vol_allocation";
	private static String keySliderActiveKey = "keyslider_active";
	private static String focusedPlayerKey = "focused_player";
	private static String pitchButtonModeKey = "pitch_button_mode";
	
	private static int pitchButtonModeValue0 = 0;
	private static int pitchButtonModeValue1 = 1;
	
	private static String functionButtonsModeKey = "function_buttons_mode";
	
	private static int functionButtonsModeValue0 = 0;
	private static int functionButtonsModeValue1 = 1;
	
	private MidiPreferences_VestaxConsole() {
		super();
	}
	
	public static synchronized MidiPreferences_VestaxConsole getInstance() {
		if (instance == null) {
			instance = new MidiPreferences_VestaxConsole();
		}
		return instance;
	}
	
	
	private void init() {
	}

	/**
	 * One, the single key createDefaultPreferences writes.
	 */
	@Override
	protected int getKeyCount() { 
		return 1;
	}
	
	protected void createDefaultPreferences() {
		// Reads with default false and stores the result, so an unset flag is saved as false and a
		// stored one is kept.
		setSwapPitchVolume(isSwapPitchVolume());
	}
	
	
	public boolean isSwapPitchVolume() {
		return userPrefs.getBoolean(changePitchVolAllocationKey, false);
	}
	
	
	public void setSwapPitchVolume(boolean swap) {
		userPrefs.putBoolean(changePitchVolAllocationKey, swap);
	}
	
	
	/**
	 * Reads true when the key is unset.
	 */
	public boolean isKeySliderActive() {
		return userPrefs.getBoolean(keySliderActiveKey, true);
	}
	
	
	
	public void preferenceChange(PreferenceChangeEvent evt) {
		
	}
	
	
	public void setFocusedPlayer(int player) {
		userPrefs.putInt(focusedPlayerKey, player);
	}
	
	
	public int getFocusedPlayer() {
		return userPrefs.getInt(focusedPlayerKey, 1);
	}
	
	
	public void setPitchButtonMode(int pitchButtonMode) {
		userPrefs.putInt(pitchButtonModeKey, pitchButtonMode);
	}
	
	
	public int getPitchButtonMode() {
		return userPrefs.getInt(pitchButtonModeKey, 0);
	}
	
	
	/**
	 * The key gets the player number appended, so player 2 uses "function_buttons_mode.2" and
	 * reads 0 until set.
	 */
	public void setFunctionButtonMode(int functionButtonMode, int player) {
		userPrefs.putInt(functionButtonsModeKey+"."+player, functionButtonMode);
	}
	
	
	public int getFunctionButtonMode(int player) {
		return userPrefs.getInt(functionButtonsModeKey+"."+player, 0);
	}
	
	
}
