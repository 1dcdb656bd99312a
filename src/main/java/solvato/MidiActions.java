/*
 * Adds no members and only gives ActionNames' constants another class name, so map code can write
 * MidiActions.X and still reach the ActionIds constant a handler was registered under.
 */
package solvato;

/**
 * The generic controller actions under the name the Reloop, Behringer, Hercules Steel, iCON,
 * Numark Total Control, Vestax and Denon SC2000 maps use. Its constants, from ActionNames, are
 * the ActionIds constants themselves, so a stroke bound here finds the handler a deck controller
 * registered under ActionIds.
 */
public final class MidiActions extends ActionNames {

    /**
     * Private because the class only carries inherited static constants.
     */
    private MidiActions() {
    }
}
