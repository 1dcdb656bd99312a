/*
 * Abstract hook for values between two endpoints; subclasses define the value types and the
 * arithmetic.
 */
package solvato;

/**
 * Computes the value lying the given fraction (0 to 1) of the way from one value to another.
 */
public abstract class Interpolator {

    public abstract Object interpolate(Object from, Object to, float fraction);
}
