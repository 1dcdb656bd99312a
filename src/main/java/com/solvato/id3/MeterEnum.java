/*
 * Maps a track's meter between its library id, its tag text and its display label, with a lookup
 * from either stored form. METER_DEFAULT stands for an unknown meter and still carries four beats
 * per bar.
 */
package com.solvato.id3;

/**
 * The meter (time signature) of a track: the beats of a bar. It is stored in the library under
 * its id and in the tags (frame "solvato_meter") under its id3 value; METER_DEFAULT is "not
 * known", which the analysis and the search treat as no meter.
 */
public enum MeterEnum {

    METER_DEFAULT(0, "", 4, "-"),
    METER_EVEN_3_4(1, "3/4", 3, "3/4"),
    METER_ODD_4_4(2, "4/4", 4, "4/4");

    /** The value stored in the library. */
    public final int id;
    /** The value stored in the tags. */
    public final String id3Value;
    /** Beats per bar. */
    public final int numerator;
    private final String label;

    private MeterEnum(int id, String id3Value, int numerator, String label) {
        this.id = id;
        this.id3Value = id3Value;
        this.numerator = numerator;
        this.label = label;
    }

    /**
     * The meter stored in a tag under this value, or null when the value names no meter.
     */
    public static MeterEnum getMeterFromID3Value(String value) {
        if (value == null) {
            return null;
        }
        // Trimming means " 3/4 " finds METER_EVEN_3_4. An empty or blank value matches
        // METER_DEFAULT's empty id3 value, so only null or unknown text gives null.
        String v = value.trim();
        for (MeterEnum meter : values()) {
            if (meter.id3Value.equals(v)) {
                return meter;
            }
        }
        return null;
    }

    /**
     * The meter stored in the library under this id; METER_DEFAULT for any id that names none.
     */
    public static MeterEnum getMeterFromID(int id) {
        for (MeterEnum meter : values()) {
            if (meter.id == id) {
                return meter;
            }
        }
        // Unlike the tag lookup, an unknown id such as 7 falls back to METER_DEFAULT instead of
        // null, so callers need no null check.
        return METER_DEFAULT;
    }

    @Override
    public String toString() {
        return label;
    }
}
