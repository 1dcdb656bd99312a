/*
 * Persists five on/off settings for this controller in the inherited userPrefs store, shared
 * through one lazily created instance. Each setter writes its flag under a fixed key and each
 * getter reads it back; all read false when unset except the touchable jogwheel, which reads true.
 */
package com.solvato.midi.synq.dmc2000;

import com.solvato.preferences.midi.MidiPreferences;

public class MidiPreferences_Synq_DMC2000 extends MidiPreferences {
	
	private static MidiPreferences_Synq_DMC2000 instance = null;
	
	private static String cueScratchModeKey = "cue_scratch_mode";
	private static String showMasterLevelsKey = "show_master_levels";
	private static String faderstartLeftKey = "faderstart_left";
	private static String faderstartRightKey = "faderstart_right";
	private static String touchableJogwheelKey = "touchable_jogwheel";
	
	private MidiPreferences_Synq_DMC2000() {
		super();
	}
	
	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public static synchronized MidiPreferences_Synq_DMC2000 getInstance() {
		if(instance == null) {
			instance = new MidiPreferences_Synq_DMC2000();
		}
		return instance;
	}
	
	private void init() {
	}
	
	public void setCueScratchMode(boolean on) {
		userPrefs.putBoolean(cueScratchModeKey, on);
	}
	
	public boolean isCueScratchMode() {
		return userPrefs.getBoolean(cueScratchModeKey, false);
	}
	
	public void setShowMasterLevels(boolean on) {
		userPrefs.putBoolean(showMasterLevelsKey, on);
	}
	
	public boolean isShowMasterLevels() {
		return userPrefs.getBoolean(showMasterLevelsKey, false);
	}
	
	public void setFaderstartLeft(boolean on) {
		userPrefs.putBoolean(faderstartLeftKey, on);
	}
	
	public boolean isFaderstartLeft() {
		return userPrefs.getBoolean(faderstartLeftKey, false);
	}
	
	public void setFaderstartRight(boolean on) {
		userPrefs.putBoolean(faderstartRightKey, on);
	}
	
	public boolean isFaderstartRight() {
		return userPrefs.getBoolean(faderstartRightKey, false);
	}
	
	public void setTouchableJogwheel(boolean on) {
		userPrefs.putBoolean(touchableJogwheelKey, on);
	}
	
	/**
	 * The only flag here whose default is true, so the jogwheel counts as touchable until it is
	 * set to false.
	 */
	public boolean isTouchableJogwheel() {
		return userPrefs.getBoolean(touchableJogwheelKey, true);
	}
}
