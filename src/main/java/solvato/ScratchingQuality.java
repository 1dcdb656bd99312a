/*
 * Five scratching quality steps, each carrying the integer id passed to the engine plus an English
 * and a German label. toString picks one of the two labels by the default locale.
 */
package solvato;

import java.util.Locale;

/**
 * Scratching quality values with English and German labels.
 */
public enum ScratchingQuality implements ScratchQuality {
	/**
	 * The ids run from 0 to 4 in declaration order. The label, not the constant name, decides what
	 * users see: SCRATCHING_QUALITY_LOW shows "Default Quality".
	 */
	SCRATCHING_QUALITY_LINEAR(0, "Low Quality - Low CPU Usage", "Niedrige Qualit\u00e4t"),
	SCRATCHING_QUALITY_LOW(1, "Default Quality", "Normale Qualit\u00e4t"),
	SCRATCHING_QUALITY_NORMAL(2, "High Quality - High CPU Usage",
			"Hohe Qualit\u00e4t - hohe Systemauslastung"),
	SCRATCHING_QUALITY_HIGH(3, "Higher Quality - Higher CPU Usage",
			"H\u00f6here Qualit\u00e4t - h\u00f6here Systemauslastung"),
	SCRATCHING_QUALITY_HIGHEST(4, "Highest Quality - Highest CPU Usage",
            "H\u00f6hste Qualit\u00e4t - h\u00f6chste Systemauslastung");


	public static ScratchingQuality[] getAll() {
		return values().clone();
	}

	private static ScratchingQuality valueOfName(final String name) {
		return Enum.valueOf(ScratchingQuality.class, name);
	}

	private int id;
	public final int getId() {
		return id;
	}

	/**
	 * The id, as the engine takes it.
	 */
	public final int getValue() {
		return id;
	}

	private String englishLabel;
    private String germanLabel;

	private String getEnglishLabel() {
		return englishLabel;
	}

	private ScratchingQuality(final int id, final String englishLabel, final String germanLabel) {
		this.id = id;
		this.englishLabel = englishLabel;
        this.germanLabel = germanLabel;
	}

	@Override
    public final String toString() {
		// The test matches only when the default locale equals Locale.GERMAN exactly, meaning
		// language "de" with no country. A locale such as de_DE is not equal to it and gets the
		// English label.
		if (Locale.getDefault().equals(Locale.GERMAN)) {
            return this.germanLabel;
        }
        return this.englishLabel;
    }

}
