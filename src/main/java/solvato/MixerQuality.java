/*
 * Four mixer quality steps, each pairing the integer level passed to the engine with a display
 * label.
 */
package solvato;

/**
 * Format for quality settings.
 * 
 */
public enum MixerQuality {
	/**
	 * The levels run from 0 to 3 and match each constant's position in declaration order.
	 */
	MIXER_QUALITY_LOW(0, "Low"),
	MIXER_QUALITY_NORMAL(1, "Medium (default)"),
	MIXER_QUALITY_HIGH(2, "High"),
	MIXER_QUALITY_HIGHEST(3, "Highest");

	public static MixerQuality[] getAll() {
		return values().clone();
	}

	private static MixerQuality valueOfName(final String name) {
		return Enum.valueOf(MixerQuality.class, name);
	}

	private int level;

	public final int getLevel() {
		return level;
	}

	/**
	 * The level, as the engine takes it.
	 */
	public final int getValue() {
		return level;
	}

	private String label;

	private String getLabel() {
		return label;
	}

	private MixerQuality(final int value, final String label) {
		this.level = value;
		this.label = label;
	}

	@Override
	public final String toString() {
		// Returns the label, so lists display text such as "Medium (default)".
		return label;
	}

}
