/*
 * Static forwarders to FocusCyclePolicy's getInstance and hasInstance. The class keeps no state of
 * its own, so both names reach whatever object FocusCyclePolicy holds.
 */
package solvato;

/**
 * The name the key handlers and the playlist tree use for the program's focus policy
 * ({@link FocusCyclePolicy}): getInstance() gives that one object.
 */
public final class FocusContext {

    private FocusContext() {
    }

    public static FocusCyclePolicy getInstance() {
        return FocusCyclePolicy.getInstance();
    }

    /** True once the focus policy exists. */
    public static boolean hasInstance() {
        return FocusCyclePolicy.hasInstance();
    }
}
