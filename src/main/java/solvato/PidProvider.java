/*
 * Reads the current process id through ProcessHandle and narrows it to an int.
 */
package solvato;

/**
 * The process id of this program, stored at the start so a later start can end a hanging
 * instance (AppUtils.terminateOtherInstance).
 */
final class PidProvider {

    private PidProvider() {
    }

    /** This JVM's process id, or -1 (the "no instance" value) if it does not fit an int. */
    static int getPid() {
        long pid = ProcessHandle.current().pid();
        // Example: pid 4321 gives 4321; 0, or anything above 2147483647, gives -1.
        return (pid > 0 && pid <= Integer.MAX_VALUE) ? (int) pid : -1;
    }
}
