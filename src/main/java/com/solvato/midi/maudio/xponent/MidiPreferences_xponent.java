/*
 * Holds controller-specific boolean settings in the userPrefs node inherited from MidiPreferences,
 * reached through one lazily created shared instance. Each getter reads its key with a default of
 * false and each setter writes it straight back, so a setting that was never written reads as
 * false. createDefaultPreferences writes the crossfader flag back with its own current value,
 * which stores false when the key is absent and leaves any stored value unchanged.
 */
package com.solvato.midi.maudio.xponent;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_xponent extends MidiPreferences
{
    private static MidiPreferences_xponent instance;
    /**
     * These key strings name the entries in userPrefs; renaming one leaves values stored under the
     * old name unreachable, and the getter then falls back to false.
     */
    private static String disableCrossfaderKey = "disable_crossfader";
    private static String useSyncButtonsForMixerFileArchiveKey = "use_sync_buttons_for_mixer_filearchive";
    private static String useDirectPlayModeKey = "use_direct_play_mode";
    private static String useAlwaysPitchModeForJogwheelsKey = "use_pitchmode_for_jogwheels";

    /**
     * Get an instance of this class
     */
    public static synchronized MidiPreferences_xponent getInstance() 
    {
	// The method is synchronized, so two threads cannot both see null here and build two
	// instances.
	if (instance == null) 
	{
	    instance = new MidiPreferences_xponent();
	}
	return instance;
    }

    /**
     * Constructor of the singleton class
     */
    private MidiPreferences_xponent()
    {
	super();
    }
    
    private void init()
    {
	
    }
    
    @Override
    protected int getKeyCount()
    {
	return 1;
    }

    @Override
    protected void createDefaultPreferences()
    {
	setDisableCrossfader(isDisableCrossfafer());
    }

    /********************* Getters and Setters **********************/
    
    public boolean isUseSyncButtonsForMixerFileArchive()
    {
	return userPrefs.getBoolean(useSyncButtonsForMixerFileArchiveKey, false);
    }
    
    public void setUseDirectPlayMode(boolean set)
    {
	userPrefs.putBoolean(useDirectPlayModeKey, set);
    }
    
    public void setUseSyncButtonsForMixerFileArchive(boolean set)
    {
	userPrefs.putBoolean(useSyncButtonsForMixerFileArchiveKey, set);
    }
    
    public boolean isUseDirectPlayMode()
    {
	return userPrefs.getBoolean(useDirectPlayModeKey, false);
    }
    
    public boolean isDisableCrossfafer()
    {
	return userPrefs.getBoolean(disableCrossfaderKey, false);
    }
    
    public void setDisableCrossfader(boolean disable)
    {
	userPrefs.putBoolean(disableCrossfaderKey, disable);
    }
    
    @Override
    public void preferenceChange(PreferenceChangeEvent pce)
    {
	
    }
    
    public boolean isUseAlwaysPitchModeForJogwheels()
    {
	return userPrefs.getBoolean(useAlwaysPitchModeForJogwheelsKey, false);
    }
    
    public void setUseAlwaysPitchModeForJogwheels(boolean use)
    {
	userPrefs.putBoolean(useAlwaysPitchModeForJogwheelsKey, use);
    }
}
