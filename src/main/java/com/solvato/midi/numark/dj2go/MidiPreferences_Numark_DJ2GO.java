/*
 * Keeps three boolean controller settings for the crossfader, jogwheels and auto DJ control in the
 * inherited userPrefs node, behind one lazily created shared instance. Each getter returns false
 * for a key that was never written. createDefaultPreferences writes nothing, so every setting
 * reads as false until its setter stores a value.
 */
package com.solvato.midi.numark.dj2go;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_Numark_DJ2GO extends MidiPreferences
{
    private static MidiPreferences_Numark_DJ2GO instance;
    /**
     * These strings are the stored key names; changing one leaves the earlier stored values
     * unreachable, and the getter then returns false.
     */
    private static String disableCrossfaderKey = "disable_crossfader";
    private static String disableJogwheelsKey = "disable_jogwheels";
    private static String controlAutoDjKey = "control_auto_dj";

    /**
     * Get an instance of this class
     */
    public static synchronized MidiPreferences_Numark_DJ2GO getInstance() 
    {
	// Synchronization keeps concurrent first calls from creating more than one instance.
	if (instance == null) 
	{
	    instance = new MidiPreferences_Numark_DJ2GO();
	}
	return instance;
    }

    /**
     * Constructor of the singleton class
     */
    private MidiPreferences_Numark_DJ2GO()
    {
	super();
    }
    
    private void init()
    {
	
    }
    
    @Override
    protected void createDefaultPreferences()
    {
	
    }

    /********************* Getters and Setters **********************/
    public boolean isDisableCrossfafer()
    {
	// The default of false applies whenever the key is absent, including on first run, since
	// createDefaultPreferences stores nothing.
	return userPrefs.getBoolean(disableCrossfaderKey, false);
    }
    
    public void setDisableCrossfader(boolean disable)
    {
	userPrefs.putBoolean(disableCrossfaderKey, disable);
    }
    
    public boolean isDisableJogwheels()
    {
	return userPrefs.getBoolean(disableJogwheelsKey, false);
    }
    
    public void setDisableJogwheels(boolean disable)
    {
	userPrefs.putBoolean(disableJogwheelsKey, disable);
    }
    
    @Override
    public void preferenceChange(PreferenceChangeEvent pce)
    {
	
    }
    
    public void setControlAutoDJ(boolean set)
    {
	userPrefs.putBoolean(controlAutoDjKey, set);
    }
    
    public boolean isControlAutoDJ()
    {
	return userPrefs.getBoolean(controlAutoDjKey, false);
    }
}
