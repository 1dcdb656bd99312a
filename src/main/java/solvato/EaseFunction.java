/*
 * A single float-to-float method, called with the elapsed fraction of an animation.
 */
package solvato;

/**
 * Maps the elapsed share (0 to 1) of an animation to the share of the way to go, so movement can
 * start or end slowly.
 */
public interface EaseFunction {

    float mapArcLength(float fraction);
}
