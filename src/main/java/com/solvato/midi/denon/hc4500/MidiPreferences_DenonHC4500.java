package com.solvato.midi.denon.hc4500;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

/**
 * Preferences for the Denon HC4500 controller, kept as a lazily created singleton. The modes are
 * read by the HC4500 mapping and light controller and set from its settings panels and buttons.
 */
public class MidiPreferences_DenonHC4500 extends MidiPreferences
{
	private static String pitchButtonModeKey = "pitch_button_mode";
	private static int pitchButtonModeOff = 0;

	private static String pitchSliderModeKey = "psm";
	private static int pitchSliderModeOff = 0;

	private static String effectsModeKey = "fx_mode";
	private static int fxModeOff = 0;

	/**
	 * Per-deck keys append the deck number directly, e.g. "timemode." + 1 gives "timemode.1".
	 */
	private static String timeModeKeyPrefix = "timemode.";
	private static int timeModeOff = 0;

	private static String knobMode1Key = "knob_mode.1";
	private static String knobMode2Key = "knob_mode.2";
	private static int knobModeOff = 0;

	private static String jogModeKeyPrefix = "jogmode.";
	private static int jogModeOff = 0;

	private static String functionKeysModeKeyPrefix = "function_keys_mode.";
	private static int functionKeysModeOff = 0;

	private static String backKeyPressedKeyPrefix = "backkeypressed";

	private static String faTreeModeKey = "fa_tree_mode_on";

	private static String showBpmInDisplayKey = "show_bpm_in_display";

	private static MidiPreferences_DenonHC4500 instance;

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized MidiPreferences_DenonHC4500 getInstance()
	{
		if (instance == null)
		{
			instance = new MidiPreferences_DenonHC4500();
		}
		return instance;
	}

	private MidiPreferences_DenonHC4500()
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

	/**
	 * @param mode 0 = the effects buttons control the effects, 1 = their alternative functions
	 */
	public void setEffectsMode(int mode)
	{
		prefs.putInt(effectsModeKey, mode);
	}

	public int getEffectsMode()
	{
		return prefs.getInt(effectsModeKey, fxModeOff);
	}

	public void setTimeMode(int deck, int mode)
	{
		prefs.putInt(timeModeKeyPrefix + deck, mode);
	}

	public int getTimeMode(int deck)
	{
		return prefs.getInt(timeModeKeyPrefix + deck, timeModeOff);
	}

	/**
	 * Only the knobs of decks 1 and 2 are stored; other decks are ignored.
	 */
	public void setKnobMode(int deck, int mode)
	{
		if (deck == 1)
		{
			prefs.putInt(knobMode1Key, mode);
		}
		else if (deck == 2)
		{
			prefs.putInt(knobMode2Key, mode);
		}
	}

	/**
	 * Decks other than 1 and 2 return 1, while an unset knob of deck 1 or 2 returns 0.
	 */
	public int getKnobMode(int deck)
	{
		if (deck == 1)
		{
			return prefs.getInt(knobMode1Key, knobModeOff);
		}
		if (deck == 2)
		{
			return prefs.getInt(knobMode2Key, knobModeOff);
		}
		return 1;
	}

	/**
	 * The HC4500 jog mode of a deck; unlike the general default it starts at 0.
	 */
	@Override
	public void setJogMode(int deck, int mode)
	{
		prefs.putInt(jogModeKeyPrefix + deck, mode);
	}

	@Override
	public int getJogMode(int deck)
	{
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

	public void setBackKeyPressed(int deck, boolean pressed)
	{
		prefs.putBoolean(backKeyPressedKeyPrefix + deck, pressed);
	}

	public boolean isBackKeyPressed(int deck)
	{
		return prefs.getBoolean(backKeyPressedKeyPrefix + deck, false);
	}

	public void setEnableFATreeMode(boolean mode)
	{
		prefs.putBoolean(faTreeModeKey, mode);
	}

	public boolean isEnableFATreeMode()
	{
		return prefs.getBoolean(faTreeModeKey, false);
	}

	public void showBPMInDisplay(boolean visible)
	{
		prefs.putBoolean(showBpmInDisplayKey, visible);
	}

	public boolean isShowBPMInDisplay()
	{
		return prefs.getBoolean(showBpmInDisplayKey, false);
	}
}
