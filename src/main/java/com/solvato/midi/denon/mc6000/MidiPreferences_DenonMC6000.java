/*
 * Stores per-index jogwheel modes for a Denon MC6000 mapping in the inherited prefs node, served
 * through one shared instance created on first use.
 */
package com.solvato.midi.denon.mc6000;

import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;

/**
 * Preferences for Denon MC6000 MIDI files.
 */
public class MidiPreferences_DenonMC6000 extends MidiPreferences {

	private static MidiPreferences_DenonMC6000 INSTANCE;

	public static synchronized MidiPreferences_DenonMC6000 getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MidiPreferences_DenonMC6000();
		}

		return INSTANCE;
	}
	
	/**
	 * The constructor must be private due singleton.
	 */
	private MidiPreferences_DenonMC6000() {
		super();
	}

	public void setJogwheelMode(final int i, final int mode) {
		prefs.putInt(JOGWHEEL_MODE_KEY_PREFIX + i, mode);
	} 
	
	public int getJogwheelMode(final int index) {
		// An unset index falls back to a mode taken from the global vinyl setting at each read: 0
		// when vinyl mode is on, otherwise 1. Toggling vinyl mode therefore changes unsaved
		// indexes until a value is stored for them.
		return prefs.getInt(JOGWHEEL_MODE_KEY_PREFIX + index, this.getJogmodeFromPreferences());
	}
	
	private int getJogmodeFromPreferences() {
		if (SystemPreferences.getInstance().isVinylMode()) {
			return 0;
		}
		else {
			return 1;
		}
	}

	
	private static int JOGWHEEL_MODE_ZERO = 0;
	private static int JOGWHEEL_MODE_ONE = 1;

	private static String JOGWHEEL_MODE_KEY_PREFIX = "jogwheel_mode.";
}
