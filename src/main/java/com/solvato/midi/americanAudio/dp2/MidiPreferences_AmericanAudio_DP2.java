/*
 * Stores settings for one controller model as int and boolean entries in the prefs store inherited
 * from MidiPreferences, through one lazily created singleton. Settings that differ per deck are
 * keyed by a prefix plus the mixer ID, so each mixer gets its own entry, and the rest use fixed
 * keys. Each getter falls back to a built-in default when no entry exists.
 * createDefaultPreferences writes the pitch button mode back, so that entry is stored even when it
 * was unset.
 */
package com.solvato.midi.americanAudio.dp2;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_AmericanAudio_DP2 extends MidiPreferences
{
	private static String pitchButtonModeKey = "pitch_button_mode";
	
	private static int pitchButtonModeOff = 0;
	private static int pitchButtonModeOn = 1;
	
	private static String playlistModeOnKey = "playlist_mode_on";

    private static String effectsModeKey = "fx_mode";

    private static int fxModeOff = 0;
    private static int fxModeOn = 1;
    
	private static int jogModeOff = 0;
	private static int jogModeOn = 1;
		
	private static String jogModeKeyPrefix = "jogmode.";
	
	private static String timeModeKeyPrefix = "timemode.";
	
	private static String faTreeModeKey = "fa_tree_mode_on";

    private static String knobMode1Key = "knob_mode.1";
    private static String knobMode2Key = "knob_mode.2";
	
	private static String backKeyPressedKeyPrefix = "backkeypressed";
	
	private static int keyModeOff = 0;
	private static int keyModeOn = 1;
	private static int keyModeAlt = 2;
	private static int timeModeOff = 0;

	private static int defaultModeOff = 0;
	private static int defaultModeOn = 1;
	private static int defaultModeAlt = 2;

	private static String showBpmInDisplayKey = "show_bpm_in_display";
	private static int displayModeOff = 0;
	private static int displayModeOn = 1;

	// Holds state of function keys per mixer
	private static String functionKeysModeKeyPrefix = "function_keys_mode.";
	private static int functionKeysModeOff = 0;
	private static int functionKeysModeOn = 1;

    private static MidiPreferences_AmericanAudio_DP2 instance;
    
    /**
     * Fallback for getPitchSliderMode when no entry is stored; it holds only the last value set on
     * this instance and starts at 0.
     */
    private int pitchSliderMode = 0;
    private static String pitchSliderModeKey = "psm";
    
    public int getPitchSliderMode() {
    	return prefs.getInt(pitchSliderModeKey, this.pitchSliderMode);
    }
    
    public void setPitchSliderMode(int pitchSliderMode) {
    	this.pitchSliderMode = pitchSliderMode;
    	prefs.putInt(pitchSliderModeKey, pitchSliderMode);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized MidiPreferences_AmericanAudio_DP2 getInstance()
    {
        if(instance == null)
        {
            instance = new MidiPreferences_AmericanAudio_DP2();
        }
        return instance;
    }

    private MidiPreferences_AmericanAudio_DP2()
    {
        super();
    }
    
    
    private void init() {
    }

    protected void createDefaultPreferences()
    {
        // Reading before writing stores the current value, or 0 when none exists, without changing
        // a setting that is already there.
        setPitchButtonMode(getPitchButtonMode());
    }

    public void preferenceChange(PreferenceChangeEvent arg0)
    {
        
    }

    public void setPitchButtonMode(int mode)
    { 
        prefs.putInt(pitchButtonModeKey,mode);
    }
    
    public int getPitchButtonMode()
    {
        return prefs.getInt(pitchButtonModeKey,pitchButtonModeOff);
    }

    public void setEffectsMode(int mode)
    {
        prefs.putInt(effectsModeKey,mode);
    }

    public int getEffectsMode()
    {
        return prefs.getInt(effectsModeKey,fxModeOff);
    }

    public int getFunctionKeysMode(int mixerID) {
    	// Example: the prefix "function_keys_mode." and mixer 2 give the key
    	// "function_keys_mode.2".
    	return prefs.getInt(functionKeysModeKeyPrefix+mixerID,functionKeysModeOff); 
    }
    
    public void setFunctionKeysMode(int mixerID, int mode) {
    	prefs.putInt(functionKeysModeKeyPrefix+mixerID,mode);
    }
    
    public void setJogMode(int mixerID, int mode) {
    	prefs.putInt(jogModeKeyPrefix+mixerID,mode);
    }

    public int getJogMode(int mixerID)
    {
        return prefs.getInt(jogModeKeyPrefix + mixerID,jogModeOff);
    }

    protected int getKeyCount()
    {
        return 2;
    }
    
    public void setKnobMode(int id, int value) {
        // Only IDs 1 and 2 are stored; any other ID is ignored.
        if (id == 1) {
            prefs.putInt(knobMode1Key, value);
        } else if (id == 2) {
            prefs.putInt(knobMode2Key, value);
        }
    }

    public int getKnobMode(int id) {
        // IDs other than 1 and 2 return 1, while a missing entry for ID 1 or 2 returns 0.
        int value = 1;
        if (id == 1) {
            value = prefs.getInt(knobMode1Key, keyModeOff);
        } else if (id == 2) {
            value = prefs.getInt(knobMode2Key, keyModeOff);
        }
        return value;
    }
    
    public void setTimeMode(int mixerID, int mode) {
    	prefs.putInt(timeModeKeyPrefix+mixerID, mode);
    }

    public int getTimeMode(int mixerID) {
        return prefs.getInt(timeModeKeyPrefix+mixerID,timeModeOff);
    }
    
    public boolean isBackKeyPressed(int mixerID) {
    	// This prefix has no separator, so mixer 1 gives the key "backkeypressed1".
    	return prefs.getBoolean(backKeyPressedKeyPrefix+mixerID,false);
    }
    
    public void setBackKeyPressed(int mixerID, boolean value) {
    	prefs.putBoolean(backKeyPressedKeyPrefix+mixerID,value);
    }
    
    public void setEnableFATreeMode(boolean mode) {
    	prefs.putBoolean(faTreeModeKey,mode);
    }

    public boolean isEnableFATreeMode() {
        return prefs.getBoolean(faTreeModeKey, false);
    }

    public void setPlayListModeOn(int mixerID, boolean on) {
    	// This key has no separator either, so mixer 1 gives "playlist_mode_on1".
    	prefs.putBoolean(playlistModeOnKey+mixerID,on);
    }


    public boolean isPlayListModeOn(int mixerID) {
    	return prefs.getBoolean(playlistModeOnKey+mixerID,false);
    }
   
    public void showBPMInDisplay(boolean visible) {
        // Only stores the flag; isShowBPMInDisplay reads it back and returns false when it is
        // unset.
        prefs.putBoolean(showBpmInDisplayKey,visible);
    }
    
    public boolean isShowBPMInDisplay() {
        return prefs.getBoolean(showBpmInDisplayKey,false);
    }
}
