/*
 * Keeps two boolean settings for a controller model in the inherited prefs store through a lazily
 * created, synchronized singleton. Missing entries read as false for the pitch bend option and as
 * true for the EQ order option.
 */
package com.solvato.midi.behringer.bcd2000;

import com.solvato.preferences.midi.MidiPreferences;

import java.util.prefs.PreferenceChangeEvent;

public class MidiPreferences_BCD2000 extends MidiPreferences
{
	private static String usePitchBendButtonsKey = "use_pitch_bend_buttons_for_pitch_value";


    private static MidiPreferences_BCD2000 instance;


    private static String useSolvaToEqOrderKey = "use_solvato_eq_order";


    public static synchronized MidiPreferences_BCD2000 getInstance()
    {
        if(instance == null)
        {
            instance = new MidiPreferences_BCD2000();
        }
        return instance;
    }

    private MidiPreferences_BCD2000()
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
        // Writes back only the pitch bend option, using its current value or false; the EQ order
        // entry stays unset until setUseSolvaToEqOrder is called.
        setChangePitchBendValue(isUsePitchBendButtonsForPitchValue());
    }

    public boolean isUsePitchBendButtonsForPitchValue()
    {
        return prefs.getBoolean(usePitchBendButtonsKey,false);
    }

    public void setChangePitchBendValue(boolean change)
    {
        // Writes the same key that isUsePitchBendButtonsForPitchValue reads.
        prefs.putBoolean(usePitchBendButtonsKey,change);
    }

    public void setUseSolvaToEqOrder(boolean arg0)
    {
        prefs.putBoolean(useSolvaToEqOrderKey,arg0);
    }

    public boolean isUseSolvaToEQOrder()
    {
        return prefs.getBoolean(useSolvaToEqOrderKey,true);
    }

    public void preferenceChange(PreferenceChangeEvent arg0)
    {

    }
}
