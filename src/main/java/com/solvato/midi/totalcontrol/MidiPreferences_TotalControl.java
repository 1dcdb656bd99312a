/*
 * Keeps this controller's settings in the inherited userPrefs store behind a lazily created
 * singleton: a pitch button mode, which soundplayer receives loads, and flags that disable the
 * crossfader or the jogwheels or turn on auto DJ control. createDefaultPreferences writes back the
 * pitch mode and crossfader flag so both keys exist, and getKeyCount reports that count.
 */
package com.solvato.midi.totalcontrol;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_TotalControl extends MidiPreferences {
	
	private static MidiPreferences_TotalControl instance = null;
	
	private static String pitchButtonModeKey = "pitch_button_mode";
	
	private static int pitchButtonModeValue0 = 0;
	private static int pitchButtonModeValue1 = 1;
	private static int pitchButtonModeValue2 = 2;
	private static int pitchButtonModeValue3 = 3;
	
	private static String soundplayerForLoadKey = "soundplayer_for_load";
	private static String disableCrossfaderKey = "disable_crossfader";
	private static String disableJogwheelsKey = "disable_jogwheels";
	private static String controlAutoDjKey = "control_auto_dj";
	
	
	private MidiPreferences_TotalControl() {
		super();
	}
	
	public static synchronized MidiPreferences_TotalControl getInstance() {
		if(instance == null) {
			instance = new MidiPreferences_TotalControl();
		}
		return instance;
	}

	
	private void init() {
	}

	/**
	 * Two, matching the two keys written by createDefaultPreferences.
	 */
	@Override
	protected int getKeyCount() { 
		return 2;
	}
	
	protected void createDefaultPreferences() {
		// Each value is read with its default and written back: an unset pitch mode becomes 0 and
		// an unset crossfader flag becomes false, while stored values stay as they are.
		setPitchButtonMode(getPitchButtonMode());
		setDisableCrossfader(isDisableCrossfafer());
	}
	
	
	public boolean isDisableCrossfafer() {
		return userPrefs.getBoolean(disableCrossfaderKey, false);
	}
	
	
	public void setDisableCrossfader(boolean disable) {
		userPrefs.putBoolean(disableCrossfaderKey, disable);
	}
	
	
	public boolean isDisableJogwheels() {
		return userPrefs.getBoolean(disableJogwheelsKey, false);
	}
	
	
	public void setDisableJogwheels(boolean disable) {
		userPrefs.putBoolean(disableJogwheelsKey, disable);
	}
	
	
	public int getPitchButtonMode() {
		return userPrefs.getInt(pitchButtonModeKey, 0);
	}
	
	
	public void setPitchButtonMode(int mode) {
		userPrefs.putInt(pitchButtonModeKey, mode);
	}
	
	
	/**
	 * Change events are received but not acted on.
	 */
	public void preferenceChange(PreferenceChangeEvent evt) {
		
	}
	
	
	public void setSoundplayerForLoad(int soundplayer) {
		userPrefs.putInt(soundplayerForLoadKey, soundplayer);
	}
	
	
	public int getSoundplayerForLoad() {
		// Defaults to soundplayer 1 when unset.
		return userPrefs.getInt(soundplayerForLoadKey, 1);
	}
	
	
	public void setControlAutoDJ(boolean controlAutoDJ) {
		userPrefs.putBoolean(controlAutoDjKey, controlAutoDJ);
	}
	
	
	public boolean isControlAutoDJ() {
		return userPrefs.getBoolean(controlAutoDjKey, false);
	}
}
