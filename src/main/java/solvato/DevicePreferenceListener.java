/*
 * Listens for preference changes on behalf of a MidiDevicePair and matches each changed key
 * against the vinyl-mode key.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

final class DevicePreferenceListener implements PreferenceChangeListener {
    private MidiDevicePair owner;

    DevicePreferenceListener(MidiDevicePair owner) {
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent evt) {
        if (evt.getKey().equals("sp.change_vinyl_mode")) {
        }
    }
}
