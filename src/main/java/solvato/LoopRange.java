package solvato;

/**
 * Defines ranges used by loop entities.
 * <P>
 * The range is used to define the loop length. 
 */
public enum LoopRange {
	/**
	 * Each value is a loop length and each label the fraction shown for it, e.g. 0.0625 is shown
	 * as "1/16".
	 */
	LOOP_RANGE_1_16(0.0625, "1/16"),
	LOOP_RANGE_1_8(0.125, "1/8"),
	LOOP_RANGE_1_4(0.25, "1/4"),
	LOOP_RANGE_1_2(0.5, "1/2"),
	LOOP_RANGE_1(1, "1"),
	LOOP_RANGE_2(2, "2"),
	LOOP_RANGE_4(4, "4"),
	LOOP_RANGE_8(8, "8"),
	LOOP_RANGE_16(16, "16");
	
	/**
	 * The range value. 
	 */
	public double value;
	
	/**
     * The displayed range.
     */
    public String label;
    
    /**
	 * Return an array with loop ranges.
	 * @return the array of ranges
	 */
	public static LoopRange[] getValues() {
		// Each caller gets its own array, so changing it leaves other callers unaffected.
		return values().clone();
	}
	
	/**
	 * Returns the enum constant with the given name.
	 * 
	 * @param loopRange the constant name
	 * @return the enum representing the loop range
	 */
	private static LoopRange fromName(String loopRange) {
		// Throws IllegalArgumentException for an unknown name and NullPointerException for null.
		return LoopRange.valueOf(loopRange);
	}

	LoopRange(double range, String display) {
		value = range;
		label = display;
	}
	
	LoopRange(LoopRange range) {
		this(range.value, range.label);
	}	
}
