/*
 * Adds range queries and stepping to JSlider. Both step methods move by getStep, and
 * setLatencyEnabled switches snapping to the ticks.
 */
package solvato;

import javax.swing.JSlider;

/**
 * A slider that steps by its minor tick spacing (one unit when none is set), as the latency
 * sliders of the audio settings do; the knobs build on it.
 */
public class LatencySlider extends JSlider {

    public LatencySlider() {
        super();
    }

    /**
     * @param orientation JSlider.HORIZONTAL (0) or JSlider.VERTICAL (1)
     */
    public LatencySlider(int orientation) {
        super(orientation);
    }

    /** The width of the range, maximum minus minimum. */
    public int getRange() {
        return getMaximum() - getMinimum();
    }

    /** The top of the range. */
    public int getRangeMaximum() {
        return getMaximum();
    }

    /** One step up; the slider keeps the value within its range. */
    public void stepUp() {
        // Example: value 98, step 5 and maximum 100 give setValue(103), which the slider holds at
        // 100.
        setValue(getValue() + getStep());
    }

    /** One step down; the slider keeps the value within its range. */
    public void stepDown() {
        setValue(getValue() - getStep());
    }

    /** Whether values snap to the tick spacing, the steps this slider moves by. */
    public void setLatencyEnabled(boolean enabled) {
        setSnapToTicks(enabled);
    }

    /**
     * Example: a minor tick spacing of 5 gives steps of 5. A spacing of 0, the default, gives
     * steps of 1, so stepping still moves.
     */
    private int getStep() {
        int step = getMinorTickSpacing();
        return step > 0 ? step : 1;
    }
}
