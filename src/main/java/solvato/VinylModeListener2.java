/*
 * Keeps note 86, the LED shared by vinylModeStroke and autoMixStroke, in step with two
 * preferences. When auto DJ control is on, that LED mirrors the automix toggle; otherwise it shows
 * vinyl mode.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

final class VinylModeListener2 implements PreferenceChangeListener {

    private ConsoleMidiController owner;

    VinylModeListener2(ConsoleMidiController controller) {
        this.owner = controller;
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent event) {
        // While auto DJ control is on, a vinyl mode change darkens the shared LED.
        if (event.getKey().equals("sp.change_vinyl_mode")) {
            if (this.owner.totalControlPrefs.isControlAutoDJ()) {
                this.owner.sendButtonState(this.owner.vinylModeStroke, false);
            }
            else {
                boolean flag = SystemPreferences.getInstance().isVinylMode();
                this.owner.sendButtonState(this.owner.vinylModeStroke, flag);
            }
        }
        else if (event.getKey().equals("control_auto_dj") && this.owner.totalControlPrefs.isControlAutoDJ()) {
            boolean selected =  this.owner.automixToggle.isSelected();
            this.owner.sendButtonState(this.owner.autoMixStroke, selected);
        }
    }
}
