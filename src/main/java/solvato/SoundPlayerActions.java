/*
 * Adds no members to ActionNames; the private constructor blocks instances, which leaves only the
 * inherited constants.
 */
package solvato;

/**
 * The sound player actions of ActionIds under the name StrokeMapper uses. Its constants, from
 * ActionNames, are the ActionIds constants themselves.
 */
public final class SoundPlayerActions extends ActionNames {

    private SoundPlayerActions() {
    }
}
