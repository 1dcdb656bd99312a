/*
 * The class cannot be instantiated, and roundDecimal only forwards both arguments to
 * ChunkHeader.roundDecimal.
 */
package solvato;

/**
 * Rounds numbers for display; the work is ChunkHeader's.
 */
public final class Rounding {

    private Rounding() {
    }

    /** Rounds half up to the number of decimal places, for example 4.256 to 4.26. */
    public static double roundDecimal(double value, int places) {
        return ChunkHeader.roundDecimal(value, places);
    }
}
