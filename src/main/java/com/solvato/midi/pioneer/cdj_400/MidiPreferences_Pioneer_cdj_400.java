/*
 * Stores two settings for a two-deck controller in the inherited userPrefs store through one
 * lazily created shared instance: which player is active, toggled between 1 and 2, and an
 * effects-mode flag kept for each player.
 */
package com.solvato.midi.pioneer.cdj_400;

import com.solvato.preferences.midi.MidiPreferences;

public class MidiPreferences_Pioneer_cdj_400 extends MidiPreferences {
	
	private static MidiPreferences_Pioneer_cdj_400 instance = null;
	
	private static String activePlayerKey = "active_player";
	private static String effectsModeKey = "effects_mode";
	
	private MidiPreferences_Pioneer_cdj_400() {
		super();
	}
	
	public static synchronized MidiPreferences_Pioneer_cdj_400 getInstance() {
		if (instance == null) {
			instance = new MidiPreferences_Pioneer_cdj_400();
		}
		return instance;
	}
	
	
	private void init() {
	}
	
	protected void createDefaultPreferences() {
	}
	
	
	/**
	 * Any stored value other than 2, including the default 1 when nothing is stored, becomes 2;
	 * only 2 becomes 1.
	 */
	public void switchActivePlayer() {
		userPrefs.putInt(activePlayerKey, getActivePlayer() == 2 ? 1 : 2);
	}
	
	public int getActivePlayer() {
		return userPrefs.getInt(activePlayerKey, 1);
	}
	
	
	public boolean isEffectsMode(int player) {
		String key = effectsModeKey+"."+player;
		return userPrefs.getBoolean(key, true);
	}
	
	
	public void setEffectsMode(boolean effectsMode, int player) {
		String key = effectsModeKey+"."+player;
		userPrefs.putBoolean(key, effectsMode);
	}
}
