/*
 * Adds no members to WindowUtils2, and the private constructor blocks instances.
 */
package solvato;

/**
 * The window helpers (WindowUtils2) under the name the file choosers use.
 */
public final class WindowUtils extends WindowUtils2 {

    private WindowUtils() {
    }
}
