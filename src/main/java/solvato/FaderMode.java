/*
 * The end value a Fader sends after its last cycle; tick chooses it.
 */
package solvato;

/**
 * What a {@link Fader} leaves its targets at when it ends: HOLD keeps the last value, RESET
 * goes back to the start value.
 */
public enum FaderMode {
    HOLD,
    RESET
}
