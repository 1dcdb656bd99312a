/*
 * Gives the registry's actions one access point to the program-wide SystemPreferences singleton;
 * it holds no state and can't be instantiated.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * What the registry's actions read when they run: the program's settings (vinyl mode, pitch
 * slider modes, key lock and the like). ActionRegistry touches it before it builds the first
 * action, so the settings are loaded by then.
 */
final class ActionEnvironment {

    private ActionEnvironment() {
    }

    /** The settings the actions read (loaded on the first call). */
    static SystemPreferences getInstance() {
        return SystemPreferences.getInstance();
    }
}
