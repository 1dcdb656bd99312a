/*
 * Static helpers that read a number from preferences and fall back to the default when it is out
 * of bounds.
 */
package com.solvato.app;

import java.util.prefs.Preferences;

/**
 * Reads numbers from preferences within bounds: a stored value outside [min, max] (or one that
 * is no number) counts as not set, and the default is returned.
 */
public final class Preferences_HC {

    private Preferences_HC() {
    }

    public static int getInt(Preferences prefs, String key, int def, int min, int max) {
        int value = prefs.getInt(key, def);
        // Both bounds are inclusive: with min 1 and max 10, a stored 10 is returned and a stored
        // 11 gives def.
        return value < min || value > max ? def : value;
    }

    public static double getDouble(Preferences prefs, String key, double def, double min, double max) {
        double value = prefs.getDouble(key, def);
        // The NaN test is needed because every comparison with NaN is false, so a stored "NaN"
        // would pass both bounds.
        return Double.isNaN(value) || value < min || value > max ? def : value;
    }
}
