package solvato;

public enum ClockStyle {
	/**
	 * Available clock style
	 * 
	 * @see ClockPanel2#setClockStyle
	 */
	CLOCK_STYLE_ANALOG_1("Analog 1", 0),

	/**
	 * Available clock style
	 * 
	 * @see ClockPanel2#setClockStyle
	 */
	CLOCK_STYLE_ANALOG_2("Analog 2", 1),

	/**
	 * Available clock style
	 * 
	 * @see ClockPanel2#setClockStyle
	 */
	CLOCK_STYLE_DIGITAL_1("Digital 1", 2),

	/**
	 * Available clock style
	 * 
	 * @see ClockPanel2#setClockStyle
	 */
	CLOCK_STYLE_DIGITAL_2("Digital 2", 3);

	public static ClockStyle[] copyValues() {
		return values().clone();
	}

	private static ClockStyle byName(String name) {
		return Enum.valueOf(ClockStyle.class, name);
	}

	private String	label;
	/**
	 * index must equal the constant's position in declaration order, because ClockStyleCycler uses
	 * it to pick the next entry from values().
	 */
	public int		index;

	ClockStyle(String label, int index) {
		this.label = label;
		this.index = index;
	}

	@Override
	public final String toString() {
		// The label is what the style shows as text.
		return label;
	}
}
