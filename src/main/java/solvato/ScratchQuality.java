/*
 * Implementations return the integer code that the engine takes as a scratching quality.
 */
package solvato;

/**
 * A scratching quality as the engine takes it (PlayerNative.setScratchingQuality): getValue is the
 * engine's code. ScratchingQuality is one.
 */
public interface ScratchQuality {

    int getValue();
}
