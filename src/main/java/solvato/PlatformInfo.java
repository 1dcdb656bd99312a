/*
 * Both checks forward unchanged to OperatingSystem, so each name always gives the same answer as
 * the call it wraps.
 */
package solvato;

/**
 * The name some controls use for the operating system checks ({@link OperatingSystem}).
 */
public final class PlatformInfo {

    private PlatformInfo() {
    }

    public static boolean isMac() {
        return OperatingSystem.isMac();
    }

    public static boolean isWindows() {
        return OperatingSystem.isWindows();
    }
}
