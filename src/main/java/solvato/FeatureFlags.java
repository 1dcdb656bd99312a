/*
 * Reads boolean feature switches from JVM system properties; the class initializer first loads
 * lib/config.ini through ConfigLoader when the class is first used.
 */
package solvato;

import java.io.File;

public final class FeatureFlags
{

    /**
     * Property names of the individual switches.
     */
    private static String showPerformanceMonitorKey = "debug.show_performance_monitor";
    private static String showAutomatorKey = "test.show_automator";
    private static String calcMeterOnAnalyseKey = "test.calc_meter_on_analyse";
    private static String showBeatgridKey = "test.show_beatgrid";
    private static String showHomeDemoKey = "test.show_home_demo";
    private static String enableMidiLearnKey = "test.enable_midi_learn";
    private static String enableSolvatoRemoteKey = "test.enable_solvato_remote";
    private static String enableUsermanagementKey = "test.enable_usermanagement";
    static
    {
        ConfigLoader.load(new File("lib/config.ini"));
    }

    /** Same as getBooleanProperty. */
    public static boolean getBoolean(String key, boolean defaultValue)
    {
        return getBooleanProperty(key, defaultValue);
    }

    /**
     * Returns false when the property is unset, whatever defaultValue says. Otherwise
     * Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1" read as
     * false.
     */
    public static boolean getBooleanProperty(String key, boolean defaultValue)
    {
        final String stringValue = System.getProperty(key);
        if (stringValue == null) {
            return false;
        }
        final boolean boolValue = Boolean.valueOf(stringValue);
        return boolValue;

    }

}
