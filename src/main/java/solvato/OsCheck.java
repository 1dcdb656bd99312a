/*
 * Static-only helper: the private constructor blocks instances and isMac just asks
 * OperatingSystem.
 */
package solvato;

/**
 * Which system the program runs on, as the file tools ask it (see OperatingSystem).
 */
public final class OsCheck {

    private OsCheck() {
    }

    public static boolean isMac() {
        return OperatingSystem.isMac();
    }
}
