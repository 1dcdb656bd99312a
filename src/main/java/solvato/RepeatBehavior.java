/*
 * Two values with no data of their own, declared as LOOP then REVERSE.
 */
package solvato;

/**
 * What a {@link Fader} does at the end of a cycle that is repeated: start the next cycle from the
 * beginning again (LOOP), or run it backward (REVERSE).
 */
public enum RepeatBehavior {
    LOOP,
    REVERSE
}
