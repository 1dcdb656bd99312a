/*
 * A plain mutable record: the constructor sets length and t, and fraction stays 0 until a caller
 * fills it in.
 */
package solvato;

/**
 * One sample of a curve: the curve parameter t, the arc length up to it, and that length as a
 * share of the whole curve (set once the whole length is known).
 */
final class ArcLengthEntry {
    float length;
    float t;
    float fraction;

    ArcLengthEntry(float length, float t) {
        this.length = length;
        this.t = t;
    }
}
