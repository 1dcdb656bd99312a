/*
 * Provides the preferences of the EKS Otus mapping as one shared instance created on first use. It
 * reports a key count of 1 and ignores preference change events.
 */
package com.solvato.midi.eksotus;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_EKS_Otus extends MidiPreferences { 

	private static MidiPreferences_EKS_Otus INSTANCE;

	public static synchronized MidiPreferences_EKS_Otus getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MidiPreferences_EKS_Otus();
		}
		return INSTANCE;
	}

	/**
	 * The constructor must be private due singleton.
	 */
	private MidiPreferences_EKS_Otus() {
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
		// Reads the jogwheel pitch offset through the inherited getter and stores it straight
		// back, so the value is persisted under the key that the inherited pair uses.
		this.setJoghweelPitchOffset(this.getJogwheelPitchOffset());
	}

	@Override
	public void preferenceChange(final PreferenceChangeEvent preferencechangeevent) {
	}
	
	private static String JOGWHEEL_PITCH_OFFSET_KEY = "jw.pitchoffset";
	private static String JOGWHEEL_TOUCHED_KEY = "jw.touched";
}
