package solvato;

import com.sun.jna.Library;

/**
 * JNA binding for Comctl32.
 *
 */
public interface Comctl32Library extends Library {
}
