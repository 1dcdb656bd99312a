/*
 * A two-valued direction; FORWARD and BACKWARD carry no data of their own.
 */
package solvato;

/**
 * The way a {@link Fader} runs: FORWARD from 0 to 1, BACKWARD from 1 to 0.
 */
public enum Direction {
    FORWARD,
    BACKWARD
}
