/*
 * Preference listener that, when the key sp.change_vinyl_mode changes, shows the vinyl-mode
 * setting on the mixer's vinylFlag LED; changes to any other key are ignored.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

final class VinylModeListener implements PreferenceChangeListener
{
    private DeckMidiController2 mixer;
    
    VinylModeListener(DeckMidiController2 mixer)
    {
        this.mixer = mixer;
    }
    
    @Override
    public final void preferenceChange(PreferenceChangeEvent pce)
    {
        if (pce.getKey().equals("sp.change_vinyl_mode"))
        {
            // The flag is read back from SystemPreferences rather than taken from the event's new
            // value, so the LED shows whatever isVinylMode returns at this point.
            boolean flag = SystemPreferences.getInstance().isVinylMode();
            mixer.setLed(mixer.vinylFlag, flag);
        }
    }
}
