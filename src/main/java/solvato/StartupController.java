/*
 * The private constructor and the final modifier keep any code outside this class from creating or
 * extending the type.
 */
package solvato;

/**
 * The name the library and report code use for the start ({@link StartupTimer}). It adds nothing
 * and is never built: {@code StartupController.getInstance()} is the one StartupTimer.
 */
public final class StartupController extends StartupTimer {

    private StartupController() {
    }
}
