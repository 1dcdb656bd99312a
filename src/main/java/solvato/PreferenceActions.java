/*
 * Adds nothing to ActionNames, and its private constructor keeps it from being instantiated.
 */
package solvato;

/**
 * The preference actions of ActionIds under the name StrokeMapper uses. Its constants, from
 * ActionNames, are the ActionIds constants themselves.
 */
public final class PreferenceActions extends ActionNames {

    private PreferenceActions() {
    }
}
