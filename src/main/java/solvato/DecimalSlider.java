package solvato;

/**
 * A slider that allows setting and querying of floating-point values, via
 * an integer scale that is a power of ten (10:1 by default).
 * 
 */
public class DecimalSlider extends WheelSlider {
    /**
     * Minor tick spacing.
     */
    private double maxValue;

    /**
     * Major tick spacing.
     */
    private double majorTickSpacing;

    /**
     * What to scale up by.
     */
    private int decimalScale = 10;

    /**
     * Constructor.
     */
    public DecimalSlider() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param orientation
     *            the slider orientation
     * @param decimalPlaces
     *            the number of decimal places precision
     */
    private DecimalSlider(final int orientation, final int decimalPlaces) {
        super(orientation);
        setDecimalPlaces(decimalPlaces);
    }

    /**
     * Set the number of decimal place digits to support.
     * 
     * @param i
     *            the number of decimal places precision
     */
    public final void setDecimalPlaces(final int i) {
        // A count of 0 gives a scale of 1, 1 gives 10, and 2 gives 100. Minimum, maximum and value
        // keep their stored integers, so changing the scale afterwards changes what the scaled
        // getters return. Set it before the range, as the constructors do.
        decimalScale = (int) Math.pow(10., (double) i);
    }

    /**
     * Construct a DecimalSlider.
     * 
     * @param minimum
     *            the minimum value of the slider's range of values
     * @param maximum
     *            the maximum value
     * 
     */
    public DecimalSlider(final double minimum, final double maximum) {
        // The third argument is ignored by the target constructor, so this always yields one
        // decimal place.
        this(minimum, maximum, 1);
    }

    /**
     * Always uses one decimal place; the last argument is not used.
     * 
     * @param min
     *            the minimum value for the slider
     * @param max
     *            the maximum value for the slider
     * @param d
     *            not used
     */
    private DecimalSlider(final double min, final double max, final int d) {
        super();
        // The scale must be set before the range, since both setters multiply by it. With min 0.5
        // and max 12.3, the stored integers are 5 and 123.
        setDecimalPlaces(1);
        setMinimumValue(min);
        setMaximumValue(max);
    }

    /**
     * Set the lower value.
     * 
     * @param i
     *            the value to set
     */
    public final void setMinimumValue(final double i) {
        // This calls the superclass setter directly to bypass the overridden setMinimum(int),
        // which would scale a second time. Digits beyond the scale are rounded: 1.26 with scale 10
        // is stored as 13.
        super.setMinimum((int) Math.round(i * decimalScale));
    }

    /**
     * Set the maximum value.
     * 
     * @param i
     *            the value to set
     */
    public final void setMaximumValue(final double i) {
        // This calls the superclass setter directly to avoid double scaling. 12.34 with scale 10
        // is stored as 123.
        super.setMaximum((int) Math.round(i * decimalScale));
    }

    /**
     * Constructor.
     * 
     * @param min
     *            the value for setMinimum()
     * @param max
     *            the value for setMaximum()
     * @param cur
     *            the value for setValue()
     */
    private DecimalSlider(final double min, final double max, final double cur) {
        // The range is set before the current value.
        this(min, max);
        setCurrentValue(cur);
    }

    /**
     * Set the value and lock flag.
     * 
     * @param i
     *            the value to set
     * @param j
     *            the lock flag
     */
    public final void setValueAndFlag(final double i, final boolean j) {
        // The lock flag is set before the value changes.
        setLocked(j);
        setCurrentValue(i);
    }

    /**
     * Set the current value.
     * 
     * @param i
     *            the value to set
     */
    public final void setCurrentValue(final double i) {
        // The value is rounded to the scale: 4.26 with scale 10 is stored as 43 and reads back as
        // 4.3.
        super.setValue((int) Math.round(i * decimalScale));
    }

    /**
     * Full constructor.
     * 
     * @param orientation
     *            the slider orientation
     * @param min
     *            the minimum value
     * @param max
     *            the maximum value
     * @param cur
     *            the current value
     */
    private DecimalSlider(final int orientation, final double min, final double max,
            final double cur) {
        this(min, max, cur);
        setOrientation(orientation);
    }

    /**
     * Get the major tick value.
     * 
     * @return the major tick
     */
    private double getMajorTickValue() {
        return majorTickSpacing;
    }

    /**
     * Get the minor tick value.
     * 
     * @return the minor tick
     */
    private double getMinorTickValue() {
        return maxValue;
    }

    /**
     * Decrements the value by the major tick spacing.
     */
    @Override
    public final void onRelease() {
        // The major spacing defaults to 0 until setMajorTickValue is called. Until then, this
        // step leaves the value unchanged.
        incrementValue(-majorTickSpacing);
        return;
    }

    /**
     * Decrements the value by the minor tick spacing.
     */
    @Override
    public final void onWheel() {
        // maxValue holds the spacing given to setMinorTickValue. It defaults to 0, so the step
        // has no effect until that call.
        incrementValue(-maxValue);
        return;
    }

    /**
     * Return the number of values which are covered by the slider's
     * current range of values.
     * 
     * @return an int
     */
    @Override
    public final int getRange() {
        // This counts the stored integer steps, inclusive of both ends. A stored range of 0 to
        // 100, which is 0.0 to 10.0 at scale 10, gives 101.
        return (super.getMaximum() - super.getMinimum()) + 1;
    }

    /**
     * Return the scaled width of the slider's current range of values.
     * 
     * @return a double
     */
    public final double getScaledRange() {
        // A range of -1.0 to 1.0 gives 2.0, while 0.0 to 1.0 gives 1.0.
        return getScaledMaximum() - getScaledMinimum();
    }

    /**
     * Return the slider's maximum value.
     * 
     * @return a double
     */
    public final double getScaledMaximum() {
        // The stored integer is divided back: 123 at scale 10 reads as 12.3.
        return (double) super.getMaximum() / (double) decimalScale;
    }

    /**
     * Return the slider's minimum value.
     * 
     * @return a double
     */
    public final double getScaledMinimum() {
        return (double) super.getMinimum() / (double) decimalScale;
    }

    /**
     * Increments the value by the major tick spacing.
     */
    @Override
    public final void onPress() {
        incrementValue(majorTickSpacing);
        return;
    }

    /**
     * Increment by the argument.
     * 
     * @param i
     *            the increment
     */
    public final void incrementValue(final double i) {
        // The sum is built in stored units and then divided back, and setCurrentValue rounds it
        // again. From 12.3, a step of 0.5 gives 12.8. A step of 0.04 gives 123.4, which rounds to
        // 123, so the value stays the same.
        final double newValue = getScaledValue();
        final double newValue2 = newValue * decimalScale;
        final double newValue3 = (newValue2 + (i * decimalScale));
        final double newValue4 = newValue3 / (double) decimalScale;
        setCurrentValue(newValue4);
        return;
    }

    /**
     * Decrement by the argument.
     * 
     * @param i
     *            the decrement
     */
    private void decrementValue(final double i) {
        final double newValue3 = ((getScaledValue() * decimalScale) - (i * decimalScale))
                / (double) decimalScale;
        setCurrentValue(newValue3);
    }

    /** Same as setCurrentValue. */
    public final void setScaledValue(final double value) {
        setCurrentValue(value);
    }

    /** Same as setCurrentValue. */
    public final void setDoubleValue(final double value) {
        setCurrentValue(value);
    }

    /** Same as getScaledValue. */
    public final double getDoubleValue() {
        return getScaledValue();
    }

    /**
     * Get the value of the slider.
     * 
     * @return an double
     */
    public final double getScaledValue() {
        // Reading divides by the current scale, so the result has at most as many decimals as the
        // scale allows.
        return (double) getValue() / (double) decimalScale;
    }

    /**
     * Increments the value by the minor tick spacing.
     */
    @Override
    public final void onDrag() {
        // This adds the same spacing that onWheel subtracts. It has no effect while that spacing
        // is 0.
        incrementValue(maxValue);
        return;
    }

    /**
     * Set the major tick spacing for the slider.
     * 
     * @param f
     *            the value to set
     */
    public final void setMajorTickValue(final double f) {
        // The stored double keeps any fraction for stepping. The Swing tick spacing gets the
        // truncated integer, so 2.5 becomes 2.
        majorTickSpacing = f;
        setMajorTickSpacing((int) f);
    }

    /**
     * Set the maximum value for the slider, scaled by the decimal factor.
     * 
     * @param f
     *            the value to set
     **/
    @Override
    public void setMaximum(final int f) {
        // Integer callers are scaled here, so setMaximum(5) at scale 10 stores 50. setMaximumValue
        // bypasses this method to avoid scaling twice.
        super.setMaximum(f * decimalScale);
    }

    /**
     * Set the minimum value for the slider, scaled by the decimal factor.
     * 
     * @param f
     *            the value to set
     **/
    @Override
    public void setMinimum(final int f) {
        // setMinimum(-2) at scale 10 stores -20. setMinimumValue bypasses this method.
        super.setMinimum(f * decimalScale);
    }

    /**
     * Set the minor tick spacing for the slider.
     * 
     * @param f
     *            the value to set
     */
    public final void setMinorTickValue(final double f) {
        maxValue = f;
        setMinorTickSpacing((int) f);
    }

    /**
     * Returns half the slider's scaled range.
     * 
     * @return a double representing half the slider's range
     **/
    public double getHalfRange() {
        // A range of 0.0 to 10.0 gives 5.0, and a range of -1.0 to 1.0 gives 1.0.
        return getScaledRange() / 2.;
    }

    /**
     * Sets the value to the centre of the slider's range.
     **/
    @Override
    public void reset() {
        // The half width is added to the minimum. A range of 2.0 to 10.0 resets to 6.0, and a
        // range of -1.0 to 1.0 resets to 0.0.
        setCurrentValue(getScaledMinimum() + getHalfRange());
        return;
    }
}
