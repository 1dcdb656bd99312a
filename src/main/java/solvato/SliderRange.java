package solvato;

/**
 * A slider that MIDI handlers move by steps (nudge) or drive with a knob value (0 to 127).
 */
public interface SliderRange {

    /** Moves the slider by the number of steps, negative for down. */
    void nudge(int steps);

    /** Moves the slider as the knob mode of the preferences says, for the knob value. */
    void applyKnobMode(int value);
}
