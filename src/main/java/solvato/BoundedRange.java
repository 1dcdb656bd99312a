/*
 * getMinimum and getMaximum give the range that MIDI actions step within; applyKnobMode takes the
 * raw 0..127 knob byte and leaves how it maps onto the range to the implementer.
 */
package solvato;

/**
 * A control with a value between a minimum and a maximum that MIDI actions step, set or drive
 * with a knob value (0 to 127).
 */
public interface BoundedRange {

    int getValue();

    void setValue(int value);

    int getMinimum();

    int getMaximum();

    /** Moves the control as the knob mode of the preferences says, for the knob value. */
    void applyKnobMode(int value);
}
