package com.solvato.midi.denon.sc2000;

import com.solvato.preferences.midi.MidiPreferences;

/**
 * Preferences for Denon SC-2000 MIDI files.
 */

public class MidiPreferences_Denon_DNSC2000 extends MidiPreferences {
	
	private static MidiPreferences_Denon_DNSC2000 INSTANCE;

	/**
	 * Lazily creates the single instance. It is synchronized so concurrent first calls share one
	 * object.
	 */
	public static synchronized MidiPreferences_Denon_DNSC2000 getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MidiPreferences_Denon_DNSC2000();
		}

		return INSTANCE;
	}

	/**
	 * The constructor must be private due singleton.
	 */
	private MidiPreferences_Denon_DNSC2000() {
		super();
		this.init();
	}

	/**
	 * Initializes the preferences of the midi mapping.
	 */
	private void init() {
	}

	/**
	 * Checks if the function key AUDIO Reset dials controls the effects system.
	 * 
	 * @return 
	 * 		<code>true</code> if the effects system should be controlled via
	 * 		function key AUDIO CONTROL Reset dials.
	 */
	public boolean isUseResetEffectsFunction() {
		// Defaults to true, so the reset dials control effects until this is switched off.
		return prefs.getBoolean(USE_RESET_EFFECTS_FUNCTION_KEY, true);
	}	
	
	/**
	 * Sets whether the function key AUDIO Reset dials controls the effects system.
	 * 
	 * @param useResetEffects
	 * 		<code>true</code> if the effect system should be controlled via 
	 * 		function key AUDIO CONTROL Reset dials.
	 */
	public void setUseResetEffectsFunction(final boolean useResetEffects) {
		prefs.putBoolean(USE_RESET_EFFECTS_FUNCTION_KEY, useResetEffects);
	}
	
	/**
	 * Changing this key string leaves previously saved values unread.
	 */
	private static String USE_RESET_EFFECTS_FUNCTION_KEY = "use_reset_effects_function";
}
