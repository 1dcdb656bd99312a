/*
 * Provides the preferences of the EKS XP10 mapping as one shared instance created on first use. It
 * keeps the jogwheel pitch offset as a double under its own key, with a default of 2.0.
 */
package com.solvato.midi.eksxp10;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_EKS_XP10 extends MidiPreferences {
	
	private static MidiPreferences_EKS_XP10 INSTANCE;

	public static synchronized MidiPreferences_EKS_XP10 getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MidiPreferences_EKS_XP10();
		}
		return INSTANCE;
	}

	/**
	 * The constructor must be private due singleton.
	 */
	private MidiPreferences_EKS_XP10() {
		super();
		this.init();
	}

	/**
	 * Initializes the preferences of the midi mapping.
	 */
	private void init() {
	}

	@Override
	protected int getKeyCount() {
		return 1;
	}

	@Override
	protected void createDefaultPreferences() {
		// Reads the offset, which is 2.0 when unset, and writes it back, so the key is present in
		// storage from then on.
		this.setJoghweelPitchOffset(this.getJogwheelPitchOffset());
	}
	
	@Override
	public double getJogwheelPitchOffset() {
		return prefs.getDouble(JOGWHEEL_PITCH_OFFSET_KEY, 2.0d);
	}

	@Override
	public void setJoghweelPitchOffset(final double offset) {
		prefs.putDouble(JOGWHEEL_PITCH_OFFSET_KEY, offset);
	}

	@Override
	public void preferenceChange(final PreferenceChangeEvent preferencechangeevent) {
	}
	
	/**
	 * Renaming this key would orphan saved offsets, and reads would return to 2.0.
	 */
	private static String JOGWHEEL_PITCH_OFFSET_KEY = "jogwheel.pitchoffset";
}
