/*
 * Stores the Radius 1000 controller's modes as integers, plus one flag, in the preferences node
 * inherited from MidiPreferences, through a single shared instance. Each getter falls back to 0,
 * or false, when its key was never written. Per-deck settings append the deck number to a key
 * prefix.
 */
package com.solvato.midi.americanAudio.radius1000;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Preferences for the American Audio Radius 1000 controller, kept as a lazily created singleton.
 */
public class MidiPreferences_AmericanAudio_Radius1000 extends MidiPreferences
{
	/**
	 * Key names are fixed strings. Renaming one makes values saved earlier unreadable, because the
	 * getters then see an unset key and return 0.
	 */
	private static String pitchButtonModeKey = "pitch_button_mode";
	private static int pitchButtonModeOff = 0;

	private static String pitchSliderModeKey = "psm";
	private static int pitchSliderModeOff = 0;

	private static String sampleCueModeKey = "sample_cue_mode";
	private static int sampleCueModeOff = 0;

	/**
	 * Per-deck keys append the deck number directly, e.g. "fx_mode." + 1 gives "fx_mode.1".
	 */
	private static String effectsModeKeyPrefix = "fx_mode.";
	private static int fxModeOff = 0;

	private static String jogModeKeyPrefix = "jogmode.";
	private static int jogModeOff = 0;

	private static String functionKeysModeKeyPrefix = "function_keys_mode.";
	private static int functionKeysModeOff = 0;

	private static String faTreeModeKey = "fa_tree_mode_on";

	/**
	 * Created on the first getInstance call and kept from then on.
	 */
	private static MidiPreferences_AmericanAudio_Radius1000 instance;

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized MidiPreferences_AmericanAudio_Radius1000 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_AmericanAudio_Radius1000();
		}
		return instance;
	}

	private MidiPreferences_AmericanAudio_Radius1000()
	{
		super();
	}

	/**
	 * Writes the current pitch button mode back (0 when unset) so the key is stored explicitly.
	 */
	protected void createDefaultPreferences()
	{
		setPitchButtonMode(getPitchButtonMode());
	}

	public void preferenceChange(PreferenceChangeEvent arg0)
	{
	}

	protected int getKeyCount()
	{
		return 2;
	}

	public void setPitchButtonMode(int mode)
	{
		prefs.putInt(pitchButtonModeKey, mode);
	}

	public int getPitchButtonMode()
	{
		return prefs.getInt(pitchButtonModeKey, pitchButtonModeOff);
	}

	/**
	 * @param mode 0 = the pitch slider sets the pitch, 1 = it sets the volume
	 */
	public void setPitchSliderMode(int mode)
	{
		prefs.putInt(pitchSliderModeKey, mode);
	}

	public int getPitchSliderMode()
	{
		return prefs.getInt(pitchSliderModeKey, pitchSliderModeOff);
	}

	public void setSampleCueMode(int mode)
	{
		prefs.putInt(sampleCueModeKey, mode);
	}

	public int getSampleCueMode()
	{
		return prefs.getInt(sampleCueModeKey, sampleCueModeOff);
	}

	/**
	 * Mind the argument order: mode comes first here, while setJogMode and setFunctionKeysMode
	 * take the deck first.
	 */
	public void setEffectsMode(int mode, int deck)
	{
		prefs.putInt(effectsModeKeyPrefix + deck, mode);
	}

	public int getEffectsMode(int deck)
	{
		// A deck with nothing stored, such as deck 3 with no "fx_mode.3" key, reads as fxModeOff,
		// which is 0.
		return prefs.getInt(effectsModeKeyPrefix + deck, fxModeOff);
	}

	/**
	 * The Radius 1000 jog mode of a deck; unlike the general default it starts at 0.
	 */
	@Override
	public void setJogMode(int deck, int mode)
	{
		prefs.putInt(jogModeKeyPrefix + deck, mode);
	}

	@Override
	public int getJogMode(int deck)
	{
		// Reads 0 when no "jogmode." key exists for the deck, for example "jogmode.2" for deck 2.
		return prefs.getInt(jogModeKeyPrefix + deck, jogModeOff);
	}

	public void setFunctionKeysMode(int deck, int mode)
	{
		prefs.putInt(functionKeysModeKeyPrefix + deck, mode);
	}

	public int getFunctionKeysMode(int deck)
	{
		return prefs.getInt(functionKeysModeKeyPrefix + deck, functionKeysModeOff);
	}

	public void setEnableFATreeMode(boolean mode)
	{
		prefs.putBoolean(faTreeModeKey, mode);
	}

	public boolean isEnableFATreeMode()
	{
		// Defaults to false. Stored text other than true or false, ignoring case, also reads as
		// false.
		return prefs.getBoolean(faTreeModeKey, false);
	}
}
