/*
 * A static wrapper that delegates the Mac check to OperatingSystem.isMac.
 */
package solvato;

/**
 * Tells whether the program runs on Mac OS X; the test is OperatingSystem's.
 */
public final class MacOS {

    private MacOS() {
    }

    public static boolean isMacOS() {
        return OperatingSystem.isMac();
    }
}
