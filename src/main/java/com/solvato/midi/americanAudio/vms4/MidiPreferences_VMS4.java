/*
 * Keeps one boolean setting for a controller model in the inherited prefs store, served by a
 * lazily created, synchronized singleton.
 */
package com.solvato.midi.americanAudio.vms4;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_VMS4 extends MidiPreferences
{
	private static String disableCrossfaderKey = "disable_crossfader";
    private static MidiPreferences_VMS4 instance;

    public static synchronized MidiPreferences_VMS4 getInstance()
    {
        if(instance == null)
        {
            instance = new MidiPreferences_VMS4();
        }
        return instance;
    }

    private MidiPreferences_VMS4()
    {
        super();
    }

    private void init()
    {
    }

    protected int getKeyCount()
    {
        return 1;
    }

    protected void createDefaultPreferences()
    {
    	// Reading then writing stores the current value, or true when none exists, so the entry is
    	// present afterwards.
    	setDisableMixerControls(isDisableMixerControls());
    }
    
    public boolean isDisableMixerControls() {
    	// A missing entry reads as true, so mixer controls count as disabled by default.
    	return prefs.getBoolean(disableCrossfaderKey,true);
    }
    
    public void setDisableMixerControls(boolean disable) {
    	prefs.putBoolean(disableCrossfaderKey,disable);
    }

    public void preferenceChange(PreferenceChangeEvent arg0)
    {

    }
}
